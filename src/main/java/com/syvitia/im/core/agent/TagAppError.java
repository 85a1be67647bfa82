/*
 * Describes a client error as a one-element JSON array with type, stack trace, message, an
 * optional code and a timestamp taken at build time. The success and failed hooks only log.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagAppError extends TagBaseEvent {
    public static final String TAG = TagAppError.class.getSimpleName();

    public static final String CODE_TIME_OUT = "timeOut";
    public static final String CODE_SUBS_VERIFY_ERROR = "subsVerifyError";

    public final String event = "clientException";
    /**
     * Not final; callers may change it, and the value "network" makes isReportImmediately return
     * false.
     */
    public String errorType = "error";
    public long length;
    public String stack;
    public String info;

    public String module;
    public String code;

    public TagAppError() {
    }

    public TagAppError(String info) {
        this(null, info);
    }

    public TagAppError(String code, String info) {
        this.code = code;
        this.info = info;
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
            jsonObject.addProperty("type", errorType);
            jsonObject.addProperty("stackTrace", stack);
            jsonObject.addProperty("message", info);
            jsonObject.addProperty("timestamp",System.currentTimeMillis());
            // code is left out of the body when null, which is the case with the one-argument and
            // no-argument constructors.
            if (code != null) {
                jsonObject.addProperty("code", code);
            }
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
        // Any other type returns true only if getBody built its element. An exception while
        // building yields an empty array and so false. Each call builds a body just for this
        // check.
        if (errorType.equals("network")) {
            return false;
        }
        JsonArray data = getBody(c);
        return data != null && data.size() > 0;
    }
}
