/*
 * Caches one instance per BaseModule subclass, creating it and running its onCreate on first
 * request, then tells listeners registered for that exact class. Listeners are keyed by the type
 * argument their class declares for IModuleLife. A listener must be registered before a module is
 * created to hear about it. reset destroys cached modules and drops them, so the next request
 * creates and announces a fresh instance. Listeners are never removed.
 */
package com.syvitia.im.core;

import android.content.Context;

import support.collection.ParamMap;

import com.syvitia.im.core.module.BaseModule;
import com.syvitia.im.core.module.BaseModuleService;

import app.log.LogConfig;
import app.log.UiLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.acra.ACRA;

/**
 * 业务实现模块类管理器。
 *
 */
public class ModuleManager {
    public final ConcurrentHashMap<Class<? extends BaseModule>, BaseModule> mdlMap     = new ConcurrentHashMap<>();
    /**
     * Every read and write of this map happens while holding its own lock.
     */
    public final ParamMap<Class<? extends BaseModule>, ArrayList<IModuleLife>> mModuleListener  = new ParamMap<>();

    /**
     * 单个BaseModule创建通知的监听器。
     */
    public interface IModuleLife<T extends BaseModule> {
        /**
         * BaseModule创建通知。
         *
         * @param module 创建的BaseModule类
         */
        void onModuleCreate(T module);
    }

    /**
     * 通知BaseModule创建<br/>当BaseModule的onCreate()触发后会通过此方法进行通知创建，同时通知此BaseModule的action。
     *
     * @param func BaseModule的对象实现函数
     * @param <T>  BaseModule的继承类
     */
    private <T extends BaseModule> void notifyModuleCreate(T func) {
        if (func != null) {
            ArrayList<IModuleLife> reTasks;
            synchronized (mModuleListener) {
                // Lookup uses the runtime class, so a listener registered for a superclass is not
                // called for a subclass instance.
                reTasks = mModuleListener.get(func.getClass());
                if (reTasks != null) {
                    // The list is copied under the lock so that callbacks run outside it, and a
                    // listener that registers another listener cannot disturb the loop.
                    reTasks = new ArrayList<>(reTasks);
                }
            }
            if (reTasks != null) {
                for (IModuleLife action : reTasks) {
                    action.onModuleCreate(func);
                }
            }
        }
    }

    /**
     * 获取模块类实例化对象
     *
     * @param ctx 当前上下文对象
     * @param cls 模块类
     * @param cs  模块服务类对象
     * @param <T> 模块类
     * @param <CS> 模块服务类
     *
     * @return 模块类实例对象
     */
    public <T extends BaseModule, CS extends BaseModuleService> T getModuleInstance(Context ctx, Class<T> cls, CS cs) {
        BaseModule module = mdlMap.get(cls);
        if (module == null) {
            synchronized (mdlMap) {
                module = mdlMap.get(cls);
                if (module == null) {
                    try {
                        // This needs an accessible no-arg constructor; a failure here or in
                        // onCreate goes to the catch.
                        module = cls.newInstance();
                        module.onCreate(cs, ctx);
                        // The module is stored only after onCreate returns, so the unlocked lookup
                        // above never sees an unfinished module.
                        mdlMap.put(cls, module);
                        // Listeners run while mdlMap is still locked, so other threads' first
                        // requests wait for them.
                        notifyModuleCreate(module);
                    } catch (Exception e) {
                        // On failure the result is whatever is cached for cls, normally null, so
                        // callers must handle a null module; nothing is cached, and the next call
                        // tries again.
                        module = mdlMap.get(cls);
                        try {
                            ACRA.getErrorReporter().handleException(e, LogConfig.debugEnabled);
                        } catch (Throwable tr) {
                            UiLog.errorLink(tr.getMessage());
                        }
                    }
                }
            }
        }
        return (T) module;
    }

    /**
     * 注册BaseModule创建通知的监听器
     *
     * @param action 需要添加的监听器
     */
    public void registerModuleListener(IModuleLife action) {
        Class cls = null;
        try {
            // Only the first interface of the listener's own class is read. A lambda, a raw
            // implementation or a non-class type argument leaves cls null, and the listener is
            // silently dropped.
            Type genericType = action.getClass().getGenericInterfaces()[0];
            if (genericType instanceof ParameterizedType) {
                Type[] type = ((ParameterizedType) genericType).getActualTypeArguments();
                genericType = type[0];
                if (genericType instanceof Class<?>) {
                    cls = (Class) genericType;
                }
            }
        } catch (Exception e) {
        }
        if (cls != null) {
            synchronized (mModuleListener) {
                ArrayList<IModuleLife> reTasks = mModuleListener.get(cls);
                if (reTasks != null) {
                    // contains uses equals, so registering the same listener twice adds it once.
                    if (!reTasks.contains(action)) {
                        reTasks.add(action);
                    }
                } else {
                    reTasks = new ArrayList<>();
                    reTasks.add(action);
                    mModuleListener.put(cls, reTasks);
                }
            }
        }
    }

    /**
     * 清除所有BaseModule并且会触发其onDestroy()
     */
    public void reset() {
        synchronized (mdlMap) {
            // onDestroy runs under the lock, so concurrent getModuleInstance calls wait until the
            // map is cleared.
            for (BaseModule item : mdlMap.values()) {
                item.onDestroy();
            }
            mdlMap.clear();
        }
    }

    /**
     * 释放指定BaseModule并且会触发其onDestroy()
     *
     * @param cls 所要释放的类
     */
    public void reset(Class<? extends BaseModule> cls) {
        synchronized (mdlMap) {
            // The module is removed before onDestroy, so any later request builds a new one.
            BaseModule func = mdlMap.remove(cls);
            if (func != null) {
                func.onDestroy();
            }
        }
    }
}
