/*
 * Describes a new user's behavior as a one-element JSON array with the behavior name, a wallpaper
 * id, user and wallpaper integral values and a timestamp. The success and failed hooks only log,
 * and isReportImmediately always returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagNewUserEvent extends TagBaseEvent {
    public static final String TAG = TagNewUserEvent.class.getSimpleName();

    public final String event = "newUserBehavior";
    public String behavior;
    public long wallpaperId;
    public int userIntegral;
    public int wallpaperIntegral;

    /**
     * Values are stored as passed; the class derives or checks none of them.
     */
    public TagNewUserEvent(String behavior, long wallpaperId, int userIntegral, int wallpaperIntegral){
        this.behavior = behavior;
        this.wallpaperId = wallpaperId;
        this.userIntegral = userIntegral;
        this.wallpaperIntegral = wallpaperIntegral;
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
            jsonObject.addProperty("behavior", behavior);
            // The numeric fields go out as JSON numbers. behavior is a string and becomes JSON
            // null when it is null.
            jsonObject.addProperty("wallpaperId", wallpaperId);
            jsonObject.addProperty("userIntegral", userIntegral);
            jsonObject.addProperty("wallpaperIntegral", wallpaperIntegral);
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
