/*
 * Reacts only to the notification-click action. It takes the PushInfo parcel from the
 * "extrs_bundle" extra and, when one is present, passes it under the same key to
 * NotificationTransferActivity. A missing action match or a missing parcel ends the call silently.
 */
package com.rendatia.android.livephoto.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rendatia.android.livephoto.notification.NotificationTransferActivity;
import com.syvitia.im.core.module.model.PushInfo;

/**
 * 点击通知广播
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.rendatia.android.livephoto.notify.click".equals(intent.getAction())) return;
        PushInfo pushInfo = intent.getParcelableExtra("extrs_bundle");
        if (pushInfo == null) return;
        Intent intentClick = new Intent(context, NotificationTransferActivity.class);
        intentClick.putExtra("extrs_bundle", pushInfo);
        // The activity is started from the receiver's context, so it is launched as a new task.
        intentClick.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentClick);
    }
}
