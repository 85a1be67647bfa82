/*
 * Forwards a tap on the liker's avatar to the like list's item listener as a user click. It passes
 * the position and message entry fixed at bind time.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

/**
 * Desc : listener
 * head click listener
 */
public class LikeUserHeadClickListener implements View.OnClickListener {

    public final MsgLikeUserHolder holder;
    public final MessageEntry entry;
    public final int position;

    public LikeUserHeadClickListener(final MsgLikeUserHolder holder, final int position,
                                     final MessageEntry messageEntry) {
        this.holder = holder;
        this.position = position;
        this.entry = messageEntry;
    }

    /**
     * The listener is fetched from the holder on every click rather than stored here. The holder's
     * current listener is therefore used, and a null one turns the tap into a no-op.
     */
    @Override
    public void onClick(final View view) {
        if (MsgLikeUserHolder.getListener(holder) != null) {
            MsgLikeUserHolder.getListener(holder).onItemUserClick(position, entry);
        }
    }

}
