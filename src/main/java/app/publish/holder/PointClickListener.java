/*
 * Forwards a click on a point row to the holder's listener with the bound position and the int
 * value shown.
 */
package app.publish.holder;

import android.view.View;

public class PointClickListener implements View.OnClickListener {

    public final PointViewHolder holder;
    public final int position;
    public final int value;

    public PointClickListener(PointViewHolder holder, int position, int value) {
        this.holder = holder;
        this.position = position;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // A null listener on the holder makes the click do nothing.
        if (PointViewHolder.getItemListener(holder) != null) {
            PointViewHolder.getItemListener(holder).onItemClick(position, value);
        }
    }

}
