/*
 * Click handler that forwards a tap on a comment row to the holder listener's onItemClick, using
 * the position and entry captured when it was built.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

class CommentItemClickListener implements View.OnClickListener {
    private final MsgFollowUserHolder holder;
    private final int position;
    private final MessageEntry entry;

    public CommentItemClickListener(MsgFollowUserHolder holder, int position, MessageEntry entry) {
        this.holder = holder;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up on each click, and when it is null nothing happens.
        if (holder.getListener() != null) {
            holder.getListener().onItemClick(position, entry);
        }
    }
}
