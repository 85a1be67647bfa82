/*
 * Reports the on/off state of a named setting as a one-element JSON array. The boolean becomes the
 * string "on" or "off" under the key status. The nested Type annotation holds the string constants
 * meant for the type argument.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TagSettingEvent extends TagBaseEvent {

    public final static String TAG = TagSettingEvent.class.getSimpleName();

    public final String event = "setting";
    
    public boolean isOn;
    public String type;

    public TagSettingEvent(String type, boolean isOn) {
        this.isOn = isOn;
        this.type = type;
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGsetting--failed");
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("type", type);
            // For example, new TagSettingEvent(Type.SCREEN_LOCK, true) yields type "screen_lock"
            // and status "on".
            json.addProperty("status", isOn ? "on" : "off");
            json.addProperty("timestamp", System.currentTimeMillis());
            tags.add(json);
        } catch (Exception ignored) {
        }
        return tags;
    }

    @Override
    public boolean isReportImmediately(Context context) {
        return true;
    }

    @Override
    public void success(Context context) {
        UiLog.debug(TAG, " USER_TAGsetting--success");
    }

    /**
     * With source retention the annotation is dropped by the compiler, so nothing at runtime
     * checks type against these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String SCREEN_LOCK = "screen_lock";
    }
}
