/*
 * Shows a list of strings as item_report_wallpaper_picture rows held by ReportImageHolder. The
 * holder gets itemListener so its rows can report a click or a removal by position. Binding passes
 * the string and its position to bind.
 */
package com.rendatia.android.livephoto.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;

import app.setting.viewholder.ReportImageHolder;

public class ReportImageAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

    public IItemListener itemListener;

    public ReportImageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_report_wallpaper_picture,parent, false);
        // itemListener is read when the holder is built, so it must be assigned before rows are
        // created.
        return new ReportImageHolder(rootView, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReportImageHolder) {
            ReportImageHolder realHolder = (ReportImageHolder) holder;
            String info = items.get(position);
            realHolder.bind(info,position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is one view type for all rows, so holders are interchangeable.
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position);
        void removeItemClick(int position);
    }

}
