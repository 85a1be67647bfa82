/*
 * Reports a wallpaper-set result as a one-element JSON array, pairing each instance's result code
 * with a wallpaper id held in one static field shared by every instance. The id is read when
 * getBody runs, not captured at construction, so setWallpaperId must be called before the body is
 * built.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagSetWallpaper extends TagBaseEvent {

    public static final String TAG = TagSetWallpaper.class.getSimpleName();

    public final String event = "wallpaperSet";
    /**
     * Being static, the last value set applies to every instance not yet built; if never set it
     * stays null and goes out as JSON null.
     */
    public static String wallpaperId;
    public int code;

    public static void setWallpaperId(String wallpaperId) {
        TagSetWallpaper.wallpaperId = wallpaperId;
    }

    public TagSetWallpaper(int code) {
        this.code = code;
    }
    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("wallpaperId", wallpaperId);
            json.addProperty("code", code);
            // Derived flag: a code of -1 gives isSuccess 1, while any other code, such as 0 or 5,
            // gives 0.
            json.addProperty("isSuccess", code == -1 ? 1 : 0);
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
        UiLog.debug(TAG, " USER_TAGwallpaperSet--success");
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGwallpaperSet--failed");
    }
}
