/*
 * Hosts the app's five-tab home screen and runs the startup work around it. onCreate wires each
 * TabButton to a TabPage held in tabAttributes. handleIntent then picks the starting tab through
 * tabChangeListener, which shows that tab's fragment and hides the rest, and routes any push
 * JumpParam to another screen. The presenter answers through the IMainPresenter.View callbacks
 * with config, version, notification counts and task lists, which update tab badges, AppPrefs
 * slots and a one-second timer for the current daily task. EventBus is registered in onCreate and
 * unregistered in onFinish, where the timer, tab pages and billing helper are also released.
 */
package com.rendatia.android.livephoto.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;
import app.billing.VideoFileUtils;
import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import androidx.core.app.NotificationManagerCompat;

import bolts.Task;

import com.android.billingclient.api.Purchase;
import com.rendatia.android.livephoto.R;
import com.rendatia.android.livephoto.notification.JumpParam;
import com.rendatia.android.livephoto.ui.home.DialogConfirmCancelDialog;
import com.rendatia.android.livephoto.ui.home.DialogRatingsDialog;
import com.rendatia.android.livephoto.ui.home.DialogUpdateMustDialog;
import com.rendatia.android.livephoto.ui.home.PaperDetailActivity;
import com.rendatia.android.livephoto.ui.home.PaperListDetailActivity;
import com.rendatia.android.livephoto.ui.main.atttibute.AttributeCoin;
import com.rendatia.android.livephoto.ui.main.atttibute.AttributeHome;
import com.rendatia.android.livephoto.ui.main.atttibute.AttributePublish;
import com.rendatia.android.livephoto.ui.main.atttibute.AttributeSearch;
import com.rendatia.android.livephoto.ui.main.atttibute.AttributeSet;
import com.rendatia.android.livephoto.ui.main.presenter.IMainPresenter;
import com.rendatia.android.livephoto.ui.profile.ProfileFollowActivity;
import com.rendatia.android.livephoto.ui.profile.ProfileUserActivity;
import com.rendatia.android.livephoto.ui.search.SearchNewActivity;
import com.rendatia.android.livephoto.ui.setting.MyMessageActivity;
import com.rendatia.android.livephoto.ui.setting.OpenPermissionActivity;
import com.syvitia.app.framework.wl.ui.widget.TabButton;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.im.core.agent.MessageEnterEvent;
import com.syvitia.im.core.eventbus.model.MainAdEvent;
import com.syvitia.im.core.eventbus.model.NotificationEvent;
import com.syvitia.im.core.eventbus.model.SettingEvent;
import com.syvitia.im.core.module.model.PushInfo;
import com.syvitia.im.core.module.model.TaskInfo;
import com.syvitia.im.core.module.model.TaskListInfo;
import com.syvitia.im.core.module.model.VertionInfo;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.im.core.utils.GsonUtil;
import com.syvitia.im.core.utils.TypeUtil;
import com.syvitia.widget.ResizeRelativeLayout;

import app.account.AccountSyncScheme;
import app.ads2.AdManager;
import app.ads2.RewardedAdHelper;
import app.analytics.DayTwoRetentionTracker;
import app.analytics.EventDispatcher;
import app.analytics.IggLaunchTracker;
import app.analytics.SignUpTracker;
import app.billing.AppPrefs;
import app.billing.BillingManager;
import app.billing.JsonUtils;
import app.common.CommonUtil;
import app.image2.ConfigStore;
import app.image2.prefs.PreferenceHelper;
import app.log.LogConfig;
import app.log.UiLog;
import app.main.listener.MainAdListener;
import app.main.listener.MainDialogListener;
import app.main.listener.MainInventoryListener;
import app.main.listener.MainTabs;
import app.main.listener.MainTimerTask;
import app.main.presenter.MainPresenter;
import app.main.tab.TabPage;
import app.notify.FcmHelper;
import app.notify.NotifyManager;
import app.paper.detail.ViewRemover;
import app.remote.AppConfigSaver;
import app.remote.UserModule;
import app.stats.Agent;
import app.text.StringUtils;
import app.ui.tracker.ActivityStack;
import app.ui.tracker.TimeFormatter;
import app.ui.tracker.ToastUtil;
import app.util.DisposableUtil;

import com.google.android.gms.ads.InterstitialAd;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.acra.ACRA;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<IMainPresenter> implements View.OnClickListener, IMainPresenter.View {
    public static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Static, so it spans every instance in the process: the launch interstitial is attempted at
     * most once per process, because the first attempt clears it whether or not an ad shows.
     */
    public static volatile boolean firstAdPending = true;
    /**
     * Index of the tab shown, or -1 before any tab is chosen. It is static, so a new instance may
     * see the previous instance's value until onCreate resets it.
     */
    public static int currentTab = -1;
    /**
     * One TabPage per tab, indexed 0 home, 1 search, 2 publish, 3 coin, 4 settings. These indexes
     * are the values the "curr_fragment" extra is clamped to and the ones tabChangeListener maps
     * to a SettingEvent.
     */
    public TabPage[] tabAttributes = new TabPage[5];
    public ResizeRelativeLayout rootLayout;
    public boolean fromLoading;
    /**
     * Daily tasks appended by updateList; mTaskIndex points into this list, and -1 means no task
     * is being timed.
     */
    public List<TaskInfo> mDailyTaskList = new ArrayList<>();
    public int mTaskIndex = -1;
    /**
     * Seconds the current task's condition requires, set by startTaskCountdown; a timer is
     * scheduled only when this is positive.
     */
    public long mTaskCountdownSeconds = 0;
    /**
     * Seeded from the persisted "key_online_time" in startTaskCountdown and reset to 0 by
     * cancelTimer.
     */
    public long onlineSeconds = 0;
    /**
     * cancelTimer sets this to null because a cancelled java.util.Timer cannot take new tasks;
     * startTaskCountdown creates a fresh one in that case.
     */
    public Timer timer = new Timer();
    /**
     * Created only on the billing path of EVENT_REQUEST_USER, and kept so onFinish can call
     * onDestroy on it.
     */
    public BillingManager purchaseHelper;
    /**
     * onCreate clears this, so the onResume that follows creation skips the dialog and streak
     * checks and sets it back to true; every later resume runs them.
     */
    public boolean skipResumeCheck = true;
    /** The start time stored before this launch replaced it; the streak check measures from it. */
    public long lastStartTimestamp;

    public static long getOnlineSeconds(MainActivity activity) {
        return activity.onlineSeconds;
    }

    public static long incrementOnlineSeconds(MainActivity activity) {
        // Post-increment: returns the value before adding one, so a count of 5 returns 5 and
        // leaves 6 in the field.
        return activity.onlineSeconds ++;
    }

    public static long getTaskCountdownSeconds(MainActivity activity) {
        return activity.mTaskCountdownSeconds;
    }

    public static void startMainActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * The flags bring an existing instance to the top and clear activities above it. The extra is
     * read by handleIntent into fromLoading, one of the conditions for the launch interstitial.
     */
    public static void startFromLoading(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("IS_FROM_LOADING", true);
        context.startActivity(intent);
    }

    /**
     * fragId travels as "curr_fragment", which handleIntent clamps to 0..4. funType travels as
     * "sub_fun" and is passed to that tab's onTabReselected, with -1 when absent.
     */
    public static void startWithFragment(Context context, int fragId, int funType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("curr_fragment", fragId);
        intent.putExtra("sub_fun", funType);
        context.startActivity(intent);
    }

    /**
     * The parcelable travels under "action_jump"; handleIntent routes it only when no saved state
     * is being restored.
     */
    public static void startFromJump(Context context, JumpParam param) {
        UiLog.debugLink("startMainActivity 11");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("action_jump", param);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view){

    }

    /**
     * Moves the persisted online seconds into onlineSeconds and zeroes the stored value, so the
     * same seconds are not loaded twice. When mTaskIndex is -1 or past the end of the list, the
     * timer is cancelled, which also zeroes onlineSeconds. Otherwise the current task's condition
     * seconds become the countdown, and a MainTimerTask for that task id runs every second after a
     * one-second delay. A task needing 0 seconds schedules nothing.
     */
    public final void startTaskCountdown() {
        ConfigStore configMng = ConfigMng.getInstance();
        onlineSeconds = configMng.loadLongKey("key_online_time", 0L);
        configMng.saveLongKey("key_online_time", 0L);
        configMng.commitAsync();
        if (mTaskIndex < 0 || mDailyTaskList == null || mTaskIndex >= mDailyTaskList.size()) {
            cancelTimer();
            return;
        }
        mTaskCountdownSeconds = mDailyTaskList.get(mTaskIndex).getConditionParam().getSecond();
        long curNo = mDailyTaskList.get(mTaskIndex).getId();
        if (mTaskCountdownSeconds > 0) {
            MainTimerTask task = new MainTimerTask(this, curNo);
            // Needed after cancelTimer has nulled the timer; scheduling on a cancelled Timer
            // throws IllegalStateException.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(task, 1000L, 1000L);
        }
    }

    /**
     * Also zeroes onlineSeconds, so an out-of-range task index in startTaskCountdown discards the
     * seconds that were just loaded.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        onlineSeconds = 0;
    }

    /**
     * Picks the dialog title and message for the saved "language", or the device language if none
     * is saved, and falls back to the default text when the maps lack that key. A server number
     * newer than the installed version code sets "key_version_new" and shows the update dialog.
     * Forced updates (isForce 1) show it on every call; others show it at most once per 24 hours,
     * tracked in dialog-update slot 2. An equal or older number clears the flag. The dialog's
     * action opens the app store only while the network is connected.
     */
    public final void checkVersionUpdate(VertionInfo vertionInfo) {
        if (vertionInfo == null) {
            return;
        }
        String language = ConfigMng.getInstance().loadStringKey("language", "");
        if (TextUtils.isEmpty(language)) {
            language = Locale.getDefault().getLanguage();
        }
        String defaultTitle = vertionInfo.getDefaultTitle();
        String defaultMessage = vertionInfo.getDefaultMessage();
        Map<String, String> titleMaps = vertionInfo.getTitle();
        Map<String, String> messagesMaps = vertionInfo.getMessage();
        String title = titleMaps.containsKey(language) ? titleMaps.get(language) : defaultTitle;
        String message = messagesMaps.containsKey(language) ? messagesMaps.get(language) : defaultMessage;
        long vetion = vertionInfo.getNumber();
        long curvertion = CommonUtil.getVersionCode(this);
        int isForce = vertionInfo.getIsForced();
        long lasttipTime = AppPrefs.getDialogUpdateTime(this, 2);
        long curTime = System.currentTimeMillis();
        // The stored version code is written with the current code the first time it is missing,
        // and it is used only in the log line below.
        long localversion = AppPrefs.getLong2(this, "key_vertion_code", 0);
        if (localversion == 0) {
            AppPrefs.putPocketLiveValue(this, "key_vertion_code", curvertion);
            localversion = curvertion;
        }
        UiLog.debug(TAG, "curvertion: " + curvertion + " vetion: " + vetion + " localversion: " + localversion);
        if (vetion > curvertion) {
            AppPrefs.putPocketLiveValue(this, "key_version_new", true);
            if (isForce == 1) {
                new DialogUpdateMustDialog(this, title, message, isForce, () -> {
                    if (CommonUtil.isNetworkConnected(this)) {
                        CommonUtil.openAppStore(this);
                    }
                }).show();
            } else{
                // 24 * 60 * 60 * 1000 = 86,400,000 ms. For example, a last tip 23 hours ago is
                // skipped, while one 25 hours ago shows the dialog and stores the new time.
                if (curTime - lasttipTime >= 24 * 60 * 60 * 1000) {
                    AppPrefs.setDialogUpdateTime(this, 2, curTime);
                    new DialogUpdateMustDialog(this, title, message, isForce, () -> {
                        if (CommonUtil.isNetworkConnected(this)) {
                            CommonUtil.openAppStore(this);
                        }
                    }).show();
                }
            }
        } else {
            AppPrefs.putPocketLiveValue(this, "key_version_new", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before the layout is inflated.
        ConfigMng.initLanguageConfig(this);
        super.onCreate(savedInstanceState);
        // A MainActivity that is not the root of its task finishes at once, before any view, tab
        // or EventBus setup.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);
        // Read before the overwrite on the next line, so lastStartTimestamp holds the previous
        // launch time. On a first launch the default is now, which makes the streak check count
        // zero days.
        lastStartTimestamp = AppPrefs.getLong2(this, "key_recently_app_start_timestamp", System.currentTimeMillis());
        AppPrefs.putPocketLiveValue(this, "key_recently_app_start_timestamp", System.currentTimeMillis());
        rootLayout = (ResizeRelativeLayout) findViewById(R.id.rl_root);
        LinearLayout mBottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        setTitle("LanroTra");
        // The tip overlay covers the whole root layout, and tapping it removes it through
        // ViewRemover. Slot 4 is cleared right away, so the overlay is added only while that flag
        // is still set.
        if ( AppPrefs.isPaperUserTipShown(this, 4) ) {
            final View v = View.inflate(this,R.layout.dialog_home_template_tip,null);
            View container = v.findViewById(R.id.lay_detail_scroll_tip);
            container.setOnClickListener((v1)-> {
                ViewRemover.reportAndRemove(rootLayout, v, container);
            });
            rootLayout.addView(v,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            AppPrefs.setPaperUserTip(this, 4, false);
        }
        // The first-run guide takes precedence and also stamps dialog slot 1, so the notification
        // prompt waits at least a day. Otherwise, with notifications off, the prompt shows at most
        // once per 86,400,000 ms.
        if (AppPrefs.isFirstHomeGuide(this)) {
            HomeGuideOneActivity.launch(this);
            AppPrefs.setDialogUpdateTime(this, 1, System.currentTimeMillis());
        } else if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            long lasttipTime = AppPrefs.getDialogUpdateTime(this, 1);
            long curTime = System.currentTimeMillis();
            if (curTime - lasttipTime > 24 * 60 * 60 * 1000) {
                AppPrefs.setDialogUpdateTime(this, 1, curTime);
                CommonUtil.showDialogByResource(this,R.string.lp_system_notice_open,R.string.btn_ok,R.string.lp_comment_button_cancel
                    , (dialog, which) -> {
                        Intent intent = new Intent();
                        // Android 8.0 and later read the package from
                        // "android.provider.extra.APP_PACKAGE"; earlier versions read
                        // "app_package" and "app_uid".
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // android 8.0引导
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                        } else {
                            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);
                        }
                        startActivity(intent);
                    },null).show();
            }
        }
        TabButton tbHome = ((TabButton) findViewById(R.id.tabbutton_home)).setOnCheckedChanged(tabChangeListener);
        TabButton tbSearch = ((TabButton) findViewById(R.id.tabbutton_search)).setOnCheckedChanged(tabChangeListener);
        TabButton tbPublish = ((TabButton) findViewById(R.id.tabbutton_publish)).setOnCheckedChanged(tabChangeListener);
        TabButton tbPoint = ((TabButton) findViewById(R.id.tabbutton_coin)).setOnCheckedChanged(tabChangeListener);
        TabButton tbSetting = ((TabButton) findViewById(R.id.tabbutton_set)).setOnCheckedChanged(tabChangeListener);
        tabAttributes[0] = new AttributeHome(tbHome,this);
        tabAttributes[1] = new AttributeSearch(tbSearch,this);
        tabAttributes[2] = new AttributePublish(tbPublish,this);
        tabAttributes[3] = new AttributeCoin(tbPoint,this);
        tabAttributes[4] = new AttributeSet(tbSetting,this);
        setTitleBarVisible(false);
        // Reset because currentTab is static. With -1, the first handleIntent call always takes
        // the change path and adds the fragment.
        currentTab = -1;
        // Must run before the ad block below, because it sets fromLoading from the launch intent.
        handleIntent(getIntent(), savedInstanceState, false);
        DisposableUtil.init(getApplication());
        FcmHelper.getInstance(this).registerFcm();
        EventDispatcher.scheduleWithBackoff(new EventDispatcher.LogEventTask(this, "fb_mobile_complete_registration"));
        EventDispatcher.scheduleWithBackoff(new EventDispatcher.LogEventTask(this, "app_launch"));

        // The network operator name and device language are saved to the config store and
        // committed asynchronously.
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = tm.getNetworkOperatorName();
        ConfigStore store = ConfigMng.getInstance(this);
        store.saveStringKey("key_phone_carrier", carrierName);
        store.saveStringKey("key_phone_language", Locale.getDefault().getLanguage());
        store.commitAsync();
        // Registration comes before the sticky MainAdEvent posts below; sticky events also reach
        // subscribers that register later.
        EventBus.getDefault().register(this);

        // Clears the slot 3 interstitial listener, so a listener left by an earlier instance does
        // not receive ad callbacks.
        AdManager.DefaultInstance.INSTANCE.setInterstitialListener(null, 3);
        boolean isShow = false;
        // The launch interstitial is tried only when the activity was started from loading, not
        // yet tried in this process, and there is no active subscription. If the ad is missing or
        // not loaded, the listener is removed again and MainAdEvent(true) is posted as in the else
        // branch. When the ad shows, MainAdListener stays installed instead.
        if (fromLoading && firstAdPending && !UserModule.isSubscriptionActive(this)) {
            firstAdPending = false;
            AdManager.DefaultInstance.INSTANCE.setInterstitialListener(new MainAdListener(this), 3);
            new RewardedAdHelper();
            Agent.instance.onEvent("02010305");
            InterstitialAd ad = AdManager.DefaultInstance.INSTANCE.getInterstitialAd(this, 3);
            if ( ad == null ) {
                Agent.instance.onEvent("02010328");
            }
            else if (ad.isLoaded()) {
                ad.show();
                isShow = true;
            }
            if (!isShow) {
                AdManager.DefaultInstance.INSTANCE.setInterstitialListener(null, 3);
                EventBus.getDefault().postSticky(new MainAdEvent(true));
            }
        } else {
            EventBus.getDefault().postSticky(new MainAdEvent(true));
        }

        AccountSyncScheme.getInstance(this).enable();

        skipResumeCheck = false;
        // Deferred by 800 ms on the main thread. When AppPrefs.enabledFlag is unset, two cached
        // lists are removed from the "POCKET_LIVE" preferences and the flag is set, so this
        // happens once per process. The presenter loads run only for a signed-in user (id above 0)
        // with a connection. The trackers start in the background, and any exception is only
        // printed.
        Observable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext((l) -> {
                if (!AppPrefs.enabledFlag) {
                    PreferenceHelper.getPreferences(this, "POCKET_LIVE").edit().remove("key_wallpaper_home_recommend").remove("key_detail_paper_list").apply();
                    AppPrefs.enabledFlag = true;
                }
                if (UserModule.getCurrentUserId() > 0
                        && CommonUtil.isNetworkConnected(this)) {

                    getPresenter().initUserInfo(false);
                    getPresenter().initConfig();
                    getPresenter().initTaskInfo();
                    getPresenter().getNotification();
                    getPresenter().getSubScriptionItemList();
                    try {
                        UiLog.debug(TAG, "--AF上报");
                        String userId = String.valueOf(ConfigMng.getInstance().loadLongKey("account_user_id", 0));
                        long iUserId = TypeUtil.parseLong(userId);
                        // The sign-up tracker starts only when the stored "account_user_id" parses
                        // to a positive id.
                        if ( iUserId > 0 ) {
                            long current = System.currentTimeMillis();
                            Context context = CommonUtil.getAppContext(this);
                            Task.callInBackground(new SignUpTracker(userId, context, current));
                        }
                        Task.callInBackground(new IggLaunchTracker());
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            })
            .subscribe();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because handleIntent reads IS_FROM_LOADING from getIntent(),
        // not from its argument.
        setIntent(intent);
        handleIntent(intent, null, true);
    }

    /**
     * Takes the tab from saved state when there is any, otherwise from the "curr_fragment" extra,
     * and clamps it to 0..4 (7 becomes 4, -3 becomes 0). It selects that tab with foreInto false
     * and passes "sub_fun" to it. With no saved state, a JumpParam is logged as a
     * MessageEnterEvent and routed by its numeric type to message screens, the follow list, a user
     * profile, search, a tab of this activity or the live wallpaper source. Type 10000001 opens
     * tab 2, and unknown types open tab 0.
     */
    public final void handleIntent(Intent intent, Bundle savedInstanceState, boolean isNewIntent) {
        fromLoading = getIntent().getBooleanExtra("IS_FROM_LOADING", false);
        int tab = 0;
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt("curr_fragment");
        } else {
            tab = intent.getIntExtra("curr_fragment", 0);
        }
        if (tab >= 5) {
            tab = 4;
        }
        if (tab < 0) {
            tab = 0;
        }

        // Called directly rather than through a TabButton tap, so the listener itself sets every
        // button's selected state.
        tabChangeListener.onCheckedChanged(tab, false);
        tabAttributes[tab].onTabReselected(intent.getIntExtra("sub_fun", -1));
        // Jumps are skipped on state restore, so a recreation does not repeat navigation already
        // done.
        if (savedInstanceState == null) {
            final JumpParam jumpParam = intent.getParcelableExtra("action_jump");
            if (jumpParam != null) {
                int type = TypeUtil.parseInt(jumpParam.type);
                String pushMsgId = jumpParam.jumpParam1;
                MessageEnterEvent mMessageEnterEvent = new MessageEnterEvent(pushMsgId);
                Agent.instance.onEvent(mMessageEnterEvent);
                String[] params = {jumpParam.jumpParam1, jumpParam.jumpParam2};
                String para1 = params != null && params.length > 0 ? params[0] : null;
                String para2 = params != null && params.length > 1 ? params[1] : null;
                if (type != 10000001) {
                    switch (type) {
                        case 1:
                            MyMessageActivity.start(this, 2);
                            break;
                        case 2:
                            ProfileFollowActivity.start(this, 1, 106);
                            break;
                        case 3:
                            // para2 carries the other user's id; para1, the push message id above,
                            // is also the id parsed for search in case 6.
                            long otherUserID = TypeUtil.parseLong(para2);
                            ProfileUserActivity.start(this, otherUserID);
                            break;
                        case 4:
                            MyMessageActivity.start(this, 0);
                            break;
                        case 5:
                            break;
                        case 6:
                            SearchNewActivity.start(this, Long.parseLong(para1));
                            break;
                        case 7:
                            MyMessageActivity.start(MainActivity.this, 1);
                            break;
                        case 9:
                            startWithFragment(MainActivity.this, 0, 2);
                            break;
                        case 10:
                            MyMessageActivity.start(this, 3);
                            break;
                        // Reads the wallpaper setting. An empty value falls back to tab 0 and
                        // leaves the switch before the autorun flag is set. A URL opens in the
                        // browser. Any other value is treated as a file whose base name is the
                        // paper id, and a name that does not parse falls back to tab 0.
                        case 11:
                        {
                            Agent.instance.onEvent("40000011");
                            String url = common.utils.LiveWallpaperUtils.getWallpaperSetting(this);
                            if ( TextUtils.isEmpty(url)) {
                                startWithFragment(MainActivity.this, 0, -1);
                                break;
                            }
                            if ( StringUtils.isUrl(url) ) {
                                BrowserWebActivity.start(this, "", url, false);
                            }
                            else {
                                String paperIdStr = VideoFileUtils.getFileBaseName(url);
                                try {
                                    PaperDetailActivity.start(this, Long.parseLong(paperIdStr), 0 , 0);
                                }
                                catch (Exception e) {
                                    UiLog.errorLink(e.getMessage());
                                    startWithFragment(MainActivity.this, 0, -1);
                                }
                            }
                            // Reached on both the browser path and the paper path, marking the
                            // autorun dialog to be shown.
                            AppPrefs.setShowSetAutorunDialog(MainActivity.this, true);
                            break;
                        }
                        default:
                            startWithFragment(MainActivity.this, 0, -1);
                            break;
                    }
                } else {
                    startWithFragment(MainActivity.this, 2, -1);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: other tracked activities are finished and the task moves to the
        // background, so this activity is not finished and its tabs survive.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStack.instance.finishOthers(MainActivity.class, this);
            if(moveTaskToBack(true)) {
                UiLog.debugLink("MainActivity click back , moveTaskToBack(false) return true");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every tab gets onResume, visible or not. The retention tracker starts in the background
        // on each resume.
        for (TabPage attribute : tabAttributes) {
            if (attribute != null){
                attribute.onResume();
            }
        }
        Task.callInBackground(new DayTwoRetentionTracker());
        // The autorun dialog shows when it is flagged, not silenced by "no prompt" and autorun is
        // granted, and its flag is then cleared. Otherwise a permission tip may show. Either one
        // blocks the ratings dialog for this resume.
        if ( skipResumeCheck ) {
            boolean needCheckHighApiDlg = true;
            boolean isShowSetAutorunDialog = AppPrefs.getBoolean2(this, "key_is_show_set_autorun_dialog", false) && !AppPrefs.getBoolean2(this, "key_is_no_prompt_set_autorun_dialog", false);
            if (isShowSetAutorunDialog) {
                if (OpenPermissionActivity.isAutorunGranted(this)) {
                    new DialogConfirmCancelDialog(this, getString(R.string.lp_txt_wallpaper_whitelist), getString(R.string.lp_txt_wallpaper_purview), getString(R.string.lp_txt_no_remind), 2, new MainDialogListener(this)).show();
                    AppPrefs.setShowSetAutorunDialog(this, false);
                    needCheckHighApiDlg = false;
                }
            }
            else if ( PaperListDetailActivity.showPermissionTip(this) ) {
                needCheckHighApiDlg = false;
            }
            // Counts calendar days between the previous start and now. 1 or 2 days adds one to the
            // streak, more than 2 resets it to 0, and 0 days only lifts a 0 streak to 1. For
            // example, a streak of 3 with the last start two days ago becomes 4; five days ago, it
            // becomes 0.
            long lastFlyDay = 0;
            if (lastStartTimestamp != 0) {
                lastFlyDay = lastStartTimestamp;
                Date lastDate = new Date(lastFlyDay);
                Date date = new Date(System.currentTimeMillis());
                int temp = TimeFormatter.daysBetween(lastDate, date);
                if (temp == 1 || temp == 2) {
                    AppPrefs.setContinuousStartAppDays(this, AppPrefs.getContinuousStartAppDays(this) + 1);
                } else if (temp > 2) {
                    AppPrefs.setContinuousStartAppDays(this, 0);
                } else if (temp == 0 && AppPrefs.getContinuousStartAppDays(this) == 0) {
                    AppPrefs.setContinuousStartAppDays(this, 1);
                }
            } else {
                AppPrefs.setContinuousStartAppDays(this, 1);
            }
            // Storing now makes the next resume measure from this one, so several resumes on the
            // same day count as 0 days.
            lastStartTimestamp = System.currentTimeMillis();
            AppPrefs.putPocketLiveValue(this, "key_recently_app_start_timestamp", lastStartTimestamp);
            // The ratings dialog needs no other dialog on this resume, a streak of at least 2, and
            // a version code different from the one stored when it last showed. Since that code is
            // stored right after showing, it appears at most once per installed version.
            if ( needCheckHighApiDlg && CommonUtil.getVersionCode(this) != AppPrefs.getLong2(this, "key_ratings_dialog_show_vertion_code", 0L)
                    && AppPrefs.getContinuousStartAppDays(this) >= 2) {
                DialogRatingsDialog dialogRatingsDialog = new DialogRatingsDialog(this);
                // build the ratings dialog view once, then show it
                if (dialogRatingsDialog.dialog == null) {
                    Activity mContext = dialogRatingsDialog.mContext;
                    View view = View.inflate(mContext, R.layout.dialog_ratings, null);
                    dialogRatingsDialog.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
                    dialogRatingsDialog.feedbackText = (TextView) view.findViewById(R.id.txt_common_ok);
                    TextView titleView = (TextView) view.findViewById(R.id.txt_two_button_title);
                    dialogRatingsDialog.feedbackText.setOnClickListener(dialogRatingsDialog::onReportClick);
                    dialogRatingsDialog.ratingBar.setOnRatingBarChangeListener(dialogRatingsDialog::onRatingChanged);
                    dialogRatingsDialog.dialog = CommonUtil.createDialog(mContext, view, true);
                }
                dialogRatingsDialog.dialog.show();
                Agent.instance.onEvent("40000015");
                AppPrefs.putPocketLiveValue(this, "key_ratings_dialog_show_vertion_code", (long) CommonUtil.getVersionCode(this));
            }
        }
        else {
            skipResumeCheck = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On the first stop while this is the top activity, a local notification of type 10000001
        // is posted, the type handleIntent routes to tab 2. The flag is cleared even if posting
        // throws, so this runs only once.
        if (AppPrefs.getBoolean2(this, "key_first_user_cancel", true) && ActivityStack.instance.topActivity() == MainActivity.this) {
            try {
                PushInfo pushInfo = new PushInfo();
                pushInfo.setType(String.valueOf(10000001));
                pushInfo.setContent(getString(R.string.lp_web_notice_new1));
                NotifyManager.getInstance(this).sysNotifier.showSysNotification(pushInfo);
            } catch (Exception e) {

            }
            AppPrefs.putPocketLiveValue(this, "key_first_user_cancel", false);
        }
    }

    @Override
    public void onSystemError(int errorCode) {
        showWaitDlgDefault(false);
    }

    @Override
    public IMainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void updateSubscrip(int code, String message, String subScripString) {
        if (code == 0) {
            AppPrefs.putPocketLiveValue(this, "key_subscrip_list", subScripString);
        } else {
            ToastUtil.showMessage(message);
        }
    }

    @Override
    public void updateTask(int end) {
        // An end of 0 advances to the next daily task; any other value steps back one.
        if (0 == end) {
            mTaskIndex++;
        } else {
            mTaskIndex--;
        }
    }

    @Override
    public void updateNotification(long photoFollow, long templateFollow, long customerFollow, long askCount) {
        long totalCount = photoFollow + templateFollow + customerFollow + askCount;
        AppPrefs.setNotificationRedType(this, 0, photoFollow);
        AppPrefs.setNotificationRedType(this, 3, templateFollow);
        AppPrefs.setNotificationRedType(this, 1, customerFollow);
        AppPrefs.setNotificationRedType(this, 2, askCount);
        AppPrefs.setNotificationRedType(this, 10, totalCount);
        totalCount += AppPrefs.getNotificationRedType(this, 8);
        tabAttributes[4].tabButton.setMessageCount((int)totalCount, 4);
    }

    @Override
    public void updateList(int day, boolean cycle, int totalRecords, List<TaskListInfo> taskList, boolean isOut) {
        if (taskList == null || taskList.size() <= 0) {
            return;
        }

        for (int index = 0; index < taskList.size(); index++) {
            final TaskListInfo info = taskList.get(index);
            if (info.getId() == 2
                    && info.getTaskList() != null) {
                //邀请好友
                TaskInfo item = info.getTaskList().get(0);
                try {
                    AppPrefs.putPocketLiveValue(this,
                            "key_task_invite",
                            GsonUtil.gson
                                    .toJson(item));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (info.getId() == 4) {
                //每日任务
                try {
                    AppPrefs.putPocketLiveValue(this, "key_task_daily", GsonUtil.gson.toJson(info));
                    mDailyTaskList.addAll(info.getTaskList());
                    for (int i = 0; i < info.getTaskList().size(); i ++) {
                        if (info.getTaskList().get(i).getCompleteStatus() == 2) {
                            mTaskIndex = i;
                            break;
                        }
                    }
                    startTaskCountdown();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SettingEvent event) {
        // After the guide's settings step, user info is refreshed when online, and
        // ACTION_HOME_FIRST is posted either way.
        if (event.action == SettingEvent.ACTION_SETTING_FORM_GUIDE) {
            if ( CommonUtil.isNetworkConnected(this) ) {
                getPresenter().initUserInfo(true);
            }
            SettingEvent event1 = new SettingEvent();
            event1.action = SettingEvent.ACTION_HOME_FIRST;
            EventBus.getDefault().post(event1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NotificationEvent event) {
        // The badge total is slot 8 plus slot 10, the same sum updateNotification shows.
        if (event.action == NotificationEvent.EVENT_COUNT_MSG) {
            long sysNotifyCount = AppPrefs.getNotificationRedType(this, 8);
            long sysMsgCount = AppPrefs.getNotificationRedType(this, 10);
            long totalMsgCount = sysNotifyCount + sysMsgCount;
            tabAttributes[4].tabButton.setMessageCount((int)totalMsgCount, 4);
        } else if (event.action == NotificationEvent.EVENT_REQUEST_USER) {
            if (CommonUtil.isNetworkAvailable(this)) {
                showWaitDlgDefault(true);
                if ( !BillingManager.Companion.isBillingAvailable(this) ) {
                    UiLog.debug(TAG, "Purchase service service error");
                    if ( CommonUtil.isNetworkAvailable(this) ) {
                        getPresenter().initUserId(null);
                    }
                    else {
                        showWaitDlgDefault(false);
                    }
                    return;
                }
                if ( BillingManager.Companion.getLastPurchase() != null ) {
                    Purchase purchase = BillingManager.Companion.getLastPurchase();
                    getPresenter().initUserId(purchase);
                    return;
                }
                purchaseHelper = new BillingManager();
                purchaseHelper.startSetup(new MainInventoryListener(this));
            } else {
                ToastUtil.showResourceMessage(R.string.lp_txt_video_tips_network1, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onFinish() {
        // Releases, in order, the ad listener, analytics events and user, timer, tab pages and
        // billing helper, then unregisters from EventBus.
        AdManager.DefaultInstance.INSTANCE.setInterstitialListener(null, 3);
        Agent.instance.flushEvents();
        Agent.instance.clearUserId();
        cancelTimer();
        for (int index = 0; index < tabAttributes.length; index++) {
            if (tabAttributes[index] != null){
                tabAttributes[index].onDestroy();
            }
        }
        try {
            if (purchaseHelper != null) {
                purchaseHelper.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Results are forwarded only to the tab currently shown.
        TabPage tabPage = tabAttributes[currentTab];
        if (tabPage != null) {
            tabPage.onActivityResult(reqCode, resultCode, data);
        }
    }

    @Override
    public void onInited() {
        showWaitDlgDefault(false);
    }

    @Override
    public void onInitConfig() {
        showWaitDlgDefault(false);
        // Ads are initialised only when the ad cache saved by AppConfigSaver is not empty.
        if ( !AppConfigSaver.isAdCacheEmpty() ) {
            AdManager.DefaultInstance.INSTANCE.initAds(getApplicationContext());
        }

        String json = AppPrefs.getString2(AppConfigSaver.getContext(), "key_version_info", "");
        VertionInfo info = JsonUtils.fromJson(json, VertionInfo.class);
        // A null result from parsing the stored version JSON ends the method, leaving slot 8 and
        // the badge as they were.
        if (info == null) {
            return;
        }
        try {
            // Slot 8 becomes 1 for a newer version and 0 otherwise. The badge is refreshed only
            // when it is 1, with slot 10 added, and then the update dialog is considered.
            boolean newVersions = info.getNumber() > CommonUtil.getVersionCode(this);
            long sysNotice = newVersions ? 1:0;
            AppPrefs.setNotificationRedType(this, 8, sysNotice);
            if (newVersions) {
                sysNotice += AppPrefs.getNotificationRedType(this, 10);
                tabAttributes[4].tabButton.setMessageCount((int)sysNotice, 4);
            }
            checkVersionUpdate(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reselecting the current tab only calls onSelectChange(true). A new index updates every tab's
     * button and visibility, and a transaction is begun and committed for each index in
     * MainTabs.tabIndexes. Each one shows the chosen tab's fragment and hides the others. Finally
     * the SettingEvent for tab 4, 1, 2 or 0 is posted, and tab 3 is tracked only when foreInto is
     * true.
     */
    public TabButton.OnCheckedChanged tabChangeListener = (tabIndex,foreInto) -> {
            if (currentTab == tabIndex) {
                TabPage tabPage = tabAttributes[currentTab];
                tabPage.onSelectChange(true);
            } else {
                FragmentTransaction fragmentTransaction = null;
                for (int i : MainTabs.tabIndexes) {
                    TabPage tabPage = tabAttributes[i];
                    tabPage.tabButton.setSelectedButton(i == tabIndex); // Update the select state of the tabs

                    tabPage.onVisibleChange(i == tabIndex);
                    currentTab = tabIndex;

                    fragmentTransaction = getSupportFragmentManager().beginTransaction();

                    for (int fragIndex : MainTabs.tabIndexes) {
                        boolean showCurrentTab = (fragIndex == tabIndex); // The fragment showing

                        try {
                            tabPage = tabAttributes[fragIndex];

                            if (tabPage != null) {
                                FragmentManager supportFragmentManager = getSupportFragmentManager();
                                String tag = tabPage.getFragmentTag();
                                // A fragment found by its tag, such as one the FragmentManager
                                // restored, is stored on the TabPage and reused instead of a new
                                // one being added.
                                Fragment fragment = supportFragmentManager.findFragmentByTag(tag);
                                if (fragment != null) {
                                    tabPage.fragment = fragment;
                                }
                                if (showCurrentTab) {
                                    if (fragIndex == 2) {
                                        trackEvent("07000000");
                                    }
                                    if (fragment == null) {
                                        fragment = tabPage.getFragment();
                                        // The selected flag stops the same tab's fragment from
                                        // being added twice.
                                        if (tabPage.selected == false){
                                            fragmentTransaction.add(R.id.content_frame, fragment, tag);
                                            tabPage.selected = true;
                                        }
                                    }

                                    if (fragment != null) {
                                        fragmentTransaction.show(fragment);
                                    }
                                } else { // hidden fragment
                                    if (fragment != null) {
                                        fragmentTransaction.hide(fragment);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A failure on one tab is reported, and the loop goes on to the
                            // remaining tabs.
                            ACRA.getErrorReporter().handleException(e, LogConfig.debugEnabled);
                        }
                    }

                    // commitAllowingStateLoss lets a tab switch go through after state has been
                    // saved, where commit would throw.
                    fragmentTransaction.commitAllowingStateLoss();
                }

                if ((currentTab) == 4) {
                    SettingEvent event = new SettingEvent();
                    event.action = SettingEvent.ACTION_SETTING;
                    EventBus.getDefault().post(event);
                }else if (currentTab == 1) {
                    SettingEvent event = new SettingEvent();
                    event.action = SettingEvent.ACTION_SEARCH;
                    EventBus.getDefault().post(event);
                }else if ((currentTab) == 2) {
                    SettingEvent event = new SettingEvent();
                    event.action = SettingEvent.ACTION_PUBLISH;
                    EventBus.getDefault().post(event);
                }else if (currentTab == 0) {
                    SettingEvent event = new SettingEvent();
                    event.action = SettingEvent.ACTION_HOME;
                    EventBus.getDefault().post(event);
                }

                // handleIntent passes false for foreInto, so its selection of tab 3 is never
                // tracked here.
                if (foreInto && tabIndex == 3) {
                    trackEvent("08000000");
                }
            }
        };

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        // Only the current tab index is written, under the key handleIntent reads first. super is
        // not called, so this method adds nothing else to the bundle.
        outState.putInt("curr_fragment", currentTab);
    }
}
