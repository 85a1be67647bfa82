/*
 * Reports a tap on a notice row's avatar to the notice list listener as onItemClick. It passes the
 * position and entry captured when the row was bound.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

/**
 * Desc : listener
 * head click listener
 */
public class NotifyHeadClickListener implements View.OnClickListener {

    public final MsgNotifyHolder holder;
    public final MessageEntry entry;
    public final int position;

    public NotifyHeadClickListener(final MsgNotifyHolder holder, final int position,
                                   final MessageEntry messageEntry) {
        this.holder = holder;
        this.position = position;
        this.entry = messageEntry;
    }

    /**
     * The listener is looked up on the holder at each tap. When it is null, nothing happens, so a
     * missing callback makes avatar taps silent.
     */
    @Override
    public void onClick(final View view) {
        if (MsgNotifyHolder.getListener(holder) != null) {
            MsgNotifyHolder.getListener(holder).onItemClick(position, entry);
        }
    }

}
