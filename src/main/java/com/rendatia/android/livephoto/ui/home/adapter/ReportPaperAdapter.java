/*
 * Lists report reasons for a single choice. mPosition holds the chosen index and is passed to
 * every bind, so each holder can compare it with its own position. To change the selection, the
 * caller updates mPosition and refreshes.
 */
package com.rendatia.android.livephoto.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ReportTypeInfo;

import app.home.paper.holder.ReportViewHolder;

public class ReportPaperAdapter extends BaseRecyclerAdapter<ReportTypeInfo, RecyclerView.ViewHolder> {

    /**
     * -1 means no reason is selected yet.
     */
    public int mPosition = -1;


    public ReportPaperAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_paper_report,
                parent, false);
        // listener is captured when the holder is created.
        return new ReportViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReportViewHolder) {
            ((ReportViewHolder)holder).bind(items.get(position), position, mPosition);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public IReportListener listener;


    public interface IReportListener {

        /**
         * Receives the position of the tapped reason.
         */
        void onItemClick(int position);
    }
}
