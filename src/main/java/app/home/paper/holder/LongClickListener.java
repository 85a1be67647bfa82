/*
 * Long-press handler for a comment row that passes the bound position and comment to the item
 * listener's onLongClick when one is set.
 */
package app.home.paper.holder;

import android.view.View;

import com.syvitia.im.core.module.model.CommentInfo;

public class LongClickListener implements View.OnLongClickListener {
    private final CommentViewHolder holder;
    private final int               position;
    private final CommentInfo       info;

    public LongClickListener(CommentViewHolder holder, int position, CommentInfo info) {
        this.holder = holder;
        this.position = position;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.getListener() != null) {
            holder.getListener().onLongClick(position, info);
        }
        // Returning false leaves the long press unconsumed, so the view's default handling still
        // runs.
        return false;
    }
}
