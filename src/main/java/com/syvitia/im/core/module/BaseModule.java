/*
 * Base for a module that onCreate binds to its owning service and the app Context; until then both
 * getters return null. reset asks the owning service to reset modules of this object's runtime
 * class, so onCreate must run first.
 */
package com.syvitia.im.core.module;

import android.content.Context;

import bolts.Task;

import java.util.concurrent.Callable;

/**
 * 业务模块基类, 持有所属的 Service 和应用 Context
 */

public abstract class BaseModule<MS extends BaseModuleService> {
    public MS mService;
    public Context mContext;

    /**
     * Runs the callable on the bolts background executor and returns its task.
     */
    public static final <TResult> Task<TResult> callInBackground(Callable<TResult> callable) {
        return Task.callInBackground(callable);
    }

    public final Context getAppContext() {
        return mContext;
    }

    public MS getService() {
        return mService;
    }

    public void onCreate(MS service, Context context) {
        this.mService = service;
        this.mContext = context;
    }

    public void onDestroy() {
    }

    public void reset() {
        mService.reset(this.getClass());
    }
}
