/*
 * Click handler that reports a follow tap as onFollowClick on the holder's listener, with the
 * position and entry fixed when the handler was built.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

class CommentFollowClickListener implements View.OnClickListener {
    private final MsgFollowUserHolder holder;
    private final int position;
    private final MessageEntry entry;

    public CommentFollowClickListener(MsgFollowUserHolder holder, int position, MessageEntry entry) {
        this.holder = holder;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored.
        if (holder.getListener() != null) {
            holder.getListener().onFollowClick(position, entry);
        }
    }
}
