/*
 * Click handler for the avatar that passes the captured position and entry to the holder
 * listener's onItemUserClick. A null listener turns the tap into a no-op.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

class MessageUserClickListener implements View.OnClickListener {
    private final MessageCommentHolder holder;
    private final int position;
    private final MessageEntry entry;

    public MessageUserClickListener(MessageCommentHolder holder, int position, MessageEntry entry) {
        this.holder = holder;
        this.position = position;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (holder.getListener() != null) {
            holder.getListener().onItemUserClick(position, entry);
        }
    }
}
