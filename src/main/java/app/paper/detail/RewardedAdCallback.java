/*
 * Rewarded-ad callbacks created by VipDialogListener. When the ad closes, the presenter is asked
 * to purchase the listener's entry, and while the ad loads, the fragment's wait dialog is shown or
 * hidden.
 */
package app.paper.detail;

import android.util.Log;

import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;
import com.rendatia.android.livephoto.ui.home.presenter.IPaperDetailPresenter;

import app.ads2.RewardedAdHelper;

public class RewardedAdCallback extends RewardedAdHelper.RewardedListener {

    public final VipDialogListener vipListener;
    public RewardedAdCallback(VipDialogListener vipListener) {
        this.vipListener = vipListener;
    }

    /**
     * Uses the fragment and entry held by the VipDialogListener that created this callback.
     */
    @Override
    public void onRewardedAdClosed() {
        ((IPaperDetailPresenter) vipListener.fragment.getPresenter()).purchaseItem(vipListener.entry.getId(), vipListener.entry);
    }

    @Override
    public void setPendingState(boolean b) {
        // pending is reset on each pending state. Cancelling the ad loading dialog sets it to
        // true.
        pending = false;
        vipListener.fragment.showWaitDialogListener(b, dialog -> {
            pending = true;
            Log.d("CommonAd", "setCancel");
        });
    }
}
