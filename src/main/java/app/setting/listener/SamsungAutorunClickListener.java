/*
 * Routes clicks to this guide activity's static onOpenClicked with the stored activity. The
 * clicked view is ignored.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.SamsungAutorunGuideActivity;

public final class SamsungAutorunClickListener implements View.OnClickListener {

    private final SamsungAutorunGuideActivity activity;

    public SamsungAutorunClickListener(SamsungAutorunGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SamsungAutorunGuideActivity.onOpenClicked(this.activity);
    }
}
