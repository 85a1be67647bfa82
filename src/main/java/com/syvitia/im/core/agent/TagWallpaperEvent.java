/*
 * Reports wallpaper-engine route events, one JSON object per route, all under the shared constant
 * EVENT. Both constructors fill two parallel arrays. getBody walks routes and pairs each index
 * with params where one exists. failed does nothing, and only success logs.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagWallpaperEvent extends TagBaseEvent {
    public static final String TAG = TagWallpaperEvent.class.getSimpleName();
    public static final String EVENT = "wallpaperEngine";

    public String[] routes;
    public String[] params;

    public TagWallpaperEvent(String route, String param) {
        this.params = new String[]{param};
        this.routes = new String[]{route};
    }

    /**
     * The caller's arrays are kept, not copied, so changes made to them before getBody show up in
     * the report.
     */
    public TagWallpaperEvent(String[] routes, String[] params) {
        this.params = params;
        this.routes = routes;
    }

    @Override
    public void failed(Context context, String error) {
    }

    @Override
    public JsonArray getBody(Context context) {
        JsonArray tags = new JsonArray();
        // Null or empty routes yield an empty array, whatever params holds.
        if (routes != null && routes.length > 0) {
            for (int i = 0; i < routes.length; i++) {
                // Each entry has its own try, so a failure on one route drops only that entry.
                try {
                    JsonObject json = new JsonObject();
                    json.addProperty("event", EVENT);
                    json.addProperty("routes", routes[i]);
                    // Params past routes.length are ignored and missing ones become empty strings:
                    // routes {"a","b"} with params {"x"} give params "x", then "".
                    if (null != params && i < params.length) {
                        json.addProperty("params", params[i]);
                    } else {
                        json.addProperty("params", "");
                    }
                    json.addProperty("timestamp", System.currentTimeMillis());
                    tags.add(json);
                } catch (Exception ignored) {
                }
            }
        }
        return tags;
    }

    @Override
    public boolean isReportImmediately(Context context) {
        return true;
    }

    @Override
    public void success(Context context) {
        UiLog.debug(TAG, " USER_TAG "+EVENT+"--success");
    }
}
