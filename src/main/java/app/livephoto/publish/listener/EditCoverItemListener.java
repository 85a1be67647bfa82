/*
 * Handles a tap on a cover thumbnail. It highlights the thumbnail, stores its index and bitmap as
 * the chosen cover, hides the overlay view and shows the bitmap in the preview.
 */
package app.livephoto.publish.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.publish.EditCoverActivity;
import com.rendatia.android.livephoto.ui.publish.adapter.VideoCoverAdapter;

import app.publish.model.BitmapItem;

public class EditCoverItemListener implements VideoCoverAdapter.IItemListener {

    private final EditCoverActivity activity;

    public EditCoverItemListener(EditCoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, BitmapItem item) {
        VideoCoverAdapter adapter = EditCoverActivity.getCoverAdapter(activity);
        adapter.mPosition = position;
        adapter.notifyDataSetChanged();

        EditCoverActivity.setSelectedIndex(activity, position);

        EditCoverActivity.setCoverBitmap(activity, item.bitmap);
        // Hiding the overlay affects completion: the completion listener writes its preference
        // only while the overlay is visible, so picking a frame here means that preference is not
        // written.
        EditCoverActivity.getOverlayView(activity).setVisibility(View.GONE);

        // The null check leaves the preview unchanged when the tapped item carries no bitmap.
        if (EditCoverActivity.getCoverBitmap(activity) != null) {
            EditCoverActivity.getCoverPreview(activity).setImageBitmap(EditCoverActivity.getCoverBitmap(activity));
        }
    }

}
