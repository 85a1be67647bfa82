/*
 * Shows a subscription offer with up to three plan cards and buys the tapped plan through a
 * BillingManager. The plans come from a JSON list cached in preferences, and indexes 0, 1 and 2
 * are bound to the week, year and month views. onCreate fills subScriptionInfos and the parallel
 * itemIds list in the same order and binds the cards. It then starts billing setup only when
 * Google Play services report success. A card tap must pass the network check in
 * updateTabSelection before purchasePrice looks up the item id at the same index. Purchases go to
 * the presenter through handlePurchase, and the View callbacks updateBuy, showRetryDialog and
 * onSystemError finish, retry or report, with each outcome recorded by trackPurchaseResult.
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
import com.rendatia.android.livephoto.ui.setting.presenter.IVipPresenter;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagRegisterPageBehaviorEvent;
import com.syvitia.im.core.agent.TagRegisterPageEnterEvent;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.SubScriptionInfo;

import app.setting.feedback.VipPresenter;
import app.setting.listener.VipSubscriptionTypeToken;
import app.setting.listener.VipSetupListener;
import app.setting.listener.VipPurchaseListener;
import app.billing.JsonUtils;
import app.billing.BillingManager;
import app.billing.AppPrefs;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import app.ui.tracker.ToastUtil;
import app.stats.Agent;
import app.common.CommonUtil;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VipActivity extends BaseActivity<IVipPresenter> implements View.OnClickListener, IVipPresenter.View {

    public LinearLayout weekLayout;
    public LinearLayout yearLayout, monthLayout;
    public TextView weekInfo1, weekInfo2, weekPrice, weekTitle, weekTitlePrice;
    public TextView yearInfo1, yearInfo2, yearPrice, yearTitle, yearTitlePrice;
    public TextView monthInfo1, monthInfo2, monthPrice, monthTitle, monthTitlePrice;
    public TextView vipContentText2;
    public AppInfo appInfo;
    /**
     * Item ids in the same order as subScriptionInfos, so one card index selects both its display
     * data and the id to buy.
     */
    public List<String> itemIds = new ArrayList<>();
    public List<SubScriptionInfo> subScriptionInfos = new ArrayList<>();
    /**
     * Stays null when Google Play services are unavailable; each use in this class checks for null
     * first.
     */
    public BillingManager purchaseManager;
    /**
     * Source page code from the "page_from" extra; it is 0 when the extra is missing, which
     * trackPurchaseResult maps to no page, so then nothing is reported.
     */
    public int pageFrom;

    /**
     * Static entry point that takes the activity explicitly, so code holding an instance can
     * record a purchase outcome.
     */
    public static void notifyPurchaseResult(VipActivity activity, boolean result, int code, String msg) {
        activity.trackPurchaseResult(result, code, msg);
    }

    /**
     * Uses the same "page_from" key that onCreate reads back.
     */
    public static void start(Activity activity, int pageFrom) {
        Intent intent = new Intent(activity, VipActivity.class);
        intent.putExtra("page_from", pageFrom);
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
            case R.id.iv_back: {
                finish();
                break;
            }

            // Each card records its tap and then buys only if updateTabSelection found a network;
            // the index passed is the card's position in the plan list.
            case R.id.lay_vip_week: {
                trackEvent("05080102");
                if (updateTabSelection(0)) {
                    purchasePrice(0);
                }
                break;
            }

            case R.id.lay_vip_year: {
                trackEvent("05080103");
                if (updateTabSelection(1)) {
                    purchasePrice(1);
                }
                break;
            }

            case R.id.lay_vip_month: {
                trackEvent("05080101");
                if (updateTabSelection(2)) {
                    purchasePrice(2);
                }
                break;
            }

            // Opens the review URL from the cached app info; nothing opens when checkNetwork
            // returns false, the info failed to parse or the URL is empty.
            case R.id.txt_agree_vip: {
                if (!checkNetwork(true)) {
                    return;
                }
                if (appInfo != null && !TextUtils.isEmpty(appInfo.getReview())) {
                    BrowserWebActivity.start2(this, "", appInfo.getReview(), false);
                }
                break;
            }

            case R.id.txt_private_vip: {
                if (!checkNetwork(true)) {
                    return;
                }
                // Only the privacy link also records a page-enter event, and only when a page
                // actually opens.
                if (appInfo != null && !TextUtils.isEmpty(appInfo.getPrivacy())) {
                    BrowserWebActivity.start2(this, "", appInfo.getPrivacy(), false);
                    TagRegisterPageEnterEvent event = new TagRegisterPageEnterEvent("privacy");
                    Agent.INSTANCE.onEvent(event);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        final ImageView mIvTitleBack = findViewById(R.id.iv_back);
        final TextView laterBtn = findViewById(R.id.txt_agree_vip);
        final TextView privateTxt = findViewById(R.id.txt_private_vip);
        vipContentText2 = findViewById(R.id.txt_vip_content2);
        weekLayout = findViewById(R.id.lay_vip_week);
        weekInfo1 = findViewById(R.id.txt_week_info1);
        weekPrice = findViewById(R.id.text_week_price);
        weekTitle = findViewById(R.id.text_week_title);
        weekInfo2 = findViewById(R.id.txt_week_info2);
        weekTitlePrice = findViewById(R.id.text_week_title_price);

        yearLayout = findViewById(R.id.lay_vip_year);
        yearInfo1 = findViewById(R.id.txt_year_info1);
        yearPrice = findViewById(R.id.text_year_price);
        yearTitle = findViewById(R.id.text_year_title);
        yearInfo2 = findViewById(R.id.txt_year_info2);
        yearTitlePrice = findViewById(R.id.text_year_title_price);

        monthLayout = findViewById(R.id.lay_vip_month);
        monthInfo1 = findViewById(R.id.txt_month_info1);
        monthPrice = findViewById(R.id.text_month_price);
        monthTitle = findViewById(R.id.text_month_title);
        monthInfo2 = findViewById(R.id.txt_month_info2);
        monthTitlePrice = findViewById(R.id.text_month_title_price);

        weekLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        monthLayout.setOnClickListener(this);

        mIvTitleBack.setOnClickListener(this);
        laterBtn.setOnClickListener(this);
        privateTxt.setOnClickListener(this);

        if (null != getIntent()) {
            pageFrom = getIntent().getIntExtra("page_from", 0);
        }

        // A null parse leaves both lists empty, so no card is bound and any purchase attempt fails
        // the size check in purchasePrice.
        List<SubScriptionInfo> list = JsonUtils.fromJsonType(AppPrefs.getSubscripList(this), new VipSubscriptionTypeToken(this));

        if (list != null) {
            subScriptionInfos.addAll(list);
        }
        // selectPosition counts every entry, so it ends equal to the list size, for example 3 for
        // three plans.
        int selectPosition = 0;
        for (SubScriptionInfo subScriptionInfo : subScriptionInfos) {
            // The recommended plan's price fills the instruction text; if several plans are
            // marked, the text from the last one remains.
            if (1 == subScriptionInfo.getRecommend()) {
                String price = subScriptionInfo.getDisplay().getPrice();
                String androidInstruction1 = getString(R.string.lp_vip_txt_android_instruction1, price);
                String androidInstruction2 = getString(R.string.lp_vip_txt_android_instruction2);
                vipContentText2.setText(androidInstruction1 + androidInstruction2);
            }
            // Ids are appended in list order, which keeps itemIds aligned with subScriptionInfos
            // by index.
            itemIds.add(subScriptionInfo.getItemId());
            selectPosition++;
        }

        // Parsed once here and read later by the review and privacy link handlers.
        appInfo = JsonUtils.fromJson(AppPrefs.getAppInfo(this), AppInfo.class);
        bindPeriodInfo(0, weekTitle, weekInfo1, weekInfo2, weekPrice, weekTitlePrice);
        bindPeriodInfo(1, yearTitle, yearInfo1, yearInfo2, yearPrice, yearTitlePrice);
        bindPeriodInfo(2, monthTitle, monthInfo1, monthInfo2, monthPrice, monthTitlePrice);

        // Without a network this shows a toast and records a failure, but billing setup below
        // still proceeds.
        updateTabSelection(selectPosition);

        // The wait dialog is shown before the availability check; the failure branch hides it
        // because no setup will run.
        showWaitDlgText(true, false);
        // The second argument is the minimum Google Play services APK version required.
        int errorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, 12451000);
        if (errorCode != ConnectionResult.SUCCESS) {
            showWaitDlgDefault(false);
            // Only errors the user can resolve get the Play services dialog; in either case
            // purchaseManager stays null.
            if (GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)) {
                GoogleApiAvailability.getInstance().getErrorDialog(this, errorCode, 0, null).show();
            }
        } else {
            purchaseManager = new BillingManager();
            // The inventory flag is read before setup and handed to the setup listener together
            // with this activity.
            boolean isSupported = BillingManager.Companion.isInventoryLoaded();
            purchaseManager.startSetup(new VipSetupListener(this, isSupported));
        }
    }

    @Override
    public void onDestroy() {
        // Billing is released before the base class tears the activity down.
        if (purchaseManager != null) {
            purchaseManager.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSystemError(int code, String message) {
        trackPurchaseResult(false, code, message);
        showWaitDlgDefault(false);
    }

    @Override
    public void showRetryDialog(final Purchase purchase) {
        showWaitDlgDefault(false);
        Dialog dialog = CommonUtil.showDialogByResource(VipActivity.this, R.string.lp_vip_txt_undone, R.string.lp_share_notice_ok, R.string.lp_comment_button_cancel, (dialog1, which) -> {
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
        trackPurchaseResult(true, 0, null);
        SettingEvent settingEvent = new SettingEvent();
        settingEvent.action = 102;
        EventBus.getDefault().post(settingEvent);
        finish();
    }

    @Override
    public IVipPresenter createPresenter() {
        return new VipPresenter(this);
    }

    /**
     * Returns early when the plan list is shorter than index, so with two plans the month card
     * (index 2) keeps its layout text. The save text goes into the price view and the plan price
     * into the title price view.
     */
    public final void bindPeriodInfo(int index, TextView title, TextView info1, TextView info2, TextView price, TextView titlePrice) {
        if (index >= subScriptionInfos.size()) {
            return;
        }

        title.setText(subScriptionInfos.get(index).getDisplay().getPeriod());
        info1.setText(subScriptionInfos.get(index).getDisplay().getFeature());
        info2.setText(subScriptionInfos.get(index).getDisplay().getInterval());
        price.setText(subScriptionInfos.get(index).getDisplay().getSave());
        titlePrice.setText(subScriptionInfos.get(index).getDisplay().getPrice());
    }

    // Sends a finished purchase to the presenter
    public static void handlePurchase(VipActivity activity, Purchase purchase) {
        // The wait dialog is shown before the handover; showRetryDialog and onSystemError hide it
        // again.
        activity.showWaitDlgText(true, false);
        activity.getPresenter().onBuy(purchase);
    }

    /**
     * Network gate for purchases. Without a connection it shows a toast, records a failure and
     * returns false. With one it marks the card at index as selected and returns true, even for an
     * index outside 0 to 2, which changes no background.
     */
    public final boolean updateTabSelection(int index) {
        if (!CommonUtil.isNetworkConnected(this)) {
            ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
            trackPurchaseResult(false, 0, "network error: no network");
            return false;
        }

        if (index == 0) {
            weekLayout.setBackgroundResource(R.drawable.bg_vip_new_btn_sel);
            yearLayout.setBackgroundResource(R.drawable.bg_vip_new_btn);
            monthLayout.setBackgroundResource(R.drawable.bg_vip_new_btn);
        } else if (index == 1) {
            weekLayout.setBackgroundResource(R.drawable.bg_vip_new_btn);
            yearLayout.setBackgroundResource(R.drawable.bg_vip_new_btn_sel);
            monthLayout.setBackgroundResource(R.drawable.bg_vip_new_btn);
        } else if (index == 2) {
            weekLayout.setBackgroundResource(R.drawable.bg_vip_new_btn);
            yearLayout.setBackgroundResource(R.drawable.bg_vip_new_btn);
            monthLayout.setBackgroundResource(R.drawable.bg_vip_new_btn_sel);
        }

        return true;
    }

    public final void purchasePrice(int position) {

        // An index beyond the id list, for example position 2 with two plans, is recorded as a
        // parameter failure and nothing is bought.
        if (itemIds.size() <= position) {
            trackPurchaseResult(false, 0, "params error: priceList is empty");
            return;
        }
        String itemId = itemIds.get(position);
        // Billing must exist and have finished setup; otherwise an error dialog appears and the
        // failure is recorded.
        if (purchaseManager == null || !purchaseManager.isSetupFinished()) {
            CommonUtil.showSimpleDialog(this, getString(R.string.lp_google_play_server_error), R.string.btn_ok, (dialog, which) -> {
                dialog.dismiss();
            }).show();
            trackPurchaseResult(false, 0, "purchaseManager not init success yet");
            return;
        } else {
            // Launches the purchase flow with a listener bound to this activity.
            purchaseManager.purchase(this, itemId, new VipPurchaseListener(this));
        }
    }

    //---跟踪事件---
    public final void trackPurchaseResult(boolean result, int code, String msg) {
        String page = "";
        switch (pageFrom) {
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
        if (TextUtils.isEmpty(page)) {
            return;
        }
        TagRegisterPageBehaviorEvent behaviorEvent = new TagRegisterPageBehaviorEvent(result ? "subscriptionSuccess" : "subscriptionFail", page, code, msg);
        Agent.INSTANCE.onEvent(behaviorEvent);
    }
}
