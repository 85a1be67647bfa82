/*
 * Keeps the report screen's character counter current: after each edit the total text length goes
 * to ReportPaperContentActivity.updateCountText.
 */
package app.paper.detail;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatia.android.livephoto.ui.home.ReportPaperContentActivity;

public class ReportContentTextWatcher implements TextWatcher {

    private final ReportPaperContentActivity activity;

    public ReportContentTextWatcher(ReportPaperContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, not just the changed span, so pasting 5 characters into 10
        // reports 15.
        int length = s.length();
        ReportPaperContentActivity.updateCountText(activity, length);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
