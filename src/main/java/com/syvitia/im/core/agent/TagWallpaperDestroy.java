/*
 * Reports how a wallpaper ended as a one-element JSON array carrying a type string, the event name
 * and the build time. The nested Type annotation lists the strings normal and killed. The
 * constructor parameter is not annotated, so it accepts any string and writes it unchanged.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TagWallpaperDestroy extends TagBaseEvent {

    public final static String TAG = TagWallpaperDestroy.class.getSimpleName();

    public final String event = "wallpaperDestroy";

    public String type;

    public TagWallpaperDestroy(String type) {
        this.type = type;
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            // A null type becomes JSON null, and no check against the Type values is made here.
            json.addProperty("type", type);
            json.addProperty("timestamp", System.currentTimeMillis());
            // If any step above throws, the catch skips this add and getBody returns an empty
            // array.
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
        UiLog.debug(TAG, " USER_TAGwallpaperDestroy--success");
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGwallpaperDestroy--failed");
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String NORMAL = "normal";
        String KILLED = "killed";
    }
}
