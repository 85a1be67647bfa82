/*
 * Shows a trial subscription offer for the first plan marked as recommended in a cached JSON plan
 * list, and buys it through a BillingManager when the start button is tapped. onCreate clears the
 * first-home-guide flag and picks the recommended plan. It starts billing setup only when both a
 * network and billing are available. pageFrom, read from the "PAGE_FROM" extra, gives the page
 * name from getPageName that every tracking event carries. It also decides the broadcast: skipping
 * posts action 104 only from page 463, and buying posts 104 from 463 and 102 otherwise. Enter and
 * quit events bracket the activity's life, and the quit event carries the time elapsed since
 * mStartTime.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.main.presenter.IVipSubScriptPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagRegisterPageBehaviorEvent;
import com.syvitia.im.core.agent.TagRegisterPageEnterEvent;
import com.syvitia.im.core.agent.TagRegisterPageQuitEvent;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.SubScriptionInfo;

import app.main.presenter.VipSubscribePresenter;
import app.setting.listener.VipSubScripTypeToken;
import app.setting.listener.VipSubScripPurchaseListener;
import app.setting.listener.VipSubScripSetupListener;
import app.billing.JsonUtils;
import app.billing.BillingManager;
import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;
import app.log.DisplayUtils;
import app.stats.Agent;
import app.common.CommonUtil;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VipSubScripActivity extends BaseActivity<IVipSubScriptPresenter> implements View.OnClickListener,
        IVipSubScriptPresenter.View {
    public TextView priceHomeGuide;
    public AppInfo appInfo;
    /**
     * Null until onCreate finds a network and billing available; each use checks for null first.
     */
    public BillingManager purchaseManager;

    /**
     * First plan in the cached list with recommend equal to 1; stays null when the list is null,
     * and the start button then records a parameter failure.
     */
    public SubScriptionInfo recommendedInfo;
    /**
     * 1.from=463 新手引导页
     * 2.from=330 个人中心
     * 3.from=77 下载页面
     * 4.from=783 订阅管理界面
     */
    public int pageFrom = 330;//默认来源个人中心
    public TextView vipContentText2;

    // Sends a finished purchase to the presenter
    public static void handlePurchase(VipSubScripActivity activity, Purchase purchase) {
        // Shows the wait dialog first; showRetryDialog, onSystemError and updateBuy each hide it
        // again.
        activity.showWaitDlgText(true, false);
        activity.getPresenter().onBuy(purchase);
    }

    /**
     * The "PAGE_FROM" key must match the one onCreate reads.
     */
    public static void start(Activity activity, int pageFrom) {
        Intent intent = new Intent(activity, VipSubScripActivity.class);
        intent.putExtra("PAGE_FROM", pageFrom);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (purchaseManager != null) {
            purchaseManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The start-trial tap is tracked before any check. The network, the recommended plan
            // and a finished billing setup must then each be present before the purchase flow
            // launches.
            case R.id.txt_next_home_guide: {
                trackPageBehavior("startTry", 0, null);
                trackEvent("00000006");
                if (!CommonUtil.isNetworkConnected(this)) {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    trackPurchaseResult(false, 0, "network error: no network");
                    return;
                }
                if (null == recommendedInfo) {
                    trackPurchaseResult(false, 0, "params error: no SubScriptInfo");
                    return;
                }
                String itemId = recommendedInfo.getItemId();
                if (purchaseManager == null || !purchaseManager.isSetupFinished()) {
                    CommonUtil.showSimpleDialog(this, getString(R.string.lp_google_play_server_error), R.string.btn_ok, (dialog, which) -> {
                        dialog.dismiss();
                    }).show();
                    trackPurchaseResult(false, 0, "purchaseManager not init success yet");
                    return;
                } else {
                    purchaseManager.purchase(this, itemId, new VipSubScripPurchaseListener(this));
                }
                break;
            }
            // The back image and the enter text share one exit path; action 104 is broadcast
            // before finishing only when the page was opened from the guide (463).
            case R.id.img_back_edit_info:
            case R.id.txt_guide_home_enter: {
                trackEvent("00000007");
                trackPageBehavior("skipTry", 0, null);
                if (pageFrom == 463) {//新手引导页
                    SettingEvent settingEvent = new SettingEvent();
                    settingEvent.action = 104;
                    EventBus.getDefault().post(settingEvent);
                }
                finish();
                break;
            }

            // Opens the review URL only when online and when the cached app info holds a non-empty
            // URL.
            case R.id.txt_agree_vip: {
                if (!CommonUtil.isNetworkConnected(this)) {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    return;
                }
                if (appInfo != null && !TextUtils.isEmpty(appInfo.getReview())) {
                    BrowserWebActivity.start2(this, "", appInfo.getReview(), false);
                }
                break;
            }

            case R.id.txt_private_vip: {
                if (!CommonUtil.isNetworkConnected(this)) {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    return;
                }
                if (appInfo != null && !TextUtils.isEmpty(appInfo.getPrivacy())) {
                    // Unlike the review link, opening the privacy page also records a page-enter
                    // event.
                    BrowserWebActivity.start2(this, "", appInfo.getPrivacy(), false);
                    TagRegisterPageEnterEvent event = new TagRegisterPageEnterEvent("privacy");
                    Agent.INSTANCE.onEvent(event);
                }
                break;
            }
            case R.id.txt_resume_bug: {
                if (!CommonUtil.isNetworkConnected(this)) {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    return;
                }
                // Opening the app store is also gated on a network connection.
                CommonUtil.openAppStore(this);
                break;
            }
            default:
                break;
        }
    }

    private static final String TAG = VipSubScripActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is cleared as soon as the page is created, whatever way the page is later left.
        AppPrefs.putPocketLiveValue(this, "key_first_home_guide", false);

        setContentView(R.layout.activity_vip_subscrip);
        final TextView titleHomeGuide = findViewById(R.id.txt_title_home_guide);
        final TextView title1 = findViewById(R.id.txt_title1);
        final TextView title2 = findViewById(R.id.txt_title2);
        final TextView title3 = findViewById(R.id.txt_title3);
        final View centerEmpty = findViewById(R.id.img_center_guide_empty);
        final LinearLayout layHomeEnter = findViewById(R.id.lay_guide_home_enter);
        final ImageView mIvTitleBack = findViewById(R.id.img_back_edit_info);
        final TextView enterTxt = findViewById(R.id.txt_guide_home_enter);
        final TextView nextTxt = findViewById(R.id.txt_next_home_guide);
        final TextView laterBtn = findViewById(R.id.txt_agree_vip);
        final TextView privateTxt = findViewById(R.id.txt_private_vip);
        final TextView resumeBug = findViewById(R.id.txt_resume_bug);
        priceHomeGuide = findViewById(R.id.txt_price_home_guide);
        vipContentText2 = findViewById(R.id.txt_vip_content2);
        priceHomeGuide.setVisibility(View.GONE);
        mIvTitleBack.setOnClickListener(this);
        enterTxt.setOnClickListener(this);
        nextTxt.setOnClickListener(this);
        laterBtn.setOnClickListener(this);
        privateTxt.setOnClickListener(this);
        resumeBug.setOnClickListener(this);
        layHomeEnter.setOnClickListener(this);

        // When DisplayUtils reports a height above 1920, the spacer shows. Otherwise it is hidden,
        // and the titles and start button shrink to the given sizes in sp.
        if (DisplayUtils.getScreenHeight() > 1920) {
            centerEmpty.setVisibility(View.VISIBLE);
        } else {
            centerEmpty.setVisibility(View.GONE);
            titleHomeGuide.setTextSize(24);
            title1.setTextSize(18);
            title2.setTextSize(18);
            title3.setTextSize(18);
            nextTxt.setTextSize(18);
        }

        if (null != getIntent()) {
            // Falls back to 330, matching the field default.
            pageFrom = getIntent().getIntExtra("PAGE_FROM", 330);
        }

        // Start time for the duration reported by the quit event in onDestroy.
        mStartTime = System.currentTimeMillis();
        TagRegisterPageEnterEvent vipEnterEvent = new TagRegisterPageEnterEvent(getPageName());
        Agent.INSTANCE.onEvent(vipEnterEvent);

        // The plan list is read from the "key_subscrip_list" preference, which defaults to an
        // empty string.
        List<SubScriptionInfo> list = JsonUtils.fromJsonType(AppPrefs.getString2(this, "key_subscrip_list", ""), new VipSubScripTypeToken(this));
        appInfo = JsonUtils.fromJson(AppPrefs.getAppInfo(this), AppInfo.class);
        if (list != null) {
            // The loop stops at the first recommended plan, so any later marked plan is ignored.
            for (SubScriptionInfo subScriptionInfo : list) {
                if (1 == subScriptionInfo.getRecommend()) {
                    recommendedInfo = subScriptionInfo;
                    break;
                }
            }
            priceHomeGuide.setText(recommendedInfo.getTrialDesc());
            priceHomeGuide.setVisibility(View.VISIBLE);

            // Trial hour text from preferences, empty when unset, is formatted into the
            // instruction text.
            String hour = AppPrefs.getString2(this, "key_subs_trial_hour", "");
            String androidInstruction3 = getString(R.string.lp_vip_txt_android_instruction3, hour);
            String androidInstruction4 = getString(R.string.lp_vip_txt_android_instruction4);
            vipContentText2.setText(androidInstruction3 + androidInstruction4);

        }

        // Without a network, no wait dialog appears and purchaseManager stays null. When billing
        // is unavailable, the dialog is hidden again and purchaseManager also stays null, so
        // start-trial shows the server error dialog.
        if (CommonUtil.isNetworkAvailable(this)) {
            showWaitDlgText(true, false);
            if (!BillingManager.Companion.isBillingAvailable(this)) {
                showWaitDlgDefault(false);
            } else {
                purchaseManager = new BillingManager();
                boolean isSupported = BillingManager.Companion.isInventoryLoaded();
                purchaseManager.startSetup(new VipSubScripSetupListener(this, isSupported));
            }
        }
    }

    @Override
    public void onDestroy() {
        // super runs first here, and the release is wrapped in try so the quit event is still sent
        // if it throws.
        super.onDestroy();
        try {
            if (purchaseManager != null) {
                purchaseManager.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //---跟踪事件---
        TagRegisterPageQuitEvent event = new TagRegisterPageQuitEvent(getPageName(), System.currentTimeMillis() - mStartTime);
        // The duration is in milliseconds since mStartTime was set in onCreate.
        Agent.INSTANCE.onEvent(event);
    }

    @Override
    public void onSystemError(int code, String message) {
        // Records the failure with its code and message, then hides the wait dialog.
        trackPurchaseResult(false, code, message);
        showWaitDlgDefault(false);
    }

    @Override
    public void showRetryDialog(final Purchase purchase) {
        showWaitDlgDefault(false);
        Dialog dialog = CommonUtil.showDialogByResource(VipSubScripActivity.this, R.string.lp_vip_txt_undone, R.string.lp_share_notice_ok, R.string.lp_comment_button_cancel, (dialog1, which) -> {
            dialog1.dismiss();
            trackPurchaseResult(false, 0, "connect error : retry post purchase info");
            showWaitDlgText(true, false);
            getPresenter().onBuy(purchase);
        }, null);
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void updateBuy() {
        // Hides the wait dialog, records success and shows a toast. It then posts action 104 when
        // opened from the guide page or 102 otherwise on the default EventBus, and finishes.
        showWaitDlgDefault(false);
        trackPurchaseResult(true, 0, null);
        ToastUtil.showTip(R.string.lp_vip_txt_success);
        SettingEvent settingEvent = new SettingEvent();
        if (pageFrom == 463) {
            settingEvent.action = 104;
        } else {
            settingEvent.action = 102;
        }
        EventBus.getDefault().post(settingEvent);
        finish();
    }

    @Override
    public IVipSubScriptPresenter createPresenter() {
        return new VipSubscribePresenter(this);
    }

    public static void notifyPurchaseResult(VipSubScripActivity activity, boolean result, int code, String msg) {
        // Reports through trackPageBehavior, using the same success and fail action names as
        // trackPurchaseResult.
        activity.trackPageBehavior(result ? "subscriptionSuccess" : "subscriptionFail", code, msg);
    }

    //---跟踪事件---
    public long mStartTime;

    /**
     * Maps the known source codes to page names and returns null for any other value; every
     * tracking call in this class goes through it.
     */
    public final String getPageName() {
        String page = null;//试用订阅页面统计
        switch (pageFrom) {
            case 463:
                page = "userGuide5";
                break;
            case 77://来源下载页面
                page = "downloadPageRecomSubscription";
                break;
            case 330://来源个人中心页面
                page = "userPageRecomSubscription";
                break;
            case 783://来源订阅管理界面
                page = "subsMgrRecomSubscription";
                break;
        }
        return page;
    }

    /**
     * The empty body makes the system back key do nothing, so the page closes only through its own
     * exit controls or a finished purchase.
     */
    @Override
    public void onBackPressed() {
    }

    //---跟踪事件---
    public final void trackPurchaseResult(boolean result, int code, String msg) {
        // An event is sent for every pageFrom, with a null page name when the code is unknown.
        String page = getPageName();
        TagRegisterPageBehaviorEvent behaviorEvent = new TagRegisterPageBehaviorEvent(result ? "subscriptionSuccess" : "subscriptionFail", page, code, msg);
        Agent.INSTANCE.onEvent(behaviorEvent);
    }

    public final void trackPageBehavior(String action, int code, String msg) {
        // Generic behavior event for the current page, such as "startTry" or "skipTry" from the
        // click handler.
        TagRegisterPageBehaviorEvent subscribePageEvent = new TagRegisterPageBehaviorEvent(action, getPageName(), code, msg);
        Agent.INSTANCE.onEvent(subscribePageEvent);
    }
}
