/*
 * Passes a click on a cover frame to the VideoCoverHolder's item listener, with the position and
 * BitmapItem captured when VideoCoverHolder.bind made this listener.
 */
package app.publish.holder;

import android.view.View;

import app.publish.model.BitmapItem;

public class VideoCoverClickListener implements View.OnClickListener {
    public final VideoCoverHolder holder;
    public final int position;
    public final BitmapItem item;

    public VideoCoverClickListener(VideoCoverHolder holder, int position, BitmapItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A null listener at click time means nothing happens.
        if (VideoCoverHolder.getItemListener(holder) != null) {
            VideoCoverHolder.getItemListener(holder).onItemClick(position, item);
        }
    }
}
