/*
 * Keeps a verification-code view in sync with its edit text after each edit. It copies the text
 * into the view's content, tells the input-complete listener whether the code is full, and shows
 * one character per box.
 */
package app.widget.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatia.android.livephoto.ui.widget.VerifyCodeView;

public class VerifyCodeWatcher implements TextWatcher {

    public final VerifyCodeView verifyCodeView;

    public VerifyCodeWatcher(VerifyCodeView verifyCodeView) {
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        VerifyCodeView.setContent(verifyCodeView, VerifyCodeView.getEditText(verifyCodeView).getText().toString());
        if (VerifyCodeView.getInputCompleteListener(verifyCodeView) != null) {
            // Reaching MAX characters triggers inputComplete, and any shorter content, including
            // after deleting one character, triggers invalidContent.
            if (VerifyCodeView.getContent(verifyCodeView).length() >= VerifyCodeView.MAX) {
                VerifyCodeView.getInputCompleteListener(verifyCodeView).inputComplete(VerifyCodeView.getContent(verifyCodeView));
            } else {
                VerifyCodeView.getInputCompleteListener(verifyCodeView).invalidContent();
            }
        }
        // The loop covers MAX boxes only: content "12" fills the first two and blanks the rest,
        // and characters beyond MAX are not shown.
        for (int i = 0; i < VerifyCodeView.MAX; i++) {
            if (i < VerifyCodeView.getContent(verifyCodeView).length()) {
                VerifyCodeView.getTextViews(verifyCodeView)[i].setText(String.valueOf( VerifyCodeView.getContent(verifyCodeView).charAt(i)));
            } else {
                VerifyCodeView.getTextViews(verifyCodeView)[i].setText("");
            }
        }
    }
}
