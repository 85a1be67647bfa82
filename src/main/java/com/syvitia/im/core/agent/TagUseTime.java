/*
 * Reports a usage-time length as a one-element JSON array with the event name, the length and the
 * time of the build. success and failed only log fixed debug lines.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagUseTime extends TagBaseEvent {

    public final static String TAG = TagUseTime.class.getSimpleName();

    public final String event = "usingTime";
    public long length;

    public TagUseTime(long length) {
        this.length = length;
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGusingTime--failed");
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            // The length field goes out under the key duration, not length, so anything parsing
            // this body must look for duration.
            json.addProperty("duration", length);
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
        UiLog.debug(TAG, " USER_TAGusingTime--success");
    }
}
