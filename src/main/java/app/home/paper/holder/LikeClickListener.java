/*
 * Click handler for a comment's like icon that passes the bound position, the comment id and the
 * comment to the row's item listener's onLike, and does nothing when no listener is set.
 */
package app.home.paper.holder;

import android.view.View;

import com.syvitia.im.core.module.model.CommentInfo;

/**
 * 点赞
 */
public class LikeClickListener implements View.OnClickListener {
    private final CommentViewHolder holder;
    private final int                position;
    private final CommentInfo        info;

    public LikeClickListener(CommentViewHolder holder, int position, CommentInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (holder.getListener() != null) {
            holder.getListener().onLike(position, info.getId(), info);
        }
    }
}
