/*
 * Reports a tap on a like row's text area to the like list's item listener as onItemClick. It
 * passes the position and message entry stored when the row was bound.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

/**
 * Desc : listener
 * info click listener
 */
public class LikeUserInfoClickListener implements View.OnClickListener {

    public final MsgLikeUserHolder holder;
    public final MessageEntry entry;
    public final int position;

    public LikeUserInfoClickListener(final MsgLikeUserHolder holder, final int position,
                                     final MessageEntry messageEntry) {
        this.holder = holder;
        this.position = position;
        this.entry = messageEntry;
    }

    /**
     * The position is the one given at bind time, not a fresh adapter lookup. If items moved
     * without a rebind, the reported position is the one from the last bind.
     */
    @Override
    public void onClick(final View view) {
        if (MsgLikeUserHolder.getListener(holder) != null) {
            MsgLikeUserHolder.getListener(holder).onItemClick(position, entry);
        }
    }

}
