/*
 * Passes a click on a filter tab to the VideoFilterTabHolder's item listener, with the position
 * and NameItem captured by VideoFilterTabHolder.bind.
 */
package app.publish.holder;

import android.view.View;

import app.publish.model.NameItem;

public class VideoFilterTabClickListener implements View.OnClickListener {
    public final VideoFilterTabHolder holder;
    public final int position;
    public final NameItem item;

    public VideoFilterTabClickListener(VideoFilterTabHolder holder, int position, NameItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Fetched on each click; a null listener ignores the click.
        if (VideoFilterTabHolder.getItemListener(holder) != null) {
            VideoFilterTabHolder.getItemListener(holder).onItemClick(position, item);
        }
    }
}
