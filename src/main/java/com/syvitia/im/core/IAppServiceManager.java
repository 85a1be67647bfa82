/*
 * Contract for the object that holds the application context, an image cache proxy and the module
 * manager, creates services per class on demand, and tracks a started state that a reset can undo.
 */
package com.syvitia.im.core;

import android.content.Context;

import com.syvitia.im.core.listener.IImageCacheProxy;
import com.syvitia.im.core.module.BaseModuleService;

/**
 * 业务服务类管理器接口
 *
 */
public interface IAppServiceManager {

    Context getAppContext();

    IImageCacheProxy getImageCacheProxy();

    ModuleManager getModuleManager();

    <T extends BaseModuleService> T getService(Class<T> cls);

    void init(Context ctx);
    
    boolean isStarted();
    
    /**
     * 重置所有缓存和数据
     */
    void reset(String reason);
    
    void setImageCacheProxy(IImageCacheProxy imageCacheProxy);

    void start();
    
    void start(Context ctx);
}
