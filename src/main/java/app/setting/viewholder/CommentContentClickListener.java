/*
 * Click handler that reports a tap on a comment's content as onItemClick on the holder's listener,
 * passing the position and entry captured at creation.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

class CommentContentClickListener implements View.OnClickListener {
    private final MsgFollowUserHolder holder;
    private final int position;
    private final MessageEntry entry;

    public CommentContentClickListener(MsgFollowUserHolder holder, int position, MessageEntry entry) {
        this.holder = holder;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // The listener is read on each click, and a null listener makes the tap do nothing.
        if (holder.getListener() != null) {
            holder.getListener().onItemClick(position, entry);
        }
    }
}
