/*
 * Application subclass that sets up crash reporting, logging and core singletons as each of the
 * app's processes starts. attachBaseContext runs first: it installs MultiDex, starts ACRA with the
 * annotation's settings, hands the context to static helpers and sets log paths. onCreate returns
 * early in processes named with sync, leakcanary or acra; others mark the SDK ready, set the
 * RxJava error handler, size the image cache from the device memory class and reset a start
 * counter when the version code changes. Warm-up, crash reporting, ad and wallpaper checks run
 * only in the main process, and the static instance and AdAppInit.sdkReady are shared state set
 * here.
 */
package com.rendatia.android.livephoto;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import bolts.Task;

import com.rendatia.android.livephoto.global.CustomACRACrashSend;
import com.rendatia.android.livephoto.http.HttpLogInterceptor;
import com.rendatia.android.livephoto.receive.ScreenBroadcastReceiver;
import com.rendatia.android.livephoto.receive.WallpaperReceiver;
import com.rendatia.android.livephoto.utils.SystemBugComaptUtils;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.agent.TagAppCrash;
import com.syvitia.im.core.agent.TagSettingEvent;
import com.syvitia.im.core.module.CoreService;
import com.syvitia.im.core.module.system.ConfigMng;
import com.syvitia.imageshow.ImageShow;

import app.ads.AdAppInit;
import app.ads.BuildConfig;
import app.ads.WarmUpTask;
import app.analytics.EventDispatcher;
import app.analytics.FacebookInitTask;
import app.billing.AppPrefs;
import app.image.ImageCacheProxy;
import app.ads2.AdManager;
import app.common.CommonUtil;
import app.image2.ConfigStore;
import app.image2.HttpClientHolder;
import app.image2.StoragePaths;
import app.log.LogConfig;
import app.log.UiLog;
import app.stats.Agent;
import app.ui.tracker.ToastUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.acra.annotation.AcraCore;

import org.acra.ACRA;
import org.acra.ReportField;

/**
 * Chooses the fields each ACRA report carries and sends reports through CustomACRACrashSend, with
 * BuildConfig as the source of build data.
 */
@AcraCore(
        buildConfigClass = BuildConfig.class,
        reportSenderFactoryClasses = CustomACRACrashSend.class,
        reportContent = {
                ReportField.REPORT_ID,
                ReportField.APP_VERSION_CODE,
                ReportField.APP_VERSION_NAME,
                ReportField.PACKAGE_NAME,
                ReportField.FILE_PATH,
                ReportField.PHONE_MODEL,
                ReportField.BRAND,
                ReportField.PRODUCT,
                ReportField.ANDROID_VERSION,
                ReportField.TOTAL_MEM_SIZE,
                ReportField.AVAILABLE_MEM_SIZE,
                ReportField.IS_SILENT,
                ReportField.STACK_TRACE,
                ReportField.CRASH_CONFIGURATION,
                ReportField.USER_APP_START_DATE,
                ReportField.USER_CRASH_DATE,
                ReportField.DUMPSYS_MEMINFO,
                ReportField.LOGCAT
        })

public class MyApplication extends Application {
    // Set in onCreate before the early return, so it is set in every process, but still null
    // during attachBaseContext.
    public static MyApplication instance;

    static {
        // Runs when the class loads, before attachBaseContext, so these log flags are fixed before
        // any logger setup.
        LogConfig.debugEnabled = false;
        LogConfig.release = true;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must come before code from secondary dex files is used, hence right after super and
        // before any other setup.
        MultiDex.install(base);
        initAcra();
        // Static helpers get the application context before initLogger and AppCore init run below.
        StoragePaths.appContext = this;
        CommonUtil.setContext(this);
        ToastUtil.setContext(this);
        initLogger(this);
        // Runs in every process, including those that onCreate later skips.
        AppCore.getInstance().init(this);
    }

    /**
     * 初始化ACRA
     */
    private void initAcra() {
        // A failure in ACRA setup is only logged, so startup goes on without it.
        try {
            Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            ACRA.init(this);
            // Crashes are not caught by ACRA (its handler is taken out again); reports are sent only on request.
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        } catch (Throwable e) {
            UiLog.errorLink(e.getMessage());
        }

        // Exceptions from Bolts tasks that nobody observed are forwarded to
        // AdAppInit.reportException.
        Task.setUnobservedExceptionHandler((task, e) -> AdAppInit.reportException(e));
    }

    private void initLogger(Context context) {
        try {
            UiLog.appContext = context;
            // Read before the fallback, so both the log directory and the fallback file's
            // directory come from getLogDirPath.
            String logDir = StoragePaths.getLogDirPath();
            // Fall back to a log file inside the log directory when no path is set yet
            if (StoragePaths.isInvalidPath(StoragePaths.logFilePath)) {
                String dir = StoragePaths.getLogDirPath();
                CommonUtil.createDir(dir);
                StoragePaths.logFilePath = dir + "/log.txt";
            }
            String logFile = StoragePaths.logFilePath;
            UiLog.logDir = logDir;
            UiLog.logFilePath = logFile;
        } catch (Exception e) {
            UiLog.errorLink(e.getMessage());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-runs AppCore init only after onCreate has set sdkReady, which the skipped helper
        // processes never reach.
        if (AdAppInit.sdkReady) {
            AppCore.getInstance().init(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        final String processName = CommonUtil.getCurrentProcessName(this);

        if (processName != null) {
            // A null process name does not skip setup.
            if (processName.contains("sync") || processName.contains("leakcanary") || processName.contains("acra")) {
                return;
            }
        }

        UiLog.errorLink("LanroTra, Application init: 1.1.8.2 (1112)");
        // Extra Android processes carry a colon in their name, so a name without one marks the
        // main process; a null name counts as not main.
        boolean isMainProcess = processName != null && !processName.contains(":");

        // Set before AppCore init so later configuration changes re-run it.
        AdAppInit.sdkReady = true;
        AppCore.getInstance().init(this);

        if (isMainProcess) {
            // Warm-up runs on the UI thread one second after startup.
            Task.delay(1000L).continueWith(new WarmUpTask(this), Task.UI_THREAD_EXECUTOR, null);
        }

        // Install the Rx error handler once and lock the plugins afterwards
        if (!RxJavaPlugins.isLockdown()) {
            // After lockdown below, no later code can replace this handler, so RxJava errors that
            // cannot be delivered always reach AdAppInit.onUncaughtRxError.
            Consumer<Throwable> consumer = AdAppInit::onUncaughtRxError;
            if (RxJavaPlugins.isLockdown()) {
                throw new IllegalStateException("Plugins can't be changed anymore");
            }
            RxJavaPlugins.setErrorHandler(consumer);
            RxJavaPlugins.lockdown();
        }
        AdAppInit.reportUserInfo(this);

        // Failures in language setup or receiver registration are printed and do not stop startup.
        try {
            CommonUtil.initLanguage(this);
            ScreenBroadcastReceiver receiver = new ScreenBroadcastReceiver();
            receiver.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        SystemBugComaptUtils.installSamsungFix(this);
        SystemBugComaptUtils.installUncaughtHandler();

        AppCore.getInstance().init(this);
        CoreService.getInstance();
        AppCore.getInstance().setImageCacheProxy(new ImageCacheProxy());
        // init ImageShow
        int defDiskCacheSize = 209715200;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // With largeHeap set in the manifest, the larger memory class applies.
        boolean largeHeap = (getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        int memoryClass = largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
        // A sixth of the memory class in megabytes, at least 10 MB; e.g. class 256 gives about
        // 42.7 MB, while 48 gives 8 MB and is raised to 10 MB.
        int defMemCacheSize = Math.max(10 * 1024 * 1024, memoryClass * 1024 * 1024 / 6);
        ImageShow.getInstance().init(StoragePaths.getImagesCachePath(), defMemCacheSize, defDiskCacheSize);

        UiLog.errorLink("FwUtils init ");
        AppCore.getInstance().start();

        ConfigStore configStore = ConfigMng.getInstance(this);
        // The default 0 means a first install also counts as a version change, resetting the
        // continuous-start-days counter and saving the new code synchronously.
        int lastVersion = configStore.loadIntKey("app_last_login_version", 0);
        int curVersion = CommonUtil.getVersionCode(this);
        if (lastVersion != curVersion) {
            UiLog.debug("AppController", "initAppUpdate 版本升级了");
            AppPrefs.setContinuousStartAppDays(this, 0);
            configStore.saveIntKey("app_last_login_version", curVersion);
            configStore.commitSync();
        }

        if (isMainProcess) {
            // Crash reporting runs only in the main process.
            TagAppCrash.reportCrash(this);
        }

        String currentProcess = CommonUtil.getCurrentProcessName(this);
        // Only a process whose name contains wallpaper registers the WallpaperReceiver.
        if (currentProcess != null && currentProcess.contains("wallpaper")) {
            new WallpaperReceiver().register(this);
        }
        if (isMainProcess) {
            AdAppInit.initAdCache();
            Scheduler scheduler = Schedulers.io();
            // The wallpaper process check runs on the io scheduler; with no observeOn,
            // checkWallpaperEngine gets the emitted value as a String on the emitting thread.
            Observable.create((emitter) -> AdAppInit.checkWallpaperProcess(this, emitter))
                    .subscribeOn(scheduler)
                    .subscribe((value) -> AdAppInit.checkWallpaperEngine(this, (String) value));
            EventDispatcher.scheduleWithBackoff(new FacebookInitTask(this));
            AdManager.DefaultInstance.INSTANCE.initAds(this);
        }

        // Adds a BASIC-level logging interceptor to the shared HTTP interceptor list in every
        // process that was not skipped.
        HttpLogInterceptor interceptor = new HttpLogInterceptor();
        interceptor.setLevel(HttpLogInterceptor.Level.BASIC);
        HttpClientHolder.interceptors.add(interceptor);
        boolean isOpenLock = AppPrefs.isShowScreenLock(this);
        // Reports the current screen lock setting as an event on each start.
        Agent.instance.onEvent(new TagSettingEvent("screen_lock", isOpenLock));
    }
}
