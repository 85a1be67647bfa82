/*
 * Runs a sync adapter whose syncs report user info, log whether the wallpaper service is alive,
 * and may post a notification. One static adapter is created in onCreate, which also initializes
 * AppCore; onBind hands it out and onDestroy clears it. On each sync, a background task does the
 * reporting and logging, while the main path checks the wallpaper setting, the running processes
 * and two stored timestamps before it calls pushWallpaperNotification. That method shows the
 * notification and stores its time, which the 24-hour rule on later syncs reads back.
 */
package com.rendatia.android.livephoto.keeplive;

import android.accounts.Account;
import android.app.ActivityManager;
import android.app.Service;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import common.utils.LiveWallpaperUtils;

import bolts.Task;

import com.rendatia.android.livephoto.R;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.agent.TagWallpaperServiceEvent;
import com.syvitia.im.core.module.model.PushInfo;

import app.ads.AdAppInit;
import app.notify.NotifyManager;
import app.billing.AppPrefs;
import app.stats.Agent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SyncService extends Service {

    public static SyncAdapter syncAdapter;

    @Override
    public IBinder onBind(Intent intent) {
        // Relies on onCreate, which Android runs before any bind, having set the static adapter.
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        Log.d("SyncService", "SyncService::onCreate()");
        // The adapter is static and shared, so creation is guarded by the class lock; it is
        // cleared in onDestroy, so each service instance creates its own.
        synchronized (SyncService.class) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
        AppCore.getInstance().init(this);
    }

    @Override
    public void onDestroy() {
        synchronized (SyncService.class) {
            syncAdapter = null;
        }
        super.onDestroy();
    }

    /**
     * Syncs run on the adapter's own thread, so the work here stays off the main thread; the
     * adapter is built with auto-initialize on.
     */
    private class SyncAdapter extends AbstractThreadedSyncAdapter {

        public SyncAdapter(Context context, boolean autoInitialize) {
            super(context, autoInitialize);
        }

        public final void pushWallpaperNotification() {
            // The formatter and date feed only the log line below.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            Log.i("SyncService", "xxx-SyncService::onPerformSync() 发送通知, 发通知时间" + formatter.format(curDate));

            // 发通知
            PushInfo pushInfo = new PushInfo();
            // Type 11 and the alive-tips string are the only fields set before the abnormal
            // notifier shows it.
            pushInfo.setType(String.valueOf(11));
            pushInfo.setContent(getContext().getString(R.string.lp_txt_alive_tips));
            NotifyManager.getInstance(getContext()).abnormalNotifier.showPushInfo(pushInfo, getContext());
            // Records the push time; onPerformSync compares it with the current time to enforce
            // the 24-hour gap.
            AppPrefs.putPocketLiveValue(getContext(), "key_recently_push_wallpaper_shut_notification_timestamp", Long.valueOf(System.currentTimeMillis()));
            // 统计发通知数量
            if (AdAppInit.userInfoSent) {
                Agent.instance.onEvent("40000010");
            } else {
                Task.callInBackground(() -> {
                    Log.d("SyncService", "onEvent");
                    AdAppInit.reportUserInfo(SyncService.this);
                    Agent.instance.onEvent("40000010");
                    return null;
                });
            }
        }

        @Override
        public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
            Log.i("SyncService", "xxx-SyncService::onPerformSync()" + getContext());

            try {
                // The task runs apart from the rest of this method, so the notification checks
                // below do not wait for the report or the liveness event.
                Task.callInBackground(() -> {
                    Log.d("SyncService", "onEvents");
                    AdAppInit.reportUserInfo(SyncService.this);
                    Log.d("SyncService", "onEvents - 1");

                    // Logs alivedWhenSync or destroyWhenSync depending on whether the wallpaper
                    // service is running at sync time.
                    if (getContext() != null) {
                        if (LiveWallpaperUtils.isWallpaperServiceRunning(getContext())) {
                            // alive 出来进程存活事件统计
                            Agent.instance.onEvent(new TagWallpaperServiceEvent("alivedWhenSync"));
                        } else {
                            Agent.instance.onEvent(new TagWallpaperServiceEvent("destroyWhenSync"));
                        }
                    }
                    return null;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (getContext() == null || TextUtils.isEmpty(LiveWallpaperUtils.getWallpaperSetting(getContext()))) {
                // 空引用或设置为空时不发通知
                return;
            }

            // Stays false if the process scan throws, so a failed scan leads on to the time rules
            // instead of ending the sync.
            boolean isWallpaperProcess = false;
            try {
                // 是否有 :wallpaper 进程在运行
                int pid = android.os.Process.myPid();
                ActivityManager mActivityManager = (ActivityManager) getContext().getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager.getRunningAppProcesses();
                // Logs the entry that matches this process's own pid, and stops at the first
                // process whose name ends with :wallpaper.
                for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                    if (info != null && info.pid == pid) {
                        Log.i("SyncService", "xxx-SyncService-onPerformSync() pid:" + pid + ", processName:" + info.processName);
                    }
                    if (info != null && info.processName.endsWith(":wallpaper")) {
                        isWallpaperProcess = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 壁纸进程存活且壁纸服务运行时，不发送通知
            if (isWallpaperProcess && LiveWallpaperUtils.isWallpaperServiceRunning(getContext())) {
                return;
            }

            // Example: if the start timestamp is 10 minutes old, the gap of 600,000 ms is under
            // 900,000 ms (15 min) and a push goes out; a missing start timestamp reads as 0, so
            // the gap is huge and the else branch applies.
            if (System.currentTimeMillis() - AppPrefs.getLong2(getContext(), "key_recently_app_start_timestamp", 0L) < 15 * 60 * 1000) {
                // App 刚启动 15 分钟内, 首次发通知
                if ((System.currentTimeMillis() - AppPrefs.getLong2(getContext(), "key_recently_app_start_timestamp", 0L) < 15 * 60 * 1000)) {
                    pushWallpaperNotification();
                } else {
                    // 如果上一次发送通知的时间在24小时内则不再发送通知
                    if ((System.currentTimeMillis() - AppPrefs.getLong2(getContext(), "key_recently_push_wallpaper_shut_notification_timestamp", 0L) <= 24 * 60 * 60 * 1000)) {
                        return;
                    }
                    pushWallpaperNotification();
                }
            } else {
                // App 启动 15 分钟后, 上次发送通知距今超过 24 小时才会发送通知
                if ((System.currentTimeMillis() - AppPrefs.getLong2(getContext(), "key_recently_push_wallpaper_shut_notification_timestamp", 0L) > 24 * 60 * 60 * 1000)) {
                    pushWallpaperNotification();
                }
            }
        }
    }
}
