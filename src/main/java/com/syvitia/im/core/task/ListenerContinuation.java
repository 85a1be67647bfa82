/*
 * bolts Continuation that runs after a task. It optionally reports the task's error, then, if
 * filter allows, hands the task result to call(result, listener) for each injected listener of the
 * subclass's listener type, and finally runs finalCall. Exceptions from these steps are reported
 * to ACRA rather than rethrown, and the continuation's own result is null.
 */
package com.syvitia.im.core.task;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.im.core.listener.BussJNIListener;

import app.log.LogConfig;

import java.util.Collection;

import org.acra.ACRA;

/**
 * bolts 任务模式, 监听者回执实现
 * <p>
 * 可注入监听者, 自动订阅执行
 *
 */
public abstract class ListenerContinuation<TTaskResult, T extends BussJNIListener> implements Continuation<TTaskResult, Void> {

    public boolean mLogTaskError;

    public Collection<T> mListeners;

    /**
     * Returns this so the flag can be set inline where the continuation is created.
     */
    public ListenerContinuation<TTaskResult, T> logTaskError() {
        mLogTaskError = true;
        return this;
    }

    public void setListeners(final Collection<T> listeners) {
        mListeners = listeners;
    }

    @Override
    public Void then(Task<TTaskResult> task) throws Exception {

        // This runs outside the try and ignores filter, so the error is logged even when no
        // listener is called.
        if (mLogTaskError && task.getError() != null) {
            ACRA.getErrorReporter().handleException(task.getError(), LogConfig.debugEnabled);
        }

        try {
            if (mListeners != null && filter(task)) {
                // Index 1 because the listener type is the second type argument, after
                // TTaskResult.
                final Class type = CoreTask.getInterfaceType(this, 1);
                for (T l : mListeners) {
                    if (l != null && (type == null || type.isInstance(l))) {
                        call(task.getResult(), l);
                    }
                }
            }
            // Not reached when filter or a listener throws, since control jumps to the catch.
            finalCall(task);

        } catch (Exception e) {
            ACRA.getErrorReporter().handleException(e, LogConfig.debugEnabled);
        }

        return null;
    }

    /**
     * 需要在前一个任务完成后, 根据前面的task结果决定是否执行; 在调用it.next()前添加此控制.
     *
     * @param task
     * @return True执行call反之不执行
     */
    public boolean filter(Task<TTaskResult> task) {
        return true;
    }

    /**
     * 所有监听者回执完成后执行
     * 如果监听者运行在子线程, 本方法不保证监听者运行完毕后执行
     *
     * @param task
     */
    public void finalCall(Task<TTaskResult> task) {
    }

    /**
     * 以前一个任务的结果对单个监听者执行回调
     *
     * @throws Exception
     */
    public abstract void call(TTaskResult result, T listener) throws Exception;

}
