/*
 * Callable that invokes the abstract call(listener) for each injected listener whose runtime class
 * matches the subclass's listener type argument. Any exception is reported to ACRA, and it always
 * returns null.
 */
package com.syvitia.im.core.task;

import com.syvitia.im.core.listener.BussJNIListener;

import app.log.LogConfig;

import java.util.Collection;
import java.util.concurrent.Callable;

import org.acra.ACRA;

/**
 * bolts 任务模式, 监听者订阅抽象实现
 * <p>
 * 可注入监听者, 自动订阅执行
 *
 */
public abstract class ListenerCallable<T extends BussJNIListener> implements Callable<Void> {

    public Collection<T> mListeners;

    public void setListeners(final Collection<T> listeners) {
        mListeners = listeners;
    }

    @Override
    public Void call() {
        try {
            if (mListeners != null) {
                // Resolved from the concrete subclass; when it cannot be resolved, the null type
                // lets every non-null listener through.
                final Class type = CoreTask.getInterfaceType(this, 0);
                for (T l : mListeners) {
                    if (l != null && (type == null || type.isInstance(l))) {
                        call(l);
                    }
                }
            }

        } catch (Exception e) {
            // One listener throwing ends the loop, so the listeners after it are not called.
            ACRA.getErrorReporter().handleException(e, LogConfig.debugEnabled);
        }

        return null;
    }

    /**
     * 对单个监听者执行回调
     *
     * @throws Exception
     */
    public abstract void call(T listener) throws Exception;

}
