/*
 * Receives the verification-code view's input-complete and invalid-content callbacks and takes no
 * action on either; the activity passed in is not stored.
 */
package app.login.listener;

import com.rendatia.android.livephoto.ui.login.LoginVerificationActivity;
import com.rendatia.android.livephoto.ui.widget.VerifyCodeView;

public class LoginVerifyCodeListener implements VerifyCodeView.InputCompleteListener {

    public LoginVerifyCodeListener(LoginVerificationActivity activity) {
    }

    @Override
    public void inputComplete(String content) {

    }

    @Override
    public void invalidContent() {

    }
}
