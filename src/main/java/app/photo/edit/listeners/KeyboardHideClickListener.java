/*
 * Hides the soft keyboard and then, 100 ms later, swaps the edit panel back for the toolbars by
 * posting HideEditRunnable on the edit text.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

import app.common.CommonUtil;

public class KeyboardHideClickListener implements View.OnClickListener {

    /**
     * Package-private so HideEditRunnable can reach the activity through this listener.
     */
    final PhotoEditActivity activity;

    public KeyboardHideClickListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtil.hideKeyboard(PhotoEditActivity.getEditText(activity));
        PhotoEditActivity.getEditText(activity).postDelayed(new HideEditRunnable(this), 100L);
    }
}
