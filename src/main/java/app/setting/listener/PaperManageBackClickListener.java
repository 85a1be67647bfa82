/*
 * Finishes the paper management activity whenever its view is clicked. The view argument is
 * ignored.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.PaperManageActivity;

public class PaperManageBackClickListener implements View.OnClickListener {

    private final PaperManageActivity activity;

    public PaperManageBackClickListener(PaperManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
