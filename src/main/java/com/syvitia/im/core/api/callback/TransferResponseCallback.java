/*
 * Adapts a packet response into a call on a SoftApiCallback. onResponse may first log the return
 * code, then lets a subclass convert the response through transfer, and then either delivers the
 * result or marks the callback consumed. callbackWhenRet and setLog return this, so they can be
 * chained onto a new instance before it is handed out as the response callback.
 */
package com.syvitia.im.core.api.callback;

import com.syvitia.im.core.api.PacketResponseCallback;
import com.syvitia.im.core.listener.ApiCallback;
import com.syvitia.im.core.module.recycler.SoftApiCallback;

import app.log.UiLog;

public abstract class TransferResponseCallback<ORG_T, NEW_T> implements PacketResponseCallback<ORG_T> {

    public SoftApiCallback<NEW_T> mSoftApiCallback;
    public String mLogTag;
    public String mLog;

    /**
     * When mHasCondRet is set, only a retCode equal to mCondRet delivers data; e.g. after
     * callbackWhenRet(0), a retCode of 510 goes to consumed() instead.
     */
    public int mCondRet;
    public boolean mHasCondRet;

    public TransferResponseCallback(SoftApiCallback<NEW_T> sac) {
        mSoftApiCallback = sac;
    }

    public TransferResponseCallback(ApiCallback<NEW_T> callback) {
        mSoftApiCallback = SoftApiCallback.get(callback);
    }

    public abstract NEW_T transfer(int retCode, String errMsg, int notify_key, ORG_T object);

    public TransferResponseCallback<ORG_T, NEW_T> callbackWhenRet(int ret) {
        mHasCondRet = true;
        mCondRet = ret;
        return this;
    }

    public TransferResponseCallback<ORG_T, NEW_T> setLog(String tag, String log) {
        mLogTag = tag;
        mLog = log;
        return this;
    }

    @Override
    public void onResponse(int retCode, String errMsg, int notify_key, ORG_T object) {
        if (mLog != null) {
            // mLog is appended to in place, so after setLog("T", "send") a retCode of 0 logs "send
            // ret: 0", and a later response would keep that text too.
            mLog += " ret: " + retCode;
            if (mLogTag != null) {
                UiLog.debug(mLogTag, mLog);
            } else {
                UiLog.debugLink(mLog);
            }
        }
        NEW_T data = transfer(retCode, errMsg, notify_key, object);
        if (mSoftApiCallback != null) {
            if (mHasCondRet && retCode != mCondRet) {
                mSoftApiCallback.consumed();
            } else {
                mSoftApiCallback.callbackOnce(retCode, data);
            }
        }
    }

    public void consumed() {
        if (mSoftApiCallback != null) {
            mSoftApiCallback.consumed();
        }
    }
}
