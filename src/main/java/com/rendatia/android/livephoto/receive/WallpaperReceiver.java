/*
 * Handles the language-change broadcast once register() has added this instance with a filter for
 * that action. On that action it finishes every activity tracked by ActivityStack, then re-runs
 * the ad setup and refreshes user info with the receiving context.
 */
package com.rendatia.android.livephoto.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.ui.tracker.ActivityStack;
import app.ads.AdAppInit;

/**
 * 动态壁纸 广播接收器
 */
public class WallpaperReceiver extends BroadcastReceiver {

    /**
     * Set before registering and never reset in this class, so register() registers an instance at
     * most once.
     */
    public boolean registered = false;

    public void register(Context context) {
        if (!registered) {
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.rendatia.android.livephoto.action_change_lang");
            context.registerReceiver(this, filter);
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // Switching on a null action string would throw a NullPointerException, which this guard
        // prevents.
        if (intent == null || intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "com.rendatia.android.livephoto.action_change_lang":// 切换语言
                ActivityStack.instance.finishAll();
                AdAppInit.setupAdConfig(context);
                AdAppInit.refreshUserInfo(context);
                break;
        }
    }
}
