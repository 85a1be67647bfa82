/*
 * Feeds comment rows to a RecyclerView with a single view type. Each row is bound by a
 * CommentViewHolder that receives the wallpaper id and the shared itemListener. The insert and
 * update methods change the base class's items list in place and then notify. updateFirstItem
 * replaces whatever is at index 0, so it pairs with insertFirstItem, which puts a new comment
 * there.
 */
package com.rendatia.android.livephoto.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.CommentInfo;

import app.home.paper.holder.CommentViewHolder;
import app.log.UiLog;

public class CommentAdapter extends BaseRecyclerAdapter<CommentInfo, RecyclerView.ViewHolder> {
    public Context mContext;
    public long paperId;

    public void insertFirstItem(CommentInfo info) {
        UiLog.debug("CommentAdapter insertFirstItem ", info.getContent());
        // Refreshes everything instead of inserting one row, so every row rebinds with its shifted
        // position.
        items.add(0, info);
        notifyDataSetChanged();
    }

    public CommentAdapter(Context context, long paperId) {
        super(context);
        this.mContext = context;
        this.paperId = paperId;
    }

    public void updateFirstItem(CommentInfo info) {
        UiLog.debug("CommentAdapter updateFirstItem  content: ", info.getContent() + " id: " + info.getId());
        // On an empty list, List.set throws IndexOutOfBoundsException.
        items.set(0, info);
        notifyDataSetChanged();
    }

    public void updateItem(CommentInfo info, int position) {
        UiLog.debug("CommentAdapter updateItem  content: ", info.getContent() + " id: " + info.getId());
        items.set(position, info);
        // Redraws only the one row. position must lie within the list.
        notifyItemRangeChanged(position, 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_comment, parent, false);
        // itemListener is read when a holder is created, so it must be set before the list first
        // lays out.
        return new CommentViewHolder(view, paperId, itemListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public IItemListener itemListener;

    /**
     * Each callback receives the adapter position that was given to the holder at bind time.
     */
    public interface IItemListener {
        void onLike(int position, long paperId, CommentInfo info);

        void onCommentRetry(int position, CommentInfo info);

        void onLongClick(int position, CommentInfo info);
    }
}
