/*
 * Forwards a click on a sticker cell to the holder's listener with the bound position and drawable
 * resource id.
 */
package app.publish.holder;

import android.view.View;

public class StickClickListener implements View.OnClickListener {

    public final StickViewHolder holder;
    public final int position;
    public final Integer value;

    public StickClickListener(StickViewHolder holder, int position, Integer value) {
        this.holder = holder;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // With no listener set on the holder, the click does nothing.
        if (StickViewHolder.getItemListener(holder) != null) {
            StickViewHolder.getItemListener(holder).onItemClick(position, value);
        }
    }
}
