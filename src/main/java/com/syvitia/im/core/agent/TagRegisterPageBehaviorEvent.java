/*
 * Describes a registration page action as a one-element JSON array with the behavior, the source
 * page, a timestamp and, when set, a result code and message. The success and failed hooks only
 * log, and isReportImmediately always returns true.
 */
package com.syvitia.im.core.agent;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.log.UiLog;

public class TagRegisterPageBehaviorEvent extends TagBaseEvent {
    public static final String TAG = TagRegisterPageBehaviorEvent.class.getSimpleName();

    public final String event = "registerPageBehavior";
    public String behavior;
    public String pageFrom;
    public String msg;
    public int code;

    /**
     * Leaves code at 0 and msg null, so the body carries neither messageCode nor message.
     */
    public TagRegisterPageBehaviorEvent(String behavior, String pageFrom ){
        this.behavior = behavior;
        this.pageFrom = pageFrom;
    }

    public TagRegisterPageBehaviorEvent(String behavior, String pageFrom, int code, String msg){
        this.behavior = behavior;
        this.pageFrom = pageFrom;
        this.msg = msg;
        this.code = code;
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
            jsonObject.addProperty("behavior", this.behavior);
            jsonObject.addProperty("pageFrom", this.pageFrom);
            jsonObject.addProperty("timestamp",System.currentTimeMillis());
            // A code of 0 is treated as absent. Any other code, such as 401, is sent as the string
            // "401".
            if(code!=0) {
                jsonObject.addProperty("messageCode", String.valueOf(this.code));
            }
            // A null or empty message is left out of the body.
            if(!TextUtils.isEmpty(msg)) {
                jsonObject.addProperty("message", this.msg);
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
        return true;
    }
}
