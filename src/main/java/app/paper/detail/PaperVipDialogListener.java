/*
 * Answers the three buttons of the VIP download dialog for one wallpaper entry. The VIP and
 * subscribe buttons both open a VIP screen, chosen by the user's subscription type and the stored
 * guide type. The gold button shows a rewarded ad whose callback buys this entry. activity and
 * entry are public, so that callback can reach the presenter and the entry id.
 */
package app.paper.detail;

import com.rendatia.android.livephoto.ui.home.DialogVipDownDialog;
import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;
import com.rendatia.android.livephoto.ui.setting.VipActivity;
import com.rendatia.android.livephoto.ui.setting.VipSubScripActivity;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;

import app.ads2.RewardedAdHelper;
import app.billing.AppPrefs;
import app.remote.UserModule;

/**
 * VIP 或激励广告解锁对话框的监听器。
 */
public class PaperVipDialogListener implements DialogVipDownDialog.IDialogListener {
    
    public final PaperDetailActivity activity;
    public final WallpaperEntry entry;
    
    public PaperVipDialogListener(PaperDetailActivity activity, WallpaperEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }
    
    /**
     * Stops when the launch gate returns false or no user info is loaded.
     */
    @Override
    public void onVipClick() {
        if (!activity.shouldSkipLaunch(true)) {
            return;
        }
        UserInfo userInfo = UserModule.getUserInfo();
        if (null == userInfo) {
            return;
        }

        int guide = AppPrefs.getGuideType(activity);
        // Subscription type 4 opens the subscription screen unless the guide type is 1. Every
        // other case, for example type 4 with guide 1, opens VipActivity. Both screens get the
        // same source code, 77.
        if (userInfo.getSubscriptionType() == 4 && guide != 1) {
            VipSubScripActivity.start(activity, 77);
        } else {
            VipActivity.start(activity, 77);
        }
    }
    
    /**
     * Behaves the same as onVipClick.
     */
    @Override
    public void onSubscribeClick() {
        if (!activity.shouldSkipLaunch(true)) {
            return;
        }
        UserInfo userInfo = UserModule.getUserInfo();
        if (null == userInfo) {
            return;
        }
        int guide = AppPrefs.getGuideType(activity);
        if (userInfo.getSubscriptionType() == 4 && guide != 1) {
            VipSubScripActivity.start(activity, 77);
        } else {
            VipActivity.start(activity, 77);
        }
    }
    
    @Override
    public void onGoldDownClick() {
        // A new helper is created on each tap; the purchase happens only after the ad is closed.
        new RewardedAdHelper().showRewardedAd(activity, new PurchaseRewardCallback(this));
    }
    
}
