/*
 * Forwards a click to the item listener held by a VideoTextViewHolder, passing the position and
 * ColorItem captured when this listener was created.
 */
package app.publish.holder;

import android.view.View;

import app.publish.model.ColorItem;

public class ExtraItemClickListener implements View.OnClickListener {
    public final VideoTextViewHolder holder;
    public final int position;
    public final ColorItem item;

    public ExtraItemClickListener(VideoTextViewHolder holder, int position, ColorItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Looked up on each click; when none is set the click is dropped.
        if (VideoTextViewHolder.getItemListener(holder) != null) {
            VideoTextViewHolder.getItemListener(holder).onItemClick(position, item);
        }
    }
}
