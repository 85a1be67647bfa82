/*
 * Click handler for the wallpaper thumbnail that calls onItemUserClick on the holder's listener
 * with the captured position and entry. It does nothing when no listener is set.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

class MessageImageClickListener implements View.OnClickListener {
    private final MessageCommentHolder holder;
    private final int position;
    private final MessageEntry entry;

    public MessageImageClickListener(MessageCommentHolder holder, int position, MessageEntry entry) {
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
