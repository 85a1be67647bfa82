/*
 * Restores the editor's normal layout after text entry by hiding the edit panel and showing the
 * top and bottom bars again. KeyboardHideClickListener posts it 100 ms after hiding the keyboard.
 */
package app.photo.edit.listeners;

import android.view.View;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class HideEditRunnable implements Runnable {

    private final KeyboardHideClickListener listener;

    public HideEditRunnable(KeyboardHideClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PhotoEditActivity.getEditLayout(listener.activity).setVisibility(View.GONE);
        PhotoEditActivity.getTopLayout(listener.activity).setVisibility(View.VISIBLE);
        PhotoEditActivity.getBottomLayout(listener.activity).setVisibility(View.VISIBLE);
    }
}
