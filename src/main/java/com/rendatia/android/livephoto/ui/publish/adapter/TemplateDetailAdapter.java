/*
 * Binds TemplateParamInfo items to rows inflated from item_edit_template_detail through
 * TemplateEditHolder. The width and height given to the constructor are stored once and handed to
 * each holder along with itemListener. Each of the listener's two callbacks receives a position
 * and its TemplateParamInfo.
 */
package com.rendatia.android.livephoto.ui.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.TemplateParamInfo;

import app.publish.holder.TemplateEditHolder;

public class TemplateDetailAdapter extends BaseRecyclerAdapter<TemplateParamInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;
    public int mWidth;
    public int mHeight;

    public interface IItemListener {
        public void onItemTextClick(int pos, TemplateParamInfo videoBean);

        public void onItemImageClick(int pos, TemplateParamInfo videoBean);
    }

    public TemplateDetailAdapter(Context context,  int width, int height) {
        super(context);
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.mContext).inflate(R.layout.item_edit_template_detail, parent, false);
        // itemListener should be assigned before holders are created, because reassigning it
        // afterwards does not change the value already passed to them.
        return new TemplateEditHolder(itemView, itemListener, mWidth, mHeight);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TemplateEditHolder) {
            ((TemplateEditHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // The count follows the inherited items list directly, so the list must be changed
        // together with a notify call for the rows to match.
        return items.size();
    }
}
