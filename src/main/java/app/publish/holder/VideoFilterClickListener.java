/*
 * Passes a click on a filter entry to the VideoFilterHolder's item listener; unlike the sibling
 * listeners it keeps no position, only the FilterItem captured by VideoFilterHolder.bind.
 */
package app.publish.holder;

import android.view.View;

import app.publish.model.FilterItem;

public class VideoFilterClickListener implements View.OnClickListener {
    public final VideoFilterHolder holder;
    public final FilterItem item;

    public VideoFilterClickListener(VideoFilterHolder holder, FilterItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // No listener set means the click is dropped.
        if (VideoFilterHolder.getItemListener(holder) != null) {
            // filters are reported by their id rather than their list position
            VideoFilterHolder.getItemListener(holder).onItemClick(item.id, item);
        }
    }
}
