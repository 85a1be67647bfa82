/*
 * Drives the photo editor's back control. While the crop clip view is visible, a click runs the
 * crop button's own handler. Otherwise it closes the activity.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class BackClickListener implements View.OnClickListener {

    private final PhotoEditActivity activity;

    public BackClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PhotoEditActivity.getClipView(activity).getVisibility() == View.VISIBLE) {
            // Goes through the crop button's handler rather than finishing, so back leaves the
            // clip view before it leaves the editor.
            PhotoEditActivity.getCropButton(activity).performClick();
        } else {
            activity.finish();
        }
    }
}
