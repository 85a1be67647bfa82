/*
 * Groups modules under one service. onCreate takes the core manager and copies its ModuleManager
 * and app Context. getModuleInstance, registerModuleListener and reset depend on those copies, so
 * onCreate must run before them. Module instances come either from the ModuleManager or, in
 * getModuleInstanceNoClear, straight from reflection.
 */
package com.syvitia.im.core.module;

import android.content.Context;

import app.log.LogConfig;
import app.log.UiLog;

import com.syvitia.app.common.model.CatchedException;
import com.syvitia.im.core.AppCore;
import com.syvitia.im.core.IAppServiceManager;
import com.syvitia.im.core.ModuleManager;

import org.acra.ACRA;

/**
 * 业务管理类, 管理相关模块 Module
 */

public class BaseModuleService {

    public IAppServiceManager mCore;
    public ModuleManager mModuleManager;
    public Context mContext;

    /**
     * Looks the service up through the AppCore singleton, not through this instance.
     */
    public static <T extends BaseModuleService> T getService(Class<T> msClass) {
        return AppCore.getInstance().getService(msClass);
    }

    public final Context getAppContext() {
        return mContext;
    }

    public final IAppServiceManager getCore() {
        return mCore;
    }

    /**
     * 通过 ModuleManager 得到某个模块的实例
     */
    public <T extends BaseModule> T getModuleInstance(Class<T> mModuleCls) {
        // Delegates to the ModuleManager, passing the core's app Context and this service as the
        // owner.
        return mModuleManager.getModuleInstance(mCore.getAppContext(), mModuleCls, this);
    }

    public <T extends BaseModule> T getModuleInstanceNoClear(Class<T> cls) {

        try {
            // Reflection needs a public no-argument constructor; each call builds a new instance
            // without going through mModuleManager.
            T module = cls.newInstance();
            module.onCreate(this, mContext);
            return module;
        } catch (Exception e) {
            // Any failure, including one thrown by the module's onCreate, is printed and reported
            // to ACRA wrapped in CatchedException, and the method then returns null.
            e.printStackTrace();
            try {
                ACRA.getErrorReporter().handleException(new CatchedException(e), LogConfig.debugEnabled);
            } catch (Throwable th) {
                UiLog.errorLink(th.getMessage());
            }
        }
        return null;
    }

    public void onCreate(IAppServiceManager mCore) {
        this.mCore = mCore;
        this.mModuleManager = mCore.getModuleManager();
        this.mContext = mCore.getAppContext();
    }

    public void registerModuleListener(ModuleManager.IModuleLife mModuleListener) {
        mModuleManager.registerModuleListener(mModuleListener);
    }

    public void onDestroy() {
    }

    public void reset(Class<? extends BaseModule> mModuleCls) {
        mModuleManager.reset(mModuleCls);
    }
}
