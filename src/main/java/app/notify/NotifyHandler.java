/*
 * Main-thread handler that turns the delayed messages queued by BaseNotifier.scheduleNotification
 * into shown notifications. A message with what 1 carries the notification in obj and its id in
 * arg1. For it, the handler applies the LED style, wakes the screen when the keyguard is up, and
 * asks the notifier to post it, logging anything thrown. A message with what 3 cancels the
 * notification with id 220.
 */
package app.notify;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import app.log.UiLog;

public class NotifyHandler extends Handler {

    private final BaseNotifier notifier;

    public NotifyHandler(BaseNotifier notifier, Looper looper) {
        super(looper);
        this.notifier = notifier;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                if (msg.obj != null && msg.obj instanceof Notification) {
                    int type = msg.arg1;
                    Notification notification = (Notification) msg.obj;
                    notifier.applyLedStyle(notification);
                    // An id of 0 is a reset signal: it drops every pending what-1 message of this
                    // notifier and zeroes lastNotifyTime, so the next schedule waits only the base
                    // 100 ms. This notification is not shown.
                    if (type == 0) {
                        UiLog.debugLink("checkAtChatActivity removeMessages1");
                        notifier.handler.removeMessages(1);
                        notifier.lastNotifyTime = 0;
                        UiLog.debugLink("checkAtChatActivity removeMessages2");
                        return;
                    }
                    if (isLockedScreen(notifier.mContext)) {
                        wakeScreen(notifier.mContext);
                    }
                    // Throwable is caught so that a failure while posting, including the
                    // reflection step, is logged rather than propagating out of handleMessage.
                    if (notifier.getNotificationManager() != null) {
                        try {
                            notifier.showNotification(type, notification);
                        } catch (Throwable e) {
                            UiLog.errorLink(e.getMessage());
                        }
                    }
                }
                break;
            }
            case 3: {
                NotificationManager nm = notifier.getNotificationManager();
                if (nm != null) {
                    nm.cancel(220);
                }
                break;
            }
        }
    }

    //判断手机锁屏状态
    private boolean isLockedScreen(Context context) {
        boolean isLock = false;
        try {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            // Any exception, including a missing service, is treated as unlocked.
            isLock = km.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
            isLock = false;
        }
        return isLock;
    }

    //手机亮屏
    private void wakeScreen(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, so the lock is
            // released straight away.
            wakeLock.acquire();
            wakeLock.release();
        } catch (Exception ex) {
            UiLog.debug("wakeScreen", ex.getMessage());
        }
    }

}
