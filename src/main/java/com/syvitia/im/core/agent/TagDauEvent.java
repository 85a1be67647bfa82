/*
 * Describes a daily-active-use event as a one-element JSON array holding the launch type and a
 * timestamp. The success and failed hooks only log, and isReportImmediately always returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TagDauEvent extends TagBaseEvent {
    public static final String TAG = TagDauEvent.class.getSimpleName();
    /**
     * A source-retention annotation used as a holder for the type strings. Its fields are
     * implicitly public static final constants, and nothing checks that the constructor argument
     * is one of them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface Type {
        String APP_LAUNCH = "app_launch";
        String ACTIVITY_LAUNCH = "activity_launch";
        String LOCK_SCREEN_LAUNCH = "lock_screen_launch";
        String KEEP_ALIVE = "keep_alive";
        String WALLPAPER_LAUNCH = "wallpaper_launch";
        String ALL_LAUNCH = "all_launch";
    }

    public final String event = "dau";
    public String type;

    public TagDauEvent(String type){
        this.type = type;
    }

    @Override
    public void failed(Context c, String errorMsg) {
        UiLog.debug(TAG, " USER_TAG" + event + "--failed");
    }

    @Override
    public JsonArray getBody(Context c) {
        JsonArray jsonArray = new JsonArray();
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("event", event);
            // type is sent as given, so Type.APP_LAUNCH yields "app_launch".
            jsonObject.addProperty("type", this.type);
            jsonObject.addProperty("timestamp",System.currentTimeMillis());
            jsonArray.add(jsonObject);
        } catch (Exception ex) { }
        return jsonArray;
    }

    @Override
    public void success(Context ctx) {
        UiLog.debug(TAG, " USER_TAG" + event + "--success");
    }

    @Override
    public boolean isReportImmediately(Context c) {
        return true;
    }
}
