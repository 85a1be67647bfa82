/*
 * Reports a tap on a notice row's text area to the notice list listener as onItemClick. It passes
 * the position and entry from the row's last bind.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

/**
 * Desc : listener
 * info click listener
 */
public class NotifyInfoClickListener implements View.OnClickListener {

    public final MsgNotifyHolder holder;
    public final MessageEntry entry;
    public final int position;

    public NotifyInfoClickListener(final MsgNotifyHolder holder, final int position,
                                   final MessageEntry messageEntry) {
        this.holder = holder;
        this.position = position;
        this.entry = messageEntry;
    }

    /**
     * The result matches a tap on the avatar: the same callback with the same arguments. A null
     * holder listener skips the call.
     */
    @Override
    public void onClick(final View view) {
        if (MsgNotifyHolder.getListener(holder) != null) {
            MsgNotifyHolder.getListener(holder).onItemClick(position, entry);
        }
    }

}
