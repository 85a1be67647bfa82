/*
 * Drives the profile and settings tab: onViewCreated binds the views, sends every clickable row to
 * the single onClick switch, and shows the server, country and ad-test rows only when
 * LogConfig.release is false. refreshSettings runs when the view is created, on every resume and
 * on throttled SettingEvents. It asks the presenter for user info when a stored account id exists;
 * the View callbacks updateUserInfo and updateSubscrip then fill the header and cache results in
 * AppPrefs. Fields such as userId, userNickname and likeCount carry the last loaded profile into
 * the click handlers. pendingShareId keeps the id returned by the share manager until the next
 * onResume releases it.
 */
package com.rendatia.android.livephoto.ui.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import base.util.UiUtils;

import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.rendatia.android.livephoto.ui.home.DialogCountryDialog;
import com.rendatia.android.livephoto.ui.home.DialogServerDialog;
import com.rendatia.android.livephoto.ui.home.DialogShareDialog;
import com.rendatia.android.livephoto.ui.profile.ProfileFollowActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.publish.SelectVideoActivity;
import com.rendatia.android.livephoto.ui.setting.presenter.ISetPresenter;
import com.google.android.ads.mediationtestsuite.MediationTestSuite;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.agent.TagRegisterPageEnterEvent;
import com.syvitia.im.core.eventbus.model.NotificationEvent;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.module.CoreService;
import com.syvitia.im.core.module.model.AppInfo;
import com.syvitia.im.core.module.model.ShareSdkInfo;
import com.syvitia.im.core.module.model.UserInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.module.system.model.Country;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.imageshow.ImageShow;

import app.ads2.AdManager;
import app.ads.AdAppInit;
import app.setting.listener.ServerDialogListener;
import app.setting.listener.CountryDialogListener;
import app.setting.listener.ShareDialogListener;
import app.setting.feedback.UserInfoPresenter;
import app.billing.AppPrefs;
import app.billing.BillingManager;
import app.common.CommonUtil;
import app.image2.ConfigStore;
import app.ui.tracker.TimeFormatter;
import app.ui.tracker.ToastUtil;
import app.log.LogConfig;
import app.stats.Agent;
import app.profile.listeners.LikeCountDialog;
import app.fragment.BasePresenterFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BasePresenterFragment<ISetPresenter> implements ISetPresenter.View, View.OnClickListener {
    /**
     * Label for the chosen server type, written by setServer.
     */
    public TextView serverText;
    /**
     * Shows the stored key_app_country code, set by refreshSettings and setCountry.
     */
    public TextView countryText;
    public DialogShareDialog shareDialog;
    public ImageView avatarImage;
    public TextView userNameText;
    public TextView userIdText;
    public TextView followCountText;
    public TextView followersCountText;
    public TextView likeCountText;
    public FrameLayout profileLayout;
    /**
     * Id from the last successful updateUserInfo, passed to the profile page on click; it stays 0
     * until a user has loaded.
     */
    public long userId;
    /**
     * Nickname and like count cached by updateUserInfo so the like dialog can be built without
     * another request.
     */
    public String userNickname;
    public int likeCount;
    public RelativeLayout goldLayout;
    public RelativeLayout inviteLayout;
    public RelativeLayout serverLayout;
    public RelativeLayout countryLayout;
    public RelativeLayout inviteCodeLayout;
    public FrameLayout subscriptionLayout;
    public TextView redNumText;
    public ImageView headBgImage;
    public ImageView vipIconImage;
    public TextView updateNumText;
    /**
     * Id returned by ShareManager.share; onResume releases it and resets it to 0.
     */
    public int pendingShareId;
    public LinearLayout unlockLayout;
    public ScrollView scrollView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_set, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        serverText = view.findViewById(R.id.txt_set_server);
        avatarImage = view.findViewById(R.id.img_item_home);
        userNameText = view.findViewById(R.id.txt_profile_user_name);
        userIdText = view.findViewById(R.id.txt_profile_user_id);
        followersCountText = view.findViewById(R.id.txt_profile_follower_count);
        followCountText = view.findViewById(R.id.txt_profile_follow_count);
        likeCountText = view.findViewById(R.id.txt_profile_like_count);
        profileLayout = view.findViewById(R.id.lay_set_profile);
        view.findViewById(R.id.lay_set_notice).setOnClickListener(this);
        view.findViewById(R.id.lay_set_download).setOnClickListener(this);
        view.findViewById(R.id.lay_set_faq).setOnClickListener(this);
        view.findViewById(R.id.lay_set_feedback).setOnClickListener(this);
        view.findViewById(R.id.lay_set_rate).setOnClickListener(this);
        view.findViewById(R.id.lay_set_settings).setOnClickListener(this);
        view.findViewById(R.id.lay_set_share).setOnClickListener(this);
        RelativeLayout paperLayout = view.findViewById(R.id.lay_set_my_paper);
        LinearLayout followLayout = view.findViewById(R.id.lay_profile_follow);
        LinearLayout followersLayout = view.findViewById(R.id.lay_profile_followers);
        LinearLayout likeLayout = view.findViewById(R.id.lay_profile_like);
        scrollView = view.findViewById(R.id.setting_scrollview);
        unlockLayout = view.findViewById(R.id.lay_set_un_lock);
        goldLayout = view.findViewById(R.id.lay_set_gold);
        inviteLayout = view.findViewById(R.id.lay_set_invite);
        inviteCodeLayout = view.findViewById(R.id.lay_set_invite_code);
        serverLayout = view.findViewById(R.id.lay_set_server);
        countryLayout = view.findViewById(R.id.lay_set_country);
        redNumText = view.findViewById(R.id.txt_red_num);
        subscriptionLayout = view.findViewById(R.id.lay_set_subscription);
        headBgImage = view.findViewById(R.id.img_head_bg_set);
        vipIconImage = view.findViewById(R.id.img_vip_icon);
        updateNumText = view.findViewById(R.id.txt_update_num);
        countryText = view.findViewById(R.id.txt_set_country);
        View adSuitView = view.findViewById(R.id.lay_set_ad_suit);
        View testDeviceView = view.findViewById(R.id.lay_set_ad_test_device);
        // Debug builds show the server, country and ad-tool rows; release builds remove the two ad
        // rows from their parents entirely.
        if (!LogConfig.release) {
            serverLayout.setVisibility(View.VISIBLE);
            countryLayout.setVisibility(View.VISIBLE);
            adSuitView.setVisibility(View.VISIBLE);
            adSuitView.setOnClickListener(this);
            testDeviceView.setVisibility(View.VISIBLE);
            testDeviceView.setOnClickListener(this);

            // The checkbox mirrors key_test_device_id, which the lay_set_ad_suit click reads
            // before launching the mediation test suite.
            boolean testDevice = AppPrefs.getBoolean2(getActivity(), "key_test_device_id", false);
            CheckBox checkBox = view.findViewById(R.id.cb_ad_test_device);
            checkBox.setChecked(testDevice);
            // Each toggle is written straight to preferences, so the next test-suite launch sees
            // it without any save step.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                AppPrefs.putPocketLiveValue(getActivity(), "key_test_device_id", Boolean.valueOf(isChecked));
            });
        } else {
            ((ViewGroup) adSuitView.getParent()).removeView(adSuitView);
            ((ViewGroup) testDeviceView.getParent()).removeView(testDeviceView);
        }

        followersCountText.setOnClickListener(this);
        followCountText.setOnClickListener(this);
        likeCountText.setOnClickListener(this);
        goldLayout.setOnClickListener(this);
        subscriptionLayout.setOnClickListener(this);
        countryLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        paperLayout.setOnClickListener(this);
        unlockLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        inviteCodeLayout.setOnClickListener(this);
        serverLayout.setOnClickListener(this);
        view.findViewById(R.id.lay_set_my_crystals).setOnClickListener(this);
        // Seeds the badge from the current unread count; later changes arrive through the
        // NotificationEvent handler.
        setRedDotCount(UiUtils.getUnreadCount(getHostActivity()));
        // onResume calls refreshSettings again, so a newly created view refreshes twice while it
        // starts.
        refreshSettings();

        // Registered after all views are bound, so the main-thread handlers never touch unset
        // fields. It is unregistered in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public ISetPresenter createPresenter() {
        // The presenter returned here is what getPresenter() hands back in refreshSettings; it
        // reports results through the View callbacks below.
        return new UserInfoPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingEvent event) {
        // Only ACTION_SETTING events count, and they are throttled per tab slot 4 to one refresh
        // every 2 seconds.
        if (event.action == SettingEvent.ACTION_SETTING) {
            long now = System.currentTimeMillis();
            long last = AppPrefs.getTabUpdateTime(getHostActivity(), 4);
            // With now = 10,000 and last = 8,500 the gap of 1,500 ms is skipped; with last = 7,000
            // the gap of 3,000 ms refreshes. The timestamp is stored only when a refresh actually
            // runs.
            if (now - last > 2000L) {
                refreshSettings();
                AppPrefs.setTabUpdateTime(getHostActivity(), 4, now);
            }
        }
    }

    @Override
    public void onSystemError(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh first so returning from any opened screen, such as a purchase or profile edit,
        // shows current data.
        refreshSettings();
        // Release runs on every resume, including when no share was started and the id is 0.
        share.sdk.ShareManager.release(pendingShareId);
        pendingShareId = 0;
    }

    /**
     * 设置
     */
    public void refreshSettings() {
        // 分享
        String shareJson = AppPrefs.getAppInfo(getHostActivity());
        String shareUrl = null;
        try {
            AppInfo appInfo = GsonUtil.gson.fromJson(shareJson, AppInfo.class);
            shareUrl = appInfo.getAppShare();
        } catch (Exception e) {
        }
        // Without network the method stops here, so the update badge, server label and country
        // label are not refreshed either.
        if (!checkNetworkAvailable(true)) {
            return;
        }
        // 用户基本信息
        long userId = ConfigMng.getInstance().loadLongKey("account_user_id", 0L);
        if (CommonUtil.isNetworkAvailable(getHostActivity())) {
            if (userId > 0L) {
                // The answer comes back asynchronously through updateUserInfo.
                getPresenter().getUserInfo();
            } else {
                // 未登录，需要重新请求
                NotificationEvent eventInfo = new NotificationEvent();
                // With no account id, a user request is posted on the bus, tagged with
                // activityType 4, rather than asking the presenter.
                eventInfo.action = NotificationEvent.EVENT_REQUEST_USER;
                eventInfo.activityType = 4;
                EventBus.getDefault().post(eventInfo);
            }
        }
        // The update badge follows the key_version_new flag, hidden when it is missing.
        if (AppPrefs.getBoolean2(getHostActivity(), "key_version_new", false)) {
            updateNumText.setVisibility(View.VISIBLE);
        } else {
            updateNumText.setVisibility(View.GONE);
        }
        // Default type is 1 when debugEnabled is set, else 3. clean is false, so billing state is
        // kept, though setServer still re-inits the ad cache.
        setServer(AppPrefs.getInt2(getHostActivity(), "key_server_type", LogConfig.debugEnabled ? 1 : 3), false);
        Country country = CoreService.getInstance().getCountryModule().getCurrentCountry();
        // Stores the detected region, or "US" when it is empty; this key is separate from
        // key_app_country shown below.
        if (!TextUtils.isEmpty(country.region)) {
            AppPrefs.putPocketLiveValue(getHostActivity(), "key_country_code_type", country.region);
        } else {
            AppPrefs.putPocketLiveValue(getHostActivity(), "key_country_code_type", "US");
        }
        // The label reads key_app_country, which setCountry writes, not the region just stored.
        countryText.setText(ConfigMng.getInstance().loadStringKey("key_app_country", "US"));
        countryText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Most rows are gated by checkNetworkAvailable(true). Invite, subscription and unlock
        // instead check isNetworkConnected and show a tip toast when offline.
        switch (v.getId()) {
            // 点头像或用户名进入个人页面
            case R.id.lay_set_profile: {
                if (checkNetworkAvailable(true)) {
                    // Uses the cached userId, which is 0 until updateUserInfo has succeeded.
                    ProfileUserActivity.start(getHostActivity(), userId, 0);
                }
                break;
            }
            case R.id.txt_profile_follow_count: {
                // 我的关注
                if (checkNetworkAvailable(true)) {
                    // First argument 0 opens the following list, while the followers case passes
                    // 1; both pass the same 106.
                    ProfileFollowActivity.start(getHostActivity(), 0, 106);
                }
                break;
            }
            case R.id.txt_profile_follower_count: {
                // 粉丝
                if (checkNetworkAvailable(true)) {
                    ProfileFollowActivity.start(getHostActivity(), 1, 106);
                }
                break;
            }
            case R.id.txt_profile_like_count: {
                // 点赞提示
                LikeCountDialog likeCountDialog = new LikeCountDialog(getHostActivity(), userNickname, likeCount);
                // The dialog is created lazily, only when the object has none yet.
                if (likeCountDialog.dialog == null) {
                    likeCountDialog.dialog = CommonUtil.createFullScreenDialog(likeCountDialog.getContext(), likeCountDialog, true);
                }
                likeCountDialog.dialog.show();
                break;
            }
            case R.id.lay_set_settings: {
                // 设置
                SettingHomeActivity.start(getHostActivity());
                break;
            }
            case R.id.lay_set_download: {
                // 下载
                SelectVideoActivity.launchWithTitle(getHostActivity(), "extrs_paper_download", getString(R.string.lp_me_txt_download));
                break;
            }
            case R.id.lay_set_faq: {
                // FAQ
                if (checkNetworkAvailable(true)) {
                    String faqJson = AppPrefs.getAppInfo(getHostActivity());
                    try {
                        // Parsing the cached app info can fail or yield null; the exception is
                        // swallowed and no page opens.
                        AppInfo appInfo = GsonUtil.gson.fromJson(faqJson, AppInfo.class);
                        BrowserWebActivity.start(getHostActivity(), getString(R.string.lp_me_txt_questions), appInfo.getFaq(), false);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case R.id.lay_set_feedback: {
                // 意见反馈
                if (checkNetworkAvailable(true)) {
                    SystemReportActivity.start(getHostActivity());
                }
                // The event is tracked whether or not the network check passed.
                trackEvent("05060000");
                break;
            }
            case R.id.lay_set_rate: {
                // 商店评级
                if (getHostActivity() == null) {
                    // Leaves onClick without opening the store when the fragment is detached.
                    return;
                }
                if (checkNetworkAvailable(true)) {
                    CommonUtil.openAppStore(getHostActivity());
                }
                break;
            }
            case R.id.lay_set_gold: {
                // 金币
                if (checkNetworkAvailable(true)) {
                    TaskActivity.launch(getHostActivity());
                }
                break;
            }
            case R.id.lay_set_invite: {
                // 邀请有奖
                if (!CommonUtil.isNetworkConnected(getHostActivity())) {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    return;
                }
                MyInviteActivity.start(getHostActivity());
                break;
            }
            case R.id.lay_set_invite_code: {
                // 输入邀请码
                if (checkNetworkAvailable(true)) {
                    InviteCodeActivity.start(getHostActivity());
                }
                break;
            }
            case R.id.lay_set_share: {
                // 分享
                String shareJson = AppPrefs.getAppInfo(getHostActivity());
                try {
                    // A failure to parse the cached app info skips the share dialog silently.
                    AppInfo appInfo = GsonUtil.gson.fromJson(shareJson, AppInfo.class);
                    String shareUrl = appInfo.getAppShare();
                    // The listener gets this fragment so the chosen share target can come back to
                    // it.
                    shareDialog = new DialogShareDialog(getHostActivity(), null, new ShareDialogListener(this));
                    ShareSdkInfo info = new ShareSdkInfo();
                    info.setUrl(shareUrl);
                    // Share type 1 with only the URL set; title and other fields stay at
                    // ShareSdkInfo defaults.
                    info.setType(1);
                    shareDialog.share(getHostActivity(), info);
                } catch (Exception e) {
                }
                break;
            }
            case R.id.lay_set_notice: {
                // 消息通知
                if (checkNetworkAvailable(true)) {
                    MyMessageActivity.start(getHostActivity(), 0);
                }
                break;
            }
            case R.id.lay_set_server: {
                // 服务器模式
                DialogServerDialog dialog = new DialogServerDialog(getHostActivity(), "", new ServerDialogListener(this));
                if (dialog.dialog == null) {
                    dialog.dialog = CommonUtil.createFullScreenDialog(dialog.getContext(), dialog, true);
                }
                dialog.dialog.show();
                break;
            }
            case R.id.lay_set_country: {
                // 国家模式
                DialogCountryDialog dialog = new DialogCountryDialog(getHostActivity(), "", new CountryDialogListener(this));
                if (dialog.dialog == null) {
                    dialog.dialog = CommonUtil.createFullScreenDialog(dialog.getContext(), dialog, true);
                }
                dialog.dialog.show();
                break;
            }
            case R.id.lay_set_subscription: {
                // 订阅
                trackEvent("05080000");
                if (!CommonUtil.isNetworkConnected(getHostActivity())) {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    return;
                }
                ManageSubScripActivity.launch(getHostActivity());
                break;
            }
            case R.id.lay_set_my_paper: {
                // 我的壁纸
                if (checkNetworkAvailable(true)) {
                    PaperManageActivity.start(getHostActivity(), 0);
                }
                break;
            }
            case R.id.lay_set_un_lock: {
                // 解锁全部
                TagRegisterPageEnterEvent eventTag = new TagRegisterPageEnterEvent("userPageRecomSubscription");
                Agent.instance.onEvent(eventTag);
                trackEvent("05070000");
                if (!CommonUtil.isNetworkConnected(getHostActivity())) {
                    ToastUtil.showTip(R.string.lp_txt_video_tips_network1);
                    return;
                }
                // Reads the user JSON cached in preferences; if it is missing or can't be parsed,
                // the tap does nothing.
                String userInfo = AppPrefs.getUserInfo(getHostActivity());
                UserInfo userInfo1 = null;
                try {
                    userInfo1 = GsonUtil.gson.fromJson(userInfo, UserInfo.class);
                } catch (Exception e) {
                }
                if (userInfo1 == null) {
                    return;
                }
                int type = AppPrefs.getGuideType(getHostActivity());
                // Subscription type 4 with guide type other than 1 opens VipSubScripActivity. For
                // example type 4 with guide 2 goes there, while type 4 with guide 1, or any other
                // subscription type, opens VipActivity.
                if (userInfo1.getSubscriptionType() == 4
                        && type != 1) {
                    VipSubScripActivity.start(getHostActivity(), 330);
                } else {
                    VipActivity.start(getHostActivity(), 330);
                }

                break;
            }
            case R.id.lay_set_ad_suit: {
                // 广告测试套件
                if (AppPrefs.getBoolean2(getActivity(), "key_test_device_id", false)) {
                    MediationTestSuite.addTestDevice(AdManager.getTestDeviceId(getActivity()));
                }
                // Launches with the AdMob app id taken from string resources.
                MediationTestSuite.launch(getActivity(), getString(R.string.admob_app_id));
                break;
            }
            case R.id.lay_set_my_crystals: {
                // 我的水晶
                if (checkNetworkAvailable(true)) {
                    MyCrystalsActivity.start(getHostActivity());
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 分享
     */
    public final void share(int type, ShareSdkInfo info) {
        // A null info or a detached fragment ends the call without sharing.
        if (info == null) {
            return;
        }
        FragmentActivity activity = getHostActivity();
        if (activity == null) {
            return;
        }
        // The returned id replaces any earlier one and is released in the next onResume.
        pendingShareId = share.sdk.ShareManager.share(activity, info.getTitle(), type, info, null);
    }

    /**
     * 切换服务器
     */
    public final void setServer(int type, boolean clean) {
        // Returns early when detached, since labels and preferences need the host activity.
        if (getHostActivity() == null) {
            return;
        }
        String url = AppPrefs.getServerUrl(getHostActivity());
        // Types 3, 1 and 2 each set a label and key_server_url from the server.url system
        // property, with the given fallback; any other type changes neither.
        if (type == 3) {
            serverText.setText("外网服");
            AppPrefs.putPocketLiveValue(getHostActivity(), "key_server_url", System.getProperty("server.url", "https://api.server.example"));
        } else if (type == 1) {
            serverText.setText("开发服");
            AppPrefs.putPocketLiveValue(getHostActivity(), "key_server_url", System.getProperty("server.url", "https://api.server.example"));
        } else if (type == 2) {
            serverText.setText("测试服");
            AppPrefs.putPocketLiveValue(getHostActivity(), "key_server_url", System.getProperty("server.url", "https://api.server.example"));
        }
        // Runs on every call, including the refreshSettings call where clean is false.
        AdAppInit.initAdCache();
        // clean is true only for an explicit switch: it clears the last purchase, marks inventory
        // unloaded and restarts ad setup.
        if (clean) {
            // 切换服务器，清除支付与广告缓存
            BillingManager.Companion companion = BillingManager.Companion;
            companion.setLastPurchase(null);
            companion.setInventoryLoaded(false);
            AdAppInit.onAppStart(getHostActivity());
        }
        serverText.setVisibility(View.VISIBLE);
    }

    /**
     * 国家模式
     */
    public final void setCountry(int type, boolean clean) {
        // Each type maps to a country code: 0 CN, 1 US, 2 CA, 3 JP, 4 BR, 5 PH, 6 ID. Any other
        // type keeps the "US" default, so type 3 gives "JP" and type 9 gives "US".
        ConfigStore mng = ConfigMng.getInstance();
        String country = "US";
        if (type == 1) {
            country = "US";
        } else if (type == 0) {
            country = "CN";
        } else if (type == 2) {
            country = "CA";
        } else if (type == 3) {
            country = "JP";
        } else if (type == 4) {
            country = "BR";
        } else if (type == 5) {
            country = "PH";
        } else if (type == 6) {
            country = "ID";
        }
        countryText.setText(country);
        countryText.setVisibility(View.VISIBLE);
        // Saved then committed asynchronously; refreshSettings reads this key back for the label.
        mng.saveStringKey("key_app_country", country);
        mng.commitAsync();
        if (clean) {
            // Falls back to the application context when detached, so ad setup still gets a
            // context.
            Context context = getHostActivity();
            if (context == null) {
                context = AppCore.getInstance().getAppContext();
            }
            AdAppInit.onAppStart(context);
        }
    }


    /**
     * 加载订阅
     */
    @Override
    public void updateSubscrip(int errorCode, String errorMsg, String s) {
        // On success the raw subscription string is cached under key_subscrip_list; otherwise the
        // error message is shown as a toast.
        if (errorCode == 0) {
            AppPrefs.putPocketLiveValue(getHostActivity(), "key_subscrip_list", s);
        } else {
            ToastUtil.showMessage(errorMsg);
        }
    }

    /**
     * 加载用户信息
     */
    @Override
    public void updateUserInfo(int errorCode, UserInfo info) {
        // The wait dialog is hidden first, so it closes even on an error code or null info.
        showWaitDlgDefault(false);
        if (errorCode == 0) {
            // A null info on success leaves the header and cached fields unchanged.
            if (info == null) {
                return;
            }
            // Scrolls back to the top each time fresh user info is applied.
            scrollView.scrollTo(0, 0);
            // Stores the subscription type so other screens can read it from preferences.
            AppPrefs.putPocketLiveValue(getHostActivity(), "key_user_sub_type", Integer.valueOf(info.getSubscriptionType()));
            // Types 1 and 2 count as VIP: show the badge and VIP head background and hide the
            // unlock row. All other types hide the badge, clear the name icon and show the unlock
            // row.
            if (1 == info.getSubscriptionType() || 2 == info.getSubscriptionType()) {
                vipIconImage.setVisibility(View.VISIBLE);
                headBgImage.setBackgroundResource(R.drawable.bg_profile_head_circle_vip);
                unlockLayout.setVisibility(View.GONE);
                userNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                        getResources().getDrawable(R.drawable.ic_user_vip), null);
            } else {
                vipIconImage.setVisibility(View.GONE);
                unlockLayout.setVisibility(View.VISIBLE);
                userNameText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            }
            userNameText.setText(info.getNickname());
            ImageShow.getInstance().displayImageByRound(getHostActivity(), info.getAvatar(), avatarImage, 40, R.drawable.ic_homepage_defaultavatar);
            userIdText.setText("ID: " + info.getId());
            // Counts go through formatCount before display.
            likeCountText.setText(TimeFormatter.formatCount(info.getLikeCount()));
            followCountText.setText(TimeFormatter.formatCount(info.getFollowCount()));
            followersCountText.setText(TimeFormatter.formatCount(info.getFansCount()));
            // Cached for the click handlers: profile navigation uses userId, and the like dialog
            // uses nickname and count.
            userId = info.getId();
            userNickname = info.getNickname();
            likeCount = info.getLikeCount();
        }
    }

    /**
     * For example, 150 shows "99+", 5 shows "5", and 0 or any negative count hides the badge.
     */
    public final void setRedDotCount(long count) {
        if (count > 99L) {
            redNumText.setText("99+");
            redNumText.setVisibility(View.VISIBLE);
        } else if (count > 0L) {
            redNumText.setText(String.valueOf(count));
            redNumText.setVisibility(View.VISIBLE);
        } else {
            redNumText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Matches the register call at the end of onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationEvent event) {
        // Only EVENT_COUNT_MSG updates the badge, and only while a host activity exists.
        if (event.action == NotificationEvent.EVENT_COUNT_MSG) {
            FragmentActivity activity = getHostActivity();
            if (activity != null) {
                setRedDotCount(UiUtils.getUnreadCount(activity));
            }
        }
    }

    /**
     * Static entry that forwards to setServer on the given fragment for code holding only a
     * reference to it.
     */
    public static void applyServerType(SettingFragment owner, int type, boolean clean) {
        owner.setServer(type, clean);
    }

    /**
     * Static entry that forwards to setCountry on the given fragment.
     */
    public static void applyCountryType(SettingFragment owner, int type, boolean clean) {
        owner.setCountry(type, clean);
    }

    /**
     * Static entry that forwards to share, which ignores null info or a detached fragment.
     */
    public static void shareFragment(SettingFragment owner, int type, ShareSdkInfo info) {
        owner.share(type, info);
    }
}
