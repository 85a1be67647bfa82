/*
 * Describes an ad event (display, click or watch finished, per the constants) as a one-element
 * JSON array with the ad id, ad type and a timestamp taken at build time. The success and failed
 * hooks only log, and isReportImmediately always returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagAdEvent extends TagBaseEvent {
    public static final String TAG = TagAdEvent.class.getSimpleName();

    public static final String EVENT_DISPLAY = "adDisplay";
    public static final String EVENT_CLICK = "adClick";
    public static final String EVENT_FINISH = "adWatchFinished";

    /**
     * Not checked against the EVENT_ constants; any string passed to the constructor is sent as
     * the event name.
     */
    public String event;
    public String adId;
    public int adType;

    public TagAdEvent(String event, String adId, int adType) {
        this.event = event;
        this.adId = adId;
        this.adType = adType;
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
            // adType is sent as a string, so 2 becomes "2", while the timestamp stays numeric.
            jsonObject.addProperty("adType", String.valueOf(adType));
            jsonObject.addProperty("adId", adId);
            jsonObject.addProperty("timestamp", System.currentTimeMillis());
            jsonArray.add(jsonObject);
        } catch (Exception ex) {
        }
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
