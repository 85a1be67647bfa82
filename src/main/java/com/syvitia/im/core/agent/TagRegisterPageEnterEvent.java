/*
 * Builds a one-element JSON array for entering a registration page. It holds the event name, the
 * page given to the constructor and the time of the build, and isReportImmediately returns true
 * for every context.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagRegisterPageEnterEvent extends TagBaseEvent {

    public final static String TAG = TagRegisterPageEnterEvent.class.getSimpleName();

    public final String event = "registerPageEnter";
    public String page;

    public TagRegisterPageEnterEvent(String page) {
        this.page = page;
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("page", page);
            // The timestamp is read when getBody runs, not when the event is constructed, so each
            // call stamps a fresh time.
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
        UiLog.debug(TAG, " USER_TAGregisterPageEnter--success");
    }

    @Override
    public void failed(Context context, String error) {
        // The error argument is ignored; only the fixed failure text is logged.
        UiLog.debug(TAG, " USER_TAGregisterPageEnter--failed");
    }

}
