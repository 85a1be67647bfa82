/*
 * Click handler that empties the photo editor's text input by setting it to an empty string.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class ClearTextListener implements View.OnClickListener {

    public final PhotoEditActivity activity;

    public ClearTextListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PhotoEditActivity.getEditText(activity).setText("");
    }
}
