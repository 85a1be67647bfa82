/*
 * Describes a finished content share as a one-element JSON array with the content id, type, target
 * platform, share statement id and a timestamp. The success and failed hooks only log, and
 * isReportImmediately always returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagContentShareEvent extends TagBaseEvent {
    public static final String TAG = TagContentShareEvent.class.getSimpleName();

    public final String event = "contentShareFinished";
    public String contentType;
    public long contentId;
    public String platform;
    /**
     * Sent as a JSON number exactly as passed; the class gives its values no meaning.
     */
    public int shareStatementId;

    public TagContentShareEvent(long contentId, String contentType, String platform, int shareStatementId){
        this.contentType = contentType;
        this.contentId = contentId;
        this.platform = platform;
        this.shareStatementId = shareStatementId;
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
            jsonObject.addProperty("contentId", contentId);
            jsonObject.addProperty("contentType", contentType);
            jsonObject.addProperty("platform", platform);
            jsonObject.addProperty("shareStatementId", shareStatementId);
            // The timestamp is read when the body is built. Any exception leaves the array empty,
            // and the empty array is still returned.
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
