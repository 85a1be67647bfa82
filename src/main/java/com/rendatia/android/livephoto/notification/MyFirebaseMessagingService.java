/*
 * Turns Firebase push messages into system notifications. onMessageReceived passes the data map,
 * together with the notification title and body, to handleRemoteData. handleRemoteData fills a
 * PushInfo, using defaults for missing keys, and hands it to dispatchPushInfo for display.
 * Messages without a notification payload, or with no data map, produce nothing.
 */
package com.rendatia.android.livephoto.notification;

import android.text.TextUtils;


import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonSyntaxException;
import com.syvitia.im.core.module.model.PushInfo;

import app.notify.NotifyManager;
import app.log.UiLog;

import java.util.Map;
import com.syvitia.im.core.utils.TypeUtil;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    public final void handleRemoteData(Map<String, String> data, String title, String message) {
        // An empty map also ends here, so a notification with no data keys is not shown.
        if (data == null || data.size() <= 0) {
            return;
        }
        // Example: data {type=3} gives id "0", empty categoryId and user, and type "3".
        String id = data.containsKey("id") ? data.get("id") : "0";
        String type = data.containsKey("type") ? data.get("type") : "";
        String categoryId = data.containsKey("categoryId") ? data.get("categoryId") : "";
        String user = data.containsKey("user") ? data.get("user") : "";
        data.containsKey("badge");
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        if (TextUtils.isEmpty(message)) {
            message = "";
        }

        PushInfo pushInfo = new PushInfo();
        pushInfo.setId( TypeUtil.parseInt(id));
        pushInfo.setType(type);
        pushInfo.setCategoryId(categoryId);
        pushInfo.setUser(user);
        pushInfo.setTitle(title);
        pushInfo.setContent(message);
        // Exceptions from dispatch other than JsonSyntaxException reach this empty catch, so a
        // failed display drops the message silently.
        try {
            dispatchPushInfo(pushInfo);
        } catch (Exception e) {

        }
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Map<String, String> pushMsg = remoteMessage.getData();
            if (pushMsg == null) {
                return;
            }
            RemoteMessage.Notification n = remoteMessage.getNotification();
            // Only messages that carry a notification payload are handled; data-only messages
            // return without effect.
            if (n != null) {
                handleRemoteData(pushMsg, n.getTitle(), n.getBody());
                UiLog.error("MyFirebaseMessagingService", n.getTitle() + " , " + n.getBody());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatchPushInfo(PushInfo pushInfo) {
        if (pushInfo == null) {
            return;
        }
        try {
            // 分发
            NotifyManager.getInstance(this).sysNotifier.showSysNotification(pushInfo);
        } catch (JsonSyntaxException e) {
            UiLog.error("MessageListenerService", e.getMessage());
        }
    }

}
