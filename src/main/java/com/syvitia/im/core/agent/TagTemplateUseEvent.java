/*
 * Reports the outcome of using a template as a one-element JSON array. It holds the template id,
 * an integer success flag, a free-text message and the build time. Flag and message are written
 * exactly as the caller passed them, and isReportImmediately returns true for every context.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagTemplateUseEvent extends TagBaseEvent {

    public static final String TAG = TagTemplateUseEvent.class.getSimpleName();

    public final String event = "templateUse";

    public long templateId;
    public int isSuccess;
    public String message;

    public TagTemplateUseEvent(long templateId, int isSuccess, String message) {
        this.templateId = templateId;
        this.isSuccess = isSuccess;
        this.message = message;
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("templateId", templateId);
            // isSuccess is an int, not a boolean, so whatever integer the caller chose is sent
            // unchanged.
            json.addProperty("isSuccess", isSuccess);
            // A null message is written as JSON null rather than left out.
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
        UiLog.debug(TAG, " USER_TAGtemplateUse--success");
    }

    @Override
    public void failed(Context context, String error) {
        UiLog.debug(TAG, " USER_TAGtemplateUse--failed");
    }
}
