/*
 * getService lazily builds one BaseModuleService per class and passes this manager to its
 * onCreate, while the ModuleManager made in the constructor holds modules. The context is a static
 * field set by init, so all instances share it. reset destroys every service, then every module,
 * and clears the started flag. start(Context) is init followed by start.
 */
package com.syvitia.im.core;

import android.content.Context;

import com.syvitia.im.core.listener.IImageCacheProxy;
import com.syvitia.im.core.module.BaseModuleService;

import app.common.CommonUtil;
import app.log.LogConfig;
import app.log.UiLog;

import java.util.concurrent.ConcurrentHashMap;

import org.acra.ACRA;

/**
 * 通讯类接口实现类
 *
 */
public class ServiceManager implements IAppServiceManager {
    public static Context mContext;
    public ModuleManager                mModuleManager;
    public boolean               mStarted = false;
    public final ConcurrentHashMap<Class<? extends BaseModuleService>, BaseModuleService> mServiceMap     = new ConcurrentHashMap<>();
    public IImageCacheProxy           mImageCacheProxy;

    public Context getAppContext() {
        return mContext;
    }

    public IImageCacheProxy getImageCacheProxy() {
        return mImageCacheProxy;
    }

    public ModuleManager getModuleManager() {
        return mModuleManager;
    }

    public ServiceManager() {
        mModuleManager = new ModuleManager();
    }

    public <T extends BaseModuleService> T getService(Class<T> cls) {
        BaseModuleService service = mServiceMap.get(cls);
        if (service == null) {
            synchronized (mServiceMap) {
                service = mServiceMap.get(cls);
                if (service == null) {
                    try {
                        service = cls.newInstance();
                        // The service is stored only after onCreate, so an unlocked lookup never
                        // sees an unfinished service. On failure null is returned, nothing is
                        // cached, and the next call tries again.
                        service.onCreate(this);
                        mServiceMap.put(cls, service);
                    } catch (Exception e) {
                        ACRA.getErrorReporter().handleException(e, LogConfig.debugEnabled);
                    }
                }
            }
        }
        return (T) service;
    }

    public void init(Context ctx) {
        if (ctx != null) {
            // A null ctx leaves any earlier context in place.
            mContext = CommonUtil.getAppContext(ctx);
        }
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void reset(String reason) {
        UiLog.error("ServiceManager", "reset: " + reason);
        synchronized (mServiceMap) {
            for (BaseModuleService srv : mServiceMap.values()) {
                srv.onDestroy();
            }
            mServiceMap.clear();
        }
        // Services are destroyed before modules, and the flag is cleared only after both are
        // emptied.
        mModuleManager.reset();
        mStarted = false;
        System.gc();
    }

    public void setImageCacheProxy(IImageCacheProxy proxy) {
        mImageCacheProxy = proxy;
    }

    public void start() {
        mStarted = true;
    }

    public void start(Context ctx) {
        init(ctx);
        start();
    }
}
