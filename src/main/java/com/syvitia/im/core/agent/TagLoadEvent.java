/*
 * Describes an app launch as a one-element JSON array holding the launch mode and a timestamp. The
 * success and failed hooks only log, and isReportImmediately always returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TagLoadEvent extends TagBaseEvent {
    public static final String TAG = TagLoadEvent.class.getSimpleName();

    /**
     * A source-retention annotation whose implicitly static string constants name the launch
     * modes. It adds no runtime check on the mode passed in.
     */
    @Retention(RetentionPolicy.SOURCE)
    public static @interface Type {
        String  AUTO = "auto";
        String KEEP_ALIVE = "keep_alive";
        String PUSH = "push";
        String DEEP_LINK = "deeplink";
        String WALLPAPER = "wallpaper";
        String SCREEN_LOCK = "screen_lock";
    }

    public final String event = "launch";
    public String mode;

    public TagLoadEvent(String mode){
        this.mode = mode;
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
            jsonObject.addProperty("mode", mode);
            // The timestamp is taken when the body is built. Any exception leaves the array empty.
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
