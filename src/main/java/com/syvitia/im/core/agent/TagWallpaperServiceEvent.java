/*
 * Reports a lifecycle step of a wallpaper service as a one-element JSON array holding the type
 * string and the build time. The nested Type annotation lists three strings and marks the
 * constructor parameter. getBody writes the type unchanged without checking it against them.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TagWallpaperServiceEvent extends TagBaseEvent {

    public final static String TAG = TagWallpaperServiceEvent.class.getSimpleName();

    public final String event = "wallpaperServiceBehavior";
    public String type;

    public TagWallpaperServiceEvent(@Type String type) {
        this.type = type;
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("type", type);
            json.addProperty("timestamp", System.currentTimeMillis());
            // If building throws, the catch skips this add and getBody returns an empty array.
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
        UiLog.debug(TAG, " USER_TAGwallpaperServiceBehavior--success");
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGwallpaperServiceBehavior--failed");
    }

    /**
     * With source retention the annotation is discarded by the compiler, so it adds no runtime
     * check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String START = "start";
        String DESTROY_WHEN_SYNC = "destroyWhenSync";
        String ALIVED_WHEN_SYNC = "alivedWhenSync";
    }
}
