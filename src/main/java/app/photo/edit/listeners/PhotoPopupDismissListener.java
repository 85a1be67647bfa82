/*
 * On dismiss, applies the same reset as the popup click handler: it calls dismiss on the stored
 * popup, nulls the activity's reference and clears the showing flag.
 */
package app.photo.edit.listeners;

import android.widget.PopupWindow;

import com.rendatia.android.livephoto.ui.photo.SelectPhotoActivity;

public class PhotoPopupDismissListener implements PopupWindow.OnDismissListener {
    public final SelectPhotoActivity activity;

    public PhotoPopupDismissListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        SelectPhotoActivity.getPopupWindow(activity).dismiss();
        SelectPhotoActivity.setPopupWindow(activity, null);
        SelectPhotoActivity.setPopupShowing(activity, false);
    }
}
