/*
 * Describes a content download result as a one-element JSON array with the content id, type,
 * source, duration, first-time and success flags, a message and a timestamp. The success and
 * failed hooks only log, and isReportImmediately always returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagContentDownloadEvent extends TagBaseEvent {
    public static final String TAG = TagContentDownloadEvent.class.getSimpleName();

    public final String event = "contentDownload";
    public String contentType;
    public long contentId;
    public String contentSource;
    public long  duration;
    /**
     * isFirstTime and isSuccess are ints and are sent as JSON numbers, not booleans.
     */
    public int isFirstTime;
    public int isSuccess;
    public String message;

    /**
     * The parameters put isSuccess before isFirstTime, the reverse of the field order, so callers
     * must pass them in that order.
     */
    public TagContentDownloadEvent(long contentId, String contentType, String contentSource, long  duration, int isSuccess, int isFirstTime, String message){
        this.contentType = contentType;
        this.contentId = contentId;
        this.contentSource = contentSource;
        this.duration = duration;
        this.isFirstTime = isFirstTime;
        this.isSuccess = isSuccess;
        this.message = message;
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
            jsonObject.addProperty("contentId", contentId);
            jsonObject.addProperty("contentType", contentType);
            jsonObject.addProperty("contentSource", contentSource);
            jsonObject.addProperty("duration", duration);
            jsonObject.addProperty("isFirstTime", isFirstTime);
            jsonObject.addProperty("isSuccess", isSuccess);
            jsonObject.addProperty("message", message);
            // The timestamp is taken when the body is built. Any exception while building leaves
            // the array empty, and the empty array is returned.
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
