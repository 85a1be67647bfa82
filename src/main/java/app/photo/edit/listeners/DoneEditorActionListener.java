/*
 * Confirms the typed text when the keyboard reports the Done action or an Enter key event, and
 * returns true to consume it. Every other action returns false and is left to default handling.
 */
package app.photo.edit.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rendatia.android.livephoto.ui.photo.PhotoEditActivity;

public class DoneEditorActionListener implements TextView.OnEditorActionListener {

    private final PhotoEditActivity activity;

    public DoneEditorActionListener(PhotoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so it is null-checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            PhotoEditActivity.confirmText(activity);
            return true;
        }
        return false;
    }
}
