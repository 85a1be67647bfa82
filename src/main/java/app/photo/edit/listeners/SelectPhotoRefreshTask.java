/*
 * Shows the photo screen's edit popup, filled with the activity's current edit text.
 */
package app.photo.edit.listeners;

import com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity;

public class SelectPhotoRefreshTask implements Runnable {
    public final SelectPhotoActivity activity;

    public SelectPhotoRefreshTask(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SelectPhotoActivity.showEditPopup(activity, SelectPhotoActivity.getEditText(activity));
    }
}
