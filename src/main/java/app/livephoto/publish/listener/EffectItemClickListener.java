/*
 * Handles a tap on a video effect: it writes -1 as the activity's canvas position, then stores the
 * tapped index as the effect position.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoEffectAdapter;

import app.publish.model.NamedIconItem;

public class EffectItemClickListener implements VideoEffectAdapter.IItemListener {
    public final CreateVideoActivity activity;

    public EffectItemClickListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, NamedIconItem item) {
        // This runs before the effect position is set, so both writes happen on every tap,
        // including a tap on the effect already selected.
        CreateVideoActivity.setCanvasPosition(activity, -1);
        CreateVideoActivity.setEffectPosition(activity, position);
    }
}
