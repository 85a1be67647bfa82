/*
 * Describes entering a content item as a one-element JSON array with the content id, type, source,
 * the page it was opened from and a timestamp. The success and failed hooks only log, and
 * isReportImmediately always returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagContentEnterEvent extends TagBaseEvent {
    public static final String TAG = TagContentEnterEvent.class.getSimpleName();

    public final String event = "contentEnter";
    public String contentType;
    public long contentId;
    public String contentSource;
    public String pageFrom;

    /**
     * Values are stored unchecked, so null strings are still added to the body under their keys.
     */
    public TagContentEnterEvent(long contentId, String contentType, String contentSource, String pageFrom){
        this.contentType = contentType;
        this.contentId = contentId;
        this.contentSource = contentSource;
        this.pageFrom = pageFrom;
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
            jsonObject.addProperty("pageFrom", pageFrom);
            // The timestamp is read each time getBody runs, so every call produces a new value.
            // Any exception leaves the array empty.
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
