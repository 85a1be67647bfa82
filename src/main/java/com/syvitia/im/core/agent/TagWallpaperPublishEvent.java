/*
 * Reports a wallpaper publish result as a one-element JSON array. It holds the template id, the
 * wallpaper id, an integer success flag, the file upload duration, a message and the build time.
 * All values are written as the constructor received them, and isReportImmediately returns true
 * for every context.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagWallpaperPublishEvent extends TagBaseEvent {

    public final static String TAG = TagWallpaperPublishEvent.class.getSimpleName();

    public final String event = "wallpaperPublish";
    public long templateId;
    public int isSuccess;
    public long wallpaperId;
    public String message;
    public long fileUploadDuration;

    /**
     * Parameter order differs from field order: wallpaperId comes second and isSuccess third. So
     * (7, 42, 1, 300, "ok") sets templateId 7, wallpaperId 42, isSuccess 1 and fileUploadDuration
     * 300.
     */
    public TagWallpaperPublishEvent(long templateId, long wallpaperId, int isSuccess, long fileUploadDuration, String message) {
        this.templateId = templateId;
        this.isSuccess = isSuccess;
        this.fileUploadDuration = fileUploadDuration;
        this.wallpaperId = wallpaperId;
        this.message = message;
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGwallpaperPublish--failed");
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("templateId", templateId);
            json.addProperty("isSuccess", isSuccess);
            json.addProperty("wallpaperId", wallpaperId);
            json.addProperty("fileUploadDuration", fileUploadDuration);
            // A null message is written as JSON null rather than omitted.
            json.addProperty("message", message);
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
        UiLog.debug(TAG, " USER_TAGwallpaperPublish--success");
    }

}
