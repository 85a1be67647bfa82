/*
 * Describes leaving a content item as a one-element JSON array with the content id, type, source,
 * duration and a timestamp. The success and failed hooks only log, and isReportImmediately always
 * returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagContentQuitEvent extends TagBaseEvent {
    public static final String TAG = TagContentQuitEvent.class.getSimpleName();

    public final String event = "contentQuit";
    public String contentType;
    public long contentId;
    public String contentSource;
    /**
     * Sent as given; the class neither computes nor checks the duration or its unit.
     */
    public long  duration;

    public TagContentQuitEvent(long contentId, String contentType, String contentSource, long  duration){
        this.contentType = contentType;
        this.contentId = contentId;
        this.contentSource = contentSource;
        this.duration = duration;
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
            // The timestamp marks when the body is built, not when the event was created. An
            // exception while building returns an empty array.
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
