/*
 * Text watcher for the name editor that copies the editor's current content into the activity's
 * nickname after every change. The before and during callbacks do nothing.
 */
package app.profile.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatia.android.livephoto.ui.profile.ProfileUserNameActivity;

/**
 * Editor  监听
 */
public class NameTextWatcher implements TextWatcher {


    public final ProfileUserNameActivity userNameActivity;

    public NameTextWatcher(ProfileUserNameActivity userNameActivity) {
        this.userNameActivity = userNameActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is read back from the activity's EditText rather than from s, and it is stored
        // untrimmed.
        ProfileUserNameActivity.setNickname(userNameActivity,
                ProfileUserNameActivity.getNameEditText(userNameActivity).getText().toString());
        if (s.length() != 0) {
            s.toString().trim().length();
        }
    }
}
