/*
 * Handles the three choices of the download dialog on the template detail screen. The gold option
 * shows a rewarded ad, and closing it triggers the purchase through TemplateVipRewardListener. The
 * subscribe and VIP options each open one of two subscription screens. The activity and template
 * info are public final so the reward listener can read them.
 */
package app.livephoto.publish.listener;

import com.rendatia.android.livephoto.ui.home.DialogVipDownDialog;
import com.rendatia.android.livephoto.ui.publish.TemplateDetailActivity;
import com.rendatia.android.livephoto.ui.setting.VipActivity;
import com.rendatia.android.livephoto.ui.setting.VipSubScripActivity;
import com.syvitia.im.core.module.model.TemplateContentInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.language.R;

import app.ads2.RewardedAdHelper;
import app.billing.AppPrefs;
import app.common.CommonUtil;
import app.remote.UserModule;
import app.ui.tracker.ToastUtil;

public class TemplateVipDialogListener implements DialogVipDownDialog.IDialogListener {

    public final TemplateDetailActivity activity;
    public final TemplateContentInfo info;

    public TemplateVipDialogListener(TemplateDetailActivity _activity, TemplateContentInfo _info) {
        this.activity = _activity;
        this.info = _info;
    }

    @Override
    public void onGoldDownClick() {
        RewardedAdHelper ra = new RewardedAdHelper();
        // A new ad helper is created per click. The reward listener keeps this dialog listener so
        // it can reach the activity and template once the ad closes.
        ra.showRewardedAd(activity, new TemplateVipRewardListener(this));
    }

    @Override
    public void onSubscribeClick() {
        // Without a network a tip is shown, and without user info the click is ignored without any
        // message.
        if (!CommonUtil.isNetworkConnected(activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        UserInfo user = UserModule.getUserInfo();
        if (user == null) {
            return;
        }
        int guideType = AppPrefs.getGuideType(activity);
        // Both subscription choices follow the same rule: subscription type 4 with a guide type
        // other than 1 opens VipSubScripActivity, and every other case opens VipActivity, each
        // with the value 77.
        if (user.getSubscriptionType() == 4 && guideType != 1) {
            VipSubScripActivity.start(activity, 77);
        } else {
            VipActivity.start(activity, 77);
        }
    }

    @Override
    public void onVipClick() {
        if (!CommonUtil.isNetworkConnected(activity)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            return;
        }
        UserInfo user = UserModule.getUserInfo();
        if (user == null) {
            return;
        }
        int guideType = AppPrefs.getGuideType(activity);
        if (user.getSubscriptionType() == 4 && guideType != 1) {
            VipSubScripActivity.start(activity, 77);
        } else {
            VipActivity.start(activity, 77);
        }
    }

}
