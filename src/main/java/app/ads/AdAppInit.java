/*
 * Startup and session helpers for the app's ad, stats and crash-reporting libraries, all static
 * and sharing two flags. onAppStart is the main path. It reports usage time since the stored
 * live_time and closes tracked activities. It then sets up the shared contexts through
 * setupAdConfig, binds stats user ids through reportUserInfo, sends a load event and opens
 * MainActivity. userInfoSent makes reportUserInfo a one-time step until refreshUserInfo or
 * onAppStart clears it. The other methods are separate hooks for WarmUpTask, silent exception
 * reporting, Rx error logging, API client reset, and wallpaper engine and process checks.
 */
package app.ads;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import app.common.CommonUtil;
import app.im.base.config.AppConfig;
import app.image2.ConfigStore;
import app.ui.tracker.ActivityStack;
import app.ui.tracker.ToastUtil;
import app.log.LogConfig;
import app.log.UiLog;
import app.stats.Agent;
import app.network.ApiClient;
import app.rx.handler.ErrorHandler;
import app.billing.AppPrefs;

import app.util.AppUtils;

import bolts.Task;

import com.rendatia.android.livephoto.ui.main.MainActivity;
import com.syvitia.app.common.model.CatchedException;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.agent.TagLoadEvent;
import com.syvitia.im.core.agent.TagUseTime;
import com.syvitia.im.core.agent.TagWallpaperDestroy;
import com.syvitia.im.core.module.system.ConfigMng;

import io.reactivex.ObservableEmitter;

import java.util.List;

import org.acra.ACRA;

public class AdAppInit {

    public static boolean sdkReady = false;

    /**
     * Set only after Agent init and user binding both succeed, so a failed attempt leaves it false
     * and the next reportUserInfo call tries again.
     */
    public static volatile boolean userInfoSent = false;

    /**
     * Creates a WebView on the application context and destroys it at once, printing and
     * swallowing any exception. The Task argument is not read and the Void result is always null,
     * which matches the Continuation shape that WarmUpTask adapts.
     */
    public static Void warmUpWebView(final Application context, Task task) throws Exception {
        try {
            new WebView(context).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setupAdConfig(Context context) {
        context = CommonUtil.getAppContext(context);
        // Both static holders below get the context returned by initLanguage, not the raw
        // application context.
        context = CommonUtil.initLanguage(context);
        CommonUtil.context = context;
        ToastUtil.appContext = context;
    }

    public static void reportException(Exception e) {
        // The exception goes out as a silent ACRA report wrapped in CatchedException, so the app
        // keeps running. The stack trace is printed as well, but only when debug logging is on.
        ACRA.getErrorReporter().handleSilentException(new CatchedException(e));
        if (LogConfig.debugEnabled) {
            e.printStackTrace();
        }
    }

    public static void reportUserInfo(Context context) {
        if (userInfoSent) {
            return;
        }
        try {
            Agent.instance.init(context, AppConfig.appId, ConfigMng.getLanguageToServer(context), "");
            // When no account id is stored, the user is bound as "0".
            long userId = ConfigMng.getInstance(context).loadLongKey("account_user_id", 0L);
            Agent.instance.bindUserId(String.valueOf(userId));
            userInfoSent = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void refreshUserInfo(Context context) {
        userInfoSent = false;
        reportUserInfo(context);
    }

    /**
     * Only the message is logged and the throwable is not rethrown, so handling stops here.
     */
    public static void onUncaughtRxError(Throwable throwable) throws Exception {
        UiLog.error("RxJavaPlugins", "catch a unCatch error:" + throwable.getMessage());
    }

    public static void onAppStart(Context mainActivityContext) {
        if (mainActivityContext == null) return;
        try {
            ConfigStore configStore = ConfigMng.getInstance(mainActivityContext);
            // Defaulting to now gives diffTime 0 on a first run with no stored live_time, so
            // nothing is reported or saved. Example: stored 1000 s and now 1600 s give diffTime
            // 600, which is sent as TagUseTime(600000) milliseconds, and live_time becomes 1600.
            // Any failure in this block is dropped so that startup continues.
            long liveTime = configStore.loadLongKey("live_time", CommonUtil.getCurrentTimeSeconds());
            long diffTime = CommonUtil.getCurrentTimeSeconds() - liveTime;
            if (diffTime > 0) {
                UiLog.debug("userTimeEvent time: ", "diffTime --" + diffTime);
                TagUseTime tagUseTime = new TagUseTime(diffTime * 1000);
                Agent.instance.onEvent(tagUseTime);
                configStore.saveLongKey("live_time", CommonUtil.getCurrentTimeSeconds());
            }
        } catch (Exception e) {
            // ignored
        }
        // Read before reportUserInfo binds the account id below. This stored id is bound again for
        // the load event and cleared after the flush.
        String userId = Agent.getStoredUserId(mainActivityContext);
        // Closes every tracked activity before MainActivity is started at the end.
        ActivityStack.instance.finishAll();

        setupAdConfig(mainActivityContext);
        // Cleared so that reportUserInfo runs again even if an earlier call already succeeded.
        userInfoSent = false;
        reportUserInfo(mainActivityContext);
        AppUtils.init(mainActivityContext);
        Agent.instance.bindUserId(userId);
        TagLoadEvent loadEvent = new TagLoadEvent("auto");
        Agent.instance.onEvent(loadEvent);
        Agent.instance.flushEvents();
        Agent.instance.clearUserId();

        MainActivity.startMainActivity(mainActivityContext);
    }

    /**
     * Rebuilds the API client against the server URL stored in AppPrefs and attaches a fresh
     * ErrorHandler.
     */
    public static void initAdCache() {
        String baseUrl = AppPrefs.getServerUrl(AppCore.getInstance().getAppContext());
        ApiClient.Companion.reset(baseUrl);
        ApiClient.Companion.setErrorHandler(new ErrorHandler());
    }

    /**
     * When the create count differs from the destroy count, some engine creation had no matching
     * destroy since the last check. That case sends two events and sets the flag for the autorun
     * dialog. Both counters are then set to 0, so each call only covers what happened since the
     * previous one.
     */
    public static void checkWallpaperEngine(Context context, String action) throws Exception {
        int createCount = AppPrefs.getInt2(context, "key_engine_create_count", 0);
        int destroyCount = AppPrefs.getInt2(context, "key_engine_destroy_count", 0);
        if (createCount != destroyCount) {
            Agent.instance.onEvent("40000003");
            Agent.instance.onEvent(new TagWallpaperDestroy("killed"));
            AppPrefs.setShowSetAutorunDialog(context, true);
        }

        AppPrefs.putPocketLiveValue(context, "key_engine_create_count", 0);
        AppPrefs.putPocketLiveValue(context, "key_engine_destroy_count", 0);
    }

    /**
     * Scans the running processes for this pid and for any name ending in ":wallpaper". Finding a
     * wallpaper process completes the emitter and stops the scan, which can happen before this
     * process's own entry is reached. One empty item is emitted only when this process was found
     * and its name has no ":". Errors are printed, and onComplete is called at the end in every
     * case.
     */
    public static void checkWallpaperProcess(Context context, ObservableEmitter<Object> emitter) throws Exception {
        String processName = null;
        try {
            int mPid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (null == info) {
                    continue;
                }
                if (info.pid == mPid) {
                    processName = info.processName;
                }

                if (info.processName.endsWith(":wallpaper")) {
                    emitter.onComplete();
                    break;
                }
            }

            if (processName != null && !processName.contains(":")) {
                emitter.onNext("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        emitter.onComplete();
    }
}
