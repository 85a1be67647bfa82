/*
 * Submit control for text entry: a click confirms the typed text through the activity, the same
 * call ConfirmClickListener makes.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class SubmitClickListener implements View.OnClickListener {

    private final PhotoEditActivity activity;

    public SubmitClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoEditActivity.confirmText(activity);
    }
}
