/*
 * Forwards a tap on the liked item's picture to the like list's item listener as an item click. It
 * passes the row position and message entry that were captured when the row was bound.
 */
package app.setting.viewholder;

import android.view.View;

import com.syvitia.im.core.module.model.MessageEntry;

/**
 * Desc : listener
 * paper click listener
 */
public class LikePaperClickListener implements View.OnClickListener {

    public final MsgLikeUserHolder holder;
    public final MessageEntry entry;
    public final int position;

    public LikePaperClickListener(final MsgLikeUserHolder holder, final int position,
                                  final MessageEntry messageEntry) {
        this.holder = holder;
        this.position = position;
        this.entry = messageEntry;
    }

    /**
     * The listener is read from the holder at click time, so a null listener makes the tap do
     * nothing. It reports onItemClick, the same callback the text area uses.
     */
    @Override
    public void onClick(final View view) {
        if (MsgLikeUserHolder.getListener(holder) != null) {
            MsgLikeUserHolder.getListener(holder).onItemClick(position, entry);
        }
    }

}
