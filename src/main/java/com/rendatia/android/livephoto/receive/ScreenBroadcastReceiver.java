/*
 * Keeps the static screenOn flag in step with the screen. Screen-off sets it false, and screen-on
 * or unlock sets it true. Every broadcast is also logged.
 */
package com.rendatia.android.livephoto.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.log.UiLog;

/**
 * Screen on/off and unlock broadcasts for the app's process; registered at runtime by
 * MyApplication, as the system delivers screen broadcasts only to such receivers.
 */
public class ScreenBroadcastReceiver extends BroadcastReceiver {

    /**
     * Starts true, so it reads true until the first screen-off arrives.
     */
    public static boolean screenOn = true;

    public boolean registered = false;

    public void register(Context context) {
        // After the first call this does nothing, so repeated calls never register the receiver
        // twice.
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a null String would throw, hence this guard.
        if (intent == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_OFF:
                screenOn = false;
                break;
            case Intent.ACTION_SCREEN_ON:
            // Unlock also counts as screen on.
            case Intent.ACTION_USER_PRESENT:
                screenOn = true;
                break;
        }
        UiLog.debug("ScreenBroadcastReceiver", intent.getAction());
    }
}
