/*
 * Keeps the pending SoftApiCallbacks in a map, each one stored as both key and value. One is
 * removed when it is answered, and recycleApiCallbacks detaches all of them at once.
 */
package com.syvitia.im.core.module.recycler;

import support.collection.ParamMap;

public class DefaultApiRecycler implements IApiRecycler {
    public volatile ParamMap<SoftApiCallback, SoftApiCallback> mSoftApiCallbacks;

    /**
     * 收集回调
     */
    @Override
    public void collectCallback(SoftApiCallback softApiCallback) {
        // The map is created lazily with double-checked locking; the field is volatile so other
        // threads see it fully built.
        if (mSoftApiCallbacks == null) {
            synchronized (this) {
                if (mSoftApiCallbacks == null) {
                    mSoftApiCallbacks = new ParamMap<>();
                }
            }
        }
        synchronized (mSoftApiCallbacks) {
            mSoftApiCallbacks.put(softApiCallback, softApiCallback);
        }
    }

    /**
     * 去除回调
     */
    @Override
    public void consumed(SoftApiCallback softApiCallback) {
        if (mSoftApiCallbacks != null) {
            synchronized (mSoftApiCallbacks) {
                mSoftApiCallbacks.remove(softApiCallback);
            }
        }
    }

    /**
     * 回收并清空所有已收集的回调
     */
    public void recycleApiCallbacks() {
        if (mSoftApiCallbacks != null) {
            synchronized (mSoftApiCallbacks) {
                // recycle() nulls each callback's listener and recycler, so results still queued
                // for them are dropped when they run.
                for (SoftApiCallback softApiCallback : mSoftApiCallbacks.values()) {
                    softApiCallback.recycle();
                }
                mSoftApiCallbacks.clear();
            }
        }
    }
}
