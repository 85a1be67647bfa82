/*
 * Rewarded-ad callback for the template download dialog. When the ad closes, it asks the
 * activity's presenter to buy the template, using the template id and info held by the owning
 * dialog listener.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;

import app.ads2.RewardedAdHelper;

public class TemplateVipRewardListener extends RewardedAdHelper.RewardedListener {

    private final TemplateVipDialogListener owner;

    public TemplateVipRewardListener(TemplateVipDialogListener dialogListener) {
        this.owner = dialogListener;
    }

    @Override
    public void onRewardedAdClosed() {
        owner.activity.getPresenter().puchaseItem(TemplateDetailActivity.getTemplateId(owner.activity), owner.info);
    }

    @Override
    public void setPendingState(boolean pending) {
        // pending is set to false and the wait dialog is shown or hidden according to the
        // argument; dismissing that dialog sets pending to true.
        this.pending = false;
        owner.activity.showWaitDlgDefaultWithDismiss(pending, dialog -> {
            this.pending = true;
        });
    }

}
