/*
 * A single shared key listener for the name editor. It hands every key event to
 * ProfileUserNameActivity.handleKey and returns false, so the event is not consumed and the view
 * still handles it.
 */
package app.profile.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.rendatia.android.livephoto.ui.profile.ProfileUserNameActivity;

/**
 * 键盘监听
 */
public final class ProfileNameKeyListener implements View.OnKeyListener {

    public static final ProfileNameKeyListener INSTANCE = new ProfileNameKeyListener();

    private ProfileNameKeyListener() {
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        ProfileUserNameActivity.handleKey(v, keyCode, event);
        return false;
    }
}
