/*
 * Builds a one-element JSON array for leaving a registration page. It carries the page, the
 * caller's duration and the time of the build, and isReportImmediately returns true for every
 * context. success and failed only write fixed debug lines under the class-name tag.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagRegisterPageQuitEvent extends TagBaseEvent {

    public final static String TAG = TagRegisterPageQuitEvent.class.getSimpleName();

    public final String event = "registerPageQuit";
    public String page;
    public long duration;

    public TagRegisterPageQuitEvent(String page, long duration) {
        this.page = page;
        this.duration = duration;
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("page", page);
            // duration is written as given, with no unit conversion or range check here, so zero
            // or negative values pass through unchanged.
            json.addProperty("duration", duration);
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
        UiLog.debug(TAG, " USER_TAGregisterPageQuit--success");
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGregisterPageQuit--failed");
    }

}
