/*
 * Shared base for the notifiers: subclasses supply a channel id, name and importance, and this
 * class queues, spaces out and posts their notifications. scheduleNotification wraps a
 * notification in a Message and sends it to a main-looper NotifyHandler with a delay that spaces
 * posts 100 ms apart; the handler later calls applyLedStyle and showNotification. On Android O and
 * later, showNotification creates or updates the channel, stamps the channel id on the
 * notification and then posts it. lastNotifyTime is the state these steps share, and the
 * TimeChangeReceiver registered in the constructor resets it when the clock changes.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.syvitia.app.framework.wl.R;

import java.lang.reflect.Field;

import app.log.UiLog;
import app.service.ipc.ApiLevel;

public class BaseNotifier {

    public Context mContext;
    public NotificationManager notificationManager;
    /**
     * Built on the main looper, so queued notifications are shown on the main thread whatever
     * thread scheduled them.
     */
    public final Handler handler = new NotifyHandler(this, Looper.getMainLooper());
    public BroadcastReceiver timeChangeReceiver;
    /**
     * Wall-clock time at which the most recently scheduled notification is due; 0 means no wait is
     * carried over, and NotifyHandler and TimeChangeReceiver reset it to 0.
     */
    public long lastNotifyTime;

    public BaseNotifier(Context context) {
        this.mContext = context;
        timeChangeReceiver = new TimeChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
        intentFilter.addAction(Intent.ACTION_DATE_CHANGED);
        // Each notifier instance registers its own receiver, so each receiver resets only its own
        // notifier's lastNotifyTime.
        mContext.registerReceiver(timeChangeReceiver, intentFilter);
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            synchronized (this) {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
                }
            }
        }
        return notificationManager;
    }

    /**
     * The type argument is the notification id passed through Message.arg1, and nm.notify uses it
     * as the id, so a later post with the same value replaces the shown notification.
     */
    public void showNotification(int type, Notification notification) {
        NotificationManager nm = getNotificationManager();
        String channelId = getChannelId(type);
        Context context = mContext;
        String channelName = getChannelName(type);
        int importance = getChannelImportance(type);
        if (ApiLevel.isAtLeastOreo() && !TextUtils.isEmpty(channelId)) {
            if (TextUtils.isEmpty(channelName)) {
                channelName = context.getString(R.string.lp_txt_product_name);
            }
            NotificationManager systemService = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel existingChannel = systemService.getNotificationChannel(channelId);
            // (re)create the channel when missing, more important than wanted, or renamed
            if (existingChannel == null || existingChannel.getImportance() > importance
                    || !channelName.equals(existingChannel.getName())) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                channel.setSound(null, null);
                channel.setVibrationPattern(null);
                // Importance above 2 (the default here is 3) adds red lights, a badge and Do Not
                // Disturb bypass; RecordNotifier's importance 2 gets none of these.
                if (importance > 2) {
                    channel.enableLights(true);
                    channel.setLightColor(0xFFFF0000);
                    channel.setShowBadge(true);
                    channel.setBypassDnd(true);
                }
                systemService.createNotificationChannel(channel);
            }
        }
        if (ApiLevel.isAtLeastOreo()) {
            // set Notification.mChannelId by reflection, caching the field
            if (ApiLevel.notificationChannelIdField == null) {
                try {
                    ApiLevel.notificationChannelIdField = Notification.class.getDeclaredField("mChannelId");
                    ApiLevel.notificationChannelIdField.setAccessible(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Field field = ApiLevel.notificationChannelIdField;
            if (field != null) {
                try {
                    field.set(notification, channelId);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        nm.notify(type, notification);
    }

    public final void applyLedStyle(Notification notification) {
        if (notification == null) {
            return;
        }
        notification.ledARGB = 0xFF76EE00; // alpha,RGB
        notification.ledOnMS = 800; // on, 800 ms
        notification.ledOffMS = 1600; // off, 1600 ms
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
    }

    public void scheduleNotification(int msgType, Notification notification, int type) {
        Message message = new Message();
        message.what = msgType;
        message.obj = notification;
        message.arg1 = type;
        final Handler h = handler;
        final long delay = 100;
        long notifyTime, notifyDelay = delay;
        // Example: a first call at 1000 ms sets the due time to 1100 with delay 100. A second call
        // at 1020 finds 1100 still ahead, so it is due at 1200 with delay 100 + 80 = 180, keeping
        // posts 100 ms apart.
        if (System.currentTimeMillis() >= lastNotifyTime) {
            notifyTime = System.currentTimeMillis() + delay;
        } else {
            notifyTime = lastNotifyTime + delay;
            notifyDelay += Math.abs(lastNotifyTime - System.currentTimeMillis());
        }
        lastNotifyTime = notifyTime;
        UiLog.debugLink("Notify delay time " + notifyDelay);
        h.sendMessageDelayed(message, notifyDelay);
    }

    public String getChannelId(int type) {
        // Subclasses must override this; the base version throws a NullPointerException.
        throw null;
    }

    public int getChannelImportance(int type) {
        return 3;
    }

    public String getChannelName(int type) {
        throw null;
    }

}
