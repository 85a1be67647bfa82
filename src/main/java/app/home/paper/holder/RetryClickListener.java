/*
 * Row click handler that calls the item listener's onCommentRetry with the bound position and
 * comment; clicks on rows whose comment status is not -1 are ignored.
 */
package app.home.paper.holder;

import android.view.View;

import com.syvitia.im.core.module.model.CommentInfo;

public class RetryClickListener implements View.OnClickListener {
    private final CommentViewHolder holder;
    private final CommentInfo       info;
    private final int               position;

    public RetryClickListener(CommentViewHolder holder, CommentInfo info, int position) {
        this.holder = holder;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // only comments whose sending failed can be retried
        if (holder.getListener() != null && info.getStatus() == -1) {
            // info is the object captured at bind, so its status is read at click time, not at
            // bind time.
            holder.getListener().onCommentRetry(position, info);
        }
    }
}
