/*
 * Builds a one-element JSON array for a message-enter event carrying the notice id, and logs the
 * outcome through the success and failed hooks. isReportImmediately always returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class MessageEnterEvent extends TagBaseEvent {
    public static final String TAG = MessageEnterEvent.class.getSimpleName();

    public final String event = "messageEnter";
    public String noticeId;

    public MessageEnterEvent(String noticeId){
        this.noticeId = noticeId;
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
            jsonObject.addProperty("noticeId", noticeId);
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
