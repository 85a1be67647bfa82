/*
 * Keeps the enter button of InviteCodeActivity in step with the invite code field. The button is
 * enabled only while the field holds at least one character.
 */
package app.setting.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.setting.InviteCodeActivity;

public class InviteCodeTextWatcher implements TextWatcher {
    public final InviteCodeActivity activity;
    public InviteCodeTextWatcher(InviteCodeActivity inviteCodeActivity) {
        this.activity = inviteCodeActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, so typing, pasting and deleting all update the button. Typing "A"
     * gives length 1, the colored background and an enabled button. Deleting it gives length 0,
     * the gray background and a disabled button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {
            InviteCodeActivity.getEnterButton(this.activity).setBackgroundResource(R.drawable.btn_common_b1_24);
            InviteCodeActivity.getEnterButton(this.activity).setEnabled(true);
        } else {
            InviteCodeActivity.getEnterButton(this.activity).setBackgroundResource(R.drawable.btn_common_b1_gray_24);
            InviteCodeActivity.getEnterButton(this.activity).setEnabled(false);
        }

    }
}
