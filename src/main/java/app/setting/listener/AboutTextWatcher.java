/*
 * Watches an edit field for SettingAboutActivity. None of its three callbacks changes the
 * activity, the text or any other state.
 */
package app.setting.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatia.android.livephoto.ui.setting.SettingAboutActivity;

public class AboutTextWatcher implements TextWatcher {
    public final SettingAboutActivity activity;
    public AboutTextWatcher(SettingAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the length of the whole current text, not only the changed span, and keeps it in a
        // local value.
        int contentCount = s.length();

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
