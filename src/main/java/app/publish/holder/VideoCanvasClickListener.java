/*
 * Forwards a click on a canvas entry to the VideoCanvasHolder's item listener with the position
 * and IconItem captured by VideoCanvasHolder.bind.
 */
package app.publish.holder;

import android.view.View;

import app.publish.model.IconItem;

public class VideoCanvasClickListener implements View.OnClickListener {
    public final VideoCanvasHolder holder;
    public final int position;
    public final IconItem item;

    public VideoCanvasClickListener(VideoCanvasHolder holder, int position, IconItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Read on each click; a null listener leaves the click unhandled.
        if (VideoCanvasHolder.getItemListener(holder) != null) {
            VideoCanvasHolder.getItemListener(holder).onItemClick(position, item);
        }
    }
}
