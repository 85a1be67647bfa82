/*
 * Shows wallpaper detail pages in a RecyclerView, one DetailPaperHolder per ContentListInfo, with
 * clicks routed to IPaperDetailListener. updateFollowState replaces the item at a position and
 * then walks the whole list to set isFollowed on every entry whose author id matches. After one
 * follow tap, every page by that author therefore shows the same state. removeItem2 drops an item
 * and refreshes all rows. Each holder receives this adapter in bind.
 */
package com.rendatia.android.livephoto.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.widget.recyclerview.BaseRecyclerAdapter;
import com.syvitia.im.core.module.model.ContentListInfo;
import com.syvitia.im.core.module.model.UserInfo;

import app.home.paper.holder.DetailPaperHolder;

import java.util.List;

public class DetailPaperAdapter extends BaseRecyclerAdapter<ContentListInfo, RecyclerView.ViewHolder> {
    public Context mContext;

    public DetailPaperAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void updateFollowState(int position, ContentListInfo info, long toUserId, boolean isFollowed) {
        // An out-of-range position skips the replacement, but the author sweep below still runs.
        if (position >= 0 && position < items.size() ) {
            items.set(position, info);
        }
        // Sync the follow state of every item by the same author
        if (toUserId > 0) {
            List<ContentListInfo> infos = items;
            for (ContentListInfo info2 : infos) {
                // Entries with no content or no author are skipped.
                if (info2.getContent() != null && info2.getContent().getAuthor() != null) {
                    UserInfo authorInfo = info2.getContent().getAuthor();
                    if (toUserId == authorInfo.getId()) {
                        if (isFollowed) {
                            authorInfo.setIsFollowed(1);
                        } else {
                            authorInfo.setIsFollowed(0);
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    public void removeItem2(int position) {
        // An invalid index is ignored without notifying.
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wallpaper_detail, parent, false);
        // The listener is read when the holder is created, so it must be assigned first.
        return new DetailPaperHolder(view, listener, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailPaperHolder) {
            ((DetailPaperHolder) holder).bind(items.get(position), position, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public IPaperDetailListener listener;

    public interface IPaperDetailListener {

        void onPlayVideo(int position);

        void onHeadClick(int position);

        void onFollowClick(int position, long toUserId, boolean isFollowed);

        void commentPaperClick(int position, long paperId);

        void downloadPaperClick(int position);

        void sharePaperClick(int position, long paperId);

        void templatePaperClick(int position, long paperId);

        void likePaper(int position);

        void doubleLikeClick(int position);
    }
}
