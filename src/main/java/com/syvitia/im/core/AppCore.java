/*
 * Lazily builds a single shared ServiceManager behind the IAppServiceManager interface, using
 * double-checked locking on the class with a volatile field.
 */
package com.syvitia.im.core;

/**
 * 提供IAppServiceManager单例的核心入口类
 *
 */
public class AppCore {
    public volatile static IAppServiceManager instance;
    
    public static final IAppServiceManager getInstance() {
        if (instance == null) {
            synchronized (AppCore.class) {
                if (instance == null) {
                    instance = new ServiceManager();
                }
            }
        }
        return instance;
    }
}
