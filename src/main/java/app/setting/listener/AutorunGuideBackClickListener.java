/*
 * Handles a view click on AutorunGuideActivity by running the activity's own back handling.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.AutorunGuideActivity;

public final class AutorunGuideBackClickListener implements View.OnClickListener {
    public final AutorunGuideActivity activity;

    public AutorunGuideBackClickListener(AutorunGuideActivity router) {
        this.activity = router;
    }

    /**
     * Calls onBackPressed rather than finish, so any back handling the activity overrides still
     * runs.
     */
    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
