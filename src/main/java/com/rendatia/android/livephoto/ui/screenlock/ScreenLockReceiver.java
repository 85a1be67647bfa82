/*
 * Reacts to screen off and on, and to the broadcast ScreenLockActivity sends when it starts, on
 * behalf of a Service held through a weak reference. registerScreenReceiver must be called with a
 * context before any broadcast arrives. The work in onReceive runs on an RxJava IO thread and does
 * nothing while the user's screen-lock setting is off. On screen off it opens ScreenLockActivity,
 * either directly or through a foreground notification with a full-screen intent. Screen on and
 * the activity's own start both take the service out of the foreground and remove that
 * notification.
 */
package com.rendatia.android.livephoto.ui.screenlock;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.rendatia.android.livephoto.R;

import app.ui.tracker.ActivityStack;
import app.framework.base.ui.util.system.permission.check.PermissionHelper;
import app.billing.AppPrefs;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;

public class ScreenLockReceiver extends BroadcastReceiver {
    public KeyguardManager keyguardManager;
    /**
     * Read from the IO thread, hence volatile; being weak, it does not keep the service alive, so
     * every use must check for null.
     */
    public volatile WeakReference<Service> serviceRef;

    public ScreenLockReceiver(Service service) {
        this.serviceRef = new WeakReference<>(service);
        // The service must be non-null here; the KeyguardManager is looked up once and kept for
        // isLockScreenShowing.
        this.keyguardManager = (KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE);
    }

    /**
     * The custom action is the one ScreenLockActivity broadcasts from onCreate.
     */
    public static void registerScreenReceiver(ScreenLockReceiver screenLockReceiver, Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("com.rendatia.android.livephoto.screen_lock_activity_started");
        context.registerReceiver(screenLockReceiver, intentFilter);
    }

    /**
     * True when the lock screen activity is open and the app's process is in the foreground,
     * or when the keyguard is locked.
     */
    public boolean isLockScreenShowing() {
        // Without an open ScreenLockActivity the process scan is skipped, and only the keyguard
        // state decides the result.
        Context lockActivity = ActivityStack.instance.findActivity(ScreenLockActivity.class);
        boolean inForeground = false;
        if (lockActivity != null) {
            ActivityManager activityManager = (ActivityManager) lockActivity.getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = lockActivity.getPackageName();
            // A null process list counts as not in the foreground.
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    // Matching by prefix also counts the app's ":"-suffixed sub-processes.
                    if (info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        String processName = info.processName;
                        if (processName != null && processName.startsWith(packageName)) {
                            inForeground = true;
                            break;
                        }
                    }
                }
            }
        }
        // A locked keyguard makes the result true even when the activity is not open.
        return inForeground || this.keyguardManager.isKeyguardLocked();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Null intents and actions are dropped before any work is scheduled, so the switch below
        // never sees a null action.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // The body runs once on an IO thread when subscribed, and nothing is ever emitted.
        Observable.create(emitter -> {
            if (!AppPrefs.isShowScreenLock(context)) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "android.intent.action.SCREEN_OFF": {
                    Service service = this.serviceRef.get();
                    if (service != null) {
                        // Removes any earlier notification before a new one may be posted.
                        service.stopForeground(true);
                    }
                    // The reference is read again because the service may have been collected
                    // since the last read.
                    Service lockService = this.serviceRef.get();
                    if (lockService != null) {
                        // Use a full-screen notification where a background activity start is not possible
                        boolean useNotification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                || (PermissionHelper.isNotificationAllowed() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
                        if (useNotification) {
                            // useNotification already implies API 26 or later, so this check
                            // always passes; it guards the channel and builder calls that need API
                            // 26.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // High-importance channel, hidden on a secure lock screen.
                                // Recreating it with the same id on each screen-off is harmless.
                                NotificationChannel notificationChannel = new NotificationChannel("SCREEN_LOCK", "SAILFISH_SCREEN_LOCK_CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                                ((NotificationManager) lockService.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
                                Intent lockIntent = new Intent(lockService, ScreenLockActivity.class);
                                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent
                                // each time; FLAG_IMMUTABLE is required for PendingIntents from
                                // API 31.
                                PendingIntent pendingIntent = PendingIntent.getActivity(lockService, 0, lockIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                // Foreground id 1 with a high-priority full-screen intent, so the
                                // system can show ScreenLockActivity while the screen is off or
                                // locked.
                                lockService.startForeground(1, new Notification.Builder(lockService, "SCREEN_LOCK").setSmallIcon(R.drawable.ic_launcher).setCategory("event").setFullScreenIntent(pendingIntent, true).build());
                            }
                        } else {
                            Intent lockIntent = new Intent(context, ScreenLockActivity.class);
                            lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a
                            // service, not from an activity.
                            lockService.startActivity(lockIntent);
                        }
                    }
                    break;
                }
                case "android.intent.action.SCREEN_ON":
                case "com.rendatia.android.livephoto.screen_lock_activity_started": {
                    Service service = this.serviceRef.get();
                    // Once the screen is on or the activity is showing, the foreground
                    // notification is no longer needed.
                    if (service != null) {
                        service.stopForeground(true);
                    }
                    break;
                }
                default:
                    break;
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
