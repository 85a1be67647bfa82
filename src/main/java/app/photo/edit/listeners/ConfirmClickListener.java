/*
 * Sends a click to the activity's text confirmation, the same static call that SubmitClickListener
 * and DoneEditorActionListener make.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class ConfirmClickListener implements View.OnClickListener {

    private final PhotoEditActivity activity;

    public ConfirmClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoEditActivity.confirmText(activity);
    }
}
