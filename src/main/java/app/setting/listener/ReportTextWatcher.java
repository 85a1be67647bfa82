/*
 * Reports the length of the report text to SystemReportActivity.refreshCount after each change.
 */
package app.setting.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.rendatia.android.livephoto.ui.setting.SystemReportActivity;

public class ReportTextWatcher implements TextWatcher {
    public final SystemReportActivity activity;
    public ReportTextWatcher(SystemReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses s.length(), the full text length, rather than count, which holds only the newly
        // added characters. Typing a fifth letter after "test" passes 5, not 1.
        int contentCount = s.length();
        SystemReportActivity.refreshCount(this.activity, contentCount);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
