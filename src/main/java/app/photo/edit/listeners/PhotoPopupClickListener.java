/*
 * On click, closes the photo screen's popup, clears the activity's popup reference and resets its
 * showing flag.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity;

public class PhotoPopupClickListener implements View.OnClickListener {
    public final SelectPhotoActivity activity;

    public PhotoPopupClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Order matters: the stored popup is dismissed before the reference is set to null.
        SelectPhotoActivity.getPopupWindow(activity).dismiss();
        SelectPhotoActivity.setPopupWindow(activity, null);
        SelectPhotoActivity.setPopupShowing(activity, false);
    }
}
