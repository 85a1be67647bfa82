/*
 * Shows ContentListInfo entries in a RecyclerView as item_manage_wallpaper rows held by
 * PublishPaperHolder, taking the context and data list from BaseRecyclerAdapter. Each new holder
 * is handed the current itemListener, and binding passes the entry and its position to bindPaper.
 */
package com.rendatia.android.livephoto.ui.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;

import app.setting.viewholder.PublishPaperHolder;

public class ManagePublishPaperAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {

    public IItemListener itemListener;

    public ManagePublishPaperAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_manage_wallpaper,parent, false);
        // The listener reference is copied into the holder here. Assigning itemListener after rows
        // exist leaves those holders with the value they already got.
        return new PublishPaperHolder(rootView, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PublishPaperHolder) {
            PublishPaperHolder realHolder = (PublishPaperHolder) holder;
            ContentListInfo info = items.get(position);
            realHolder.bindPaper(info,position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so any recycled holder fits any row.
        return 0;
    }

    public interface IItemListener {
        void onItemClick(int position);
    }

}
