/*
 * Reports a tap on a language row to the language adapter's listener as onItemClick with the row's
 * position.
 */
package app.setting.viewholder;

import android.view.View;

/**
 * Desc : listener
 * item click listener
 */
public class SetLanguageClickListener implements View.OnClickListener {

    public final SetLanguageHolder holder;
    public final int position;

    public SetLanguageClickListener(final SetLanguageHolder holder, final int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The listener is read from the holder on each tap; a null listener makes the tap a no-op.
        if (SetLanguageHolder.getListener(holder) != null) {
            SetLanguageHolder.getListener(holder).onItemClick(position);
        }
    }

}
