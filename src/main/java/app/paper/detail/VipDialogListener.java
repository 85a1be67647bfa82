/*
 * Handles the choices of a DialogVipDownDialog for one wallpaper entry. One choice is a rewarded
 * ad that leads to a purchase through RewardedAdCallback; the other two open one of two
 * subscription screens. onSubscribeClick and onVipClick run the same checks and routing.
 */
package app.paper.detail;

import androidx.fragment.app.FragmentActivity;

import com.rendatia.android.livephoto.ui.home.DialogVipDownDialog;
import com.rendatia.android.livephoto.ui.home.PaperListDetailFragment;
import com.rendatia.android.livephoto.ui.setting.VipActivity;
import com.rendatia.android.livephoto.ui.setting.VipSubScripActivity;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.model.WallpaperEntry;

import app.ads2.RewardedAdHelper;
import app.billing.AppPrefs;
import app.remote.UserModule;

public class VipDialogListener implements DialogVipDownDialog.IDialogListener {

    public final PaperListDetailFragment fragment;
    public final WallpaperEntry entry;

    public VipDialogListener(PaperListDetailFragment fragment, WallpaperEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public void onGoldDownClick() {
        // A new helper is made on each click. The callback gets this listener so it can reach the
        // fragment and entry after the ad closes.
        RewardedAdHelper adHelper = new RewardedAdHelper();
        adHelper.showRewardedAd(fragment.getHostActivity(), new RewardedAdCallback(this));
    }

    @Override
    public void onSubscribeClick() {
        FragmentActivity activity = fragment.getHostActivity();
        // Stops when the host activity is gone or the network check fails, and below when no user
        // info is loaded.
        if (activity == null || !fragment.checkNetworkAvailable(true)) {
            return;
        }
        UserInfo user = UserModule.getUserInfo();
        if (user == null) {
            return;
        }
        int type = AppPrefs.getGuideType(activity);
        // Subscription type 4 opens VipSubScripActivity unless the guide type is 1. Type 4 with
        // guide type 1, or any other type, opens VipActivity; both screens get 77.
        if (user.getSubscriptionType() == 4 && type != 1) {
            VipSubScripActivity.start(activity, 77);
        } else {
            VipActivity.start(activity, 77);
        }
    }

    @Override
    public void onVipClick() {
        FragmentActivity activity = fragment.getHostActivity();
        if (activity == null || !fragment.checkNetworkAvailable(true)) {
            return;
        }
        UserInfo user = UserModule.getUserInfo();
        if (user == null) {
            return;
        }
        int type = AppPrefs.getGuideType(activity);
        if (user.getSubscriptionType() == 4 && type != 1) {
            VipSubScripActivity.start(activity, 77);
        } else {
            VipActivity.start(activity, 77);
        }
    }
}
