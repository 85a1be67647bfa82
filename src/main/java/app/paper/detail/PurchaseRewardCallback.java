/*
 * Links the rewarded ad to a purchase: when the ad closes, the presenter buys the entry held by
 * the VIP dialog listener.
 */
package app.paper.detail;

import app.ads2.RewardedAdHelper;

/**
 * 激励广告回调，在广告关闭后执行购买操作。
 */
public class PurchaseRewardCallback extends RewardedAdHelper.RewardedListener {
    
    public final PaperVipDialogListener parent;
    
    public PurchaseRewardCallback(PaperVipDialogListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onRewardedAdClosed() {
        // This runs on close without checking that a reward was earned.
        parent.activity.getPresenter().purchaseItem(parent.entry.getId(), parent.entry);
    }
    
    @Override
    public void setPendingState(boolean pending) {
        // Clears the inherited pending flag, shows or hides the wait dialog according to the
        // argument, and sets the flag back to true if the user dismisses that dialog.
        this.pending = false;
        parent.activity.showWaitDlgDefaultWithDismiss(pending, dialog -> this.pending = true);
    }
    
}
