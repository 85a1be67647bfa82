/*
 * Reports leaving a template tutorial as a one-element JSON array. It carries the tutorial url and
 * title, the caller's duration and the build time. isReportImmediately returns true, and success
 * and failed log fixed debug lines.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TemplateTutorialQuitEvent extends TagBaseEvent {

    public final static String TAG = TemplateTutorialQuitEvent.class.getSimpleName();

    public final String event = "templateTutorialQuit";
    public String url;
    public String title;
    public long duration;

    public TemplateTutorialQuitEvent(String url, String title, long duration) {
        this.url = url;
        this.title = title;
        this.duration = duration;
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            // A null url or title is written as JSON null, not skipped.
            json.addProperty("url", url);
            json.addProperty("title", title);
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
        UiLog.debug(TAG, " USER_TAGtemplateTutorialQuit--success");
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGtemplateTutorialQuit--failed");
    }

}
