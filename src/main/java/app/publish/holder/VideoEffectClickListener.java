/*
 * Passes a click on an effect entry to the VideoEffectHolder's item listener, with the position
 * and NamedIconItem captured by VideoEffectHolder.bind.
 */
package app.publish.holder;

import android.view.View;

import app.publish.model.NamedIconItem;

public class VideoEffectClickListener implements View.OnClickListener {
    public final VideoEffectHolder holder;
    public final int position;
    public final NamedIconItem item;

    public VideoEffectClickListener(VideoEffectHolder holder, int position, NamedIconItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Looked up at click time, so nothing is sent while no listener is set.
        if (VideoEffectHolder.getItemListener(holder) != null) {
            VideoEffectHolder.getItemListener(holder).onItemClick(position, item);
        }
    }
}
