/*
 * Reports a wallpaper generation attempt as a one-element JSON array. It holds the template id, an
 * integer success flag, a duration and the build time. Values are written exactly as the
 * constructor received them, isReportImmediately returns true, and success and failed log fixed
 * debug lines.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagWallpaperGenerateEvent extends TagBaseEvent{

    public final static String TAG = TagWallpaperGenerateEvent.class.getSimpleName();

    public final String event = "wallpaperGenerate";
    public long templateId;
    public int isSuccess;
    public long duration;

    public TagWallpaperGenerateEvent(long templateId, int isSuccess, long duration) {
        this.templateId = templateId;
        this.isSuccess = isSuccess;
        this.duration = duration;
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGwallpaperGenerate--failed");
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("templateId", templateId);
            // isSuccess is sent as the raw integer the caller gave, not mapped to a boolean.
            json.addProperty("isSuccess", isSuccess);
            json.addProperty("duration", duration);
            // The timestamp is taken when getBody runs, so it marks when the body was built, not
            // when generation ended.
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
        UiLog.debug(TAG, " USER_TAGwallpaperGenerate--success");
    }

}
