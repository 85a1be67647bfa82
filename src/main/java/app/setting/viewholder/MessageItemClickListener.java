/*
 * Click handler for a comment row's user info area that forwards the captured position and entry
 * to the holder listener's onItemClick. It skips the call when the listener is null.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

class MessageItemClickListener implements View.OnClickListener {
    private final MessageCommentHolder holder;
    private final int position;
    private final MessageEntry entry;

    public MessageItemClickListener(MessageCommentHolder holder, int position, MessageEntry entry) {
        this.holder = holder;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (holder.getListener() != null) {
            holder.getListener().onItemClick(position, entry);
        }
    }
}
