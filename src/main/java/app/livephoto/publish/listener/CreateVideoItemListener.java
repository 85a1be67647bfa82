/*
 * Handles a tap on a canvas item by clearing the effect selection and selecting the tapped canvas
 * on the activity.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.CreateVideoActivity;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCanvasAdapter;

import app.publish.model.IconItem;

public class CreateVideoItemListener implements VideoCanvasAdapter.IItemListener {

    private final CreateVideoActivity activity;

    public CreateVideoItemListener(CreateVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, IconItem item) {
        // The effect position is reset to -1 before the canvas is selected, so no effect stays
        // marked while a canvas is chosen.
        CreateVideoActivity.setEffectPosition(activity, -1);
        CreateVideoActivity.selectCanvas(activity, position);
    }
}
