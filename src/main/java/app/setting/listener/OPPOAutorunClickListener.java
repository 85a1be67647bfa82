/*
 * Routes clicks to the guide activity's static onOpenClicked, passing the activity it was built
 * with. The clicked view itself is not used.
 */
package app.setting.listener;

import android.view.View;

import com.rendatia.android.livephoto.ui.setting.OPPOAutorunGuideActivity;

public final class OPPOAutorunClickListener implements View.OnClickListener {

    private final OPPOAutorunGuideActivity activity;

    public OPPOAutorunClickListener(OPPOAutorunGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OPPOAutorunGuideActivity.onOpenClicked(this.activity);
    }
}
