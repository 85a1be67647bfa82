/*
 * Shows a settings screen with three clickable rows (the title bar, a subscription row and a
 * manage row), all routed through one onClick by view id. Each row action records tracking events
 * before acting. The subscription row reads the stored user-info JSON and picks one of two VIP
 * screens. The activity also closes itself when a matching SettingEvent arrives.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.TagRegisterPageEnterEvent;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.utils.GsonUtil;

import app.billing.AppPrefs;
import app.ui.tracker.ToastUtil;
import app.stats.Agent;
import app.common.CommonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageSubScripActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ManageSubScripActivity.class.getSimpleName();
    public RelativeLayout titleLayout;
    public LinearLayout subscriptionItem;
    public RelativeLayout manageItem;


    /**
     * Starts the screen from any Activity with an explicit Intent and no extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ManageSubScripActivity.class));
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Views without an id return View.NO_ID (-1), so they fail this test and are ignored.
        if (i > 0) {
            switch (i) {
                case R.id.lay_set_manage:
                    BaseActivity.trackEvent("05070200");
                    Agent.instance.onEvent(new TagRegisterPageEnterEvent("downloadPageRecomSubscription"));

                    // The app store opens only when a network is available; otherwise a tip toast
                    // is shown.
                    if (CommonUtil.isNetworkAvailable(this)) {
                        CommonUtil.openAppStore(this);
                    } else {
                        ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    }

                    break;
                case R.id.lay_set_subscription:
                    BaseActivity.trackEvent("05070100");
                    Agent.instance.onEvent(new TagRegisterPageEnterEvent("subsMgrRecomSubscription"));
                    String userInfoStr = AppPrefs.getUserInfo(this);
                    UserInfo userInfo = null;
                    // A parse failure leaves userInfo null, so the click returns below without
                    // navigating.
                    try {
                        userInfo = GsonUtil.gson.fromJson(userInfoStr, UserInfo.class);
                    } catch (Exception e) {}

                    if (userInfo == null) {
                        return;
                    }
                    int type = AppPrefs.getGuideType(this);
                    // Only subscription type 4 combined with a guide type other than 1 leads to
                    // VipSubScripActivity; every other case opens VipActivity with the same
                    // argument.
                    if (userInfo.getSubscriptionType() == 4 && type != 1) {
                        VipSubScripActivity.start(this, 783);
                    } else {
                        VipActivity.start(this, 783);
                    }

                    break;
                case R.id.lay_title:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_subscription);

        titleLayout = findViewById(R.id.lay_title);
        subscriptionItem = findViewById(R.id.lay_set_subscription);
        manageItem = findViewById(R.id.lay_set_manage);

        // set click
        titleLayout.setOnClickListener(this);
        subscriptionItem.setOnClickListener(this);
        manageItem.setOnClickListener(this);

        String appInfoStr = AppPrefs.getAppInfo(this);
        try {
            AppInfo appInfo = GsonUtil.gson.fromJson(appInfoStr, AppInfo.class);
        } catch (Exception e) {
        }
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingEvent settingEvent) {
        // Only action 102 closes the screen; every other SettingEvent is ignored.
        if (settingEvent.action == 102) {
            finish();
        }
    }

}
