/*
 * Reports either a wallpaper preview action or a preview error as a one-element JSON array, both
 * under one event name. The type constructor leaves code 0 and msg null. The code constructor
 * leaves type null. getBody writes all three fields, adding message only when it is non-empty.
 */
package com.syvitia.im.core.agent;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TagWallpaperPreviewEvent extends TagBaseEvent {
    // Error codes reported through the (code, msg) constructor
    public static final int EXCEPTION_CODE_1 = 941;
    public static final int EXCEPTION_CODE_2 = 942;
    public static final int EXCEPTION_CODE_3 = 943;


    public final static String TAG = TagWallpaperPreviewEvent.class.getSimpleName();

    public final String event = "wallpaperPreviewBehavior";
    public String type;
    public int code;
    public String msg;

    /**
     * Action events carry code 0 and no message key, for example type "click" with code 0.
     */
    public TagWallpaperPreviewEvent(@Type String type) {
        this.type = type;
    }

    /**
     * Error events carry type as JSON null, with code and message filled, such as EXCEPTION_CODE_2
     * plus its text.
     */
    public TagWallpaperPreviewEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("type", type);
            // TextUtils.isEmpty treats both null and "" as empty, so neither adds a message key.
            if(!TextUtils.isEmpty(msg)){
                json.addProperty("message", msg);
            }
            json.addProperty("code", code);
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
        UiLog.debug(TAG, " USER_TAGwallpaperPreviewBehavior--success");
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGwallpaperPreviewBehavior--failed");
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String ENTER = "enter";
        String CLICK = "click";
    }
}
