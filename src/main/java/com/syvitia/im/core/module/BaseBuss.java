/*
 * Keeps a list of listeners of type T and delivers results to them on the Android UI thread
 * through bolts tasks. Listeners are added and removed under a lock on mCallbacks. Each delivery
 * works on a copied snapshot, so changes to the list during a callback do not affect a delivery
 * already under way. Both delivery paths skip their callback when no listener is registered at the
 * moment of the call.
 */
package com.syvitia.im.core.module;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.im.core.listener.BussJNIListener;
import com.syvitia.im.core.task.ListenerCallable;
import com.syvitia.im.core.task.ListenerContinuation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * 提供业务调用者对象及事件通知功能
 */

public abstract class BaseBuss<T extends BussJNIListener, CS extends BaseModuleService>
        extends BaseModule<CS> {

    public final static int RET_CODE_NONE = -1;
    public final static int RET_CODE_OK = 0;
    /**
     * The methods here read and write this list only inside synchronized (mCallbacks); the
     * capacity of 5 only sizes the first backing array.
     */
    public final ArrayList<T> mCallbacks = new ArrayList<T>(5);

    public void addListener(T l) {
        if (l != null) {
            synchronized (mCallbacks) {
                // Duplicates are found with equals(), so adding the same listener twice leaves one
                // entry; a null listener is ignored by the check above.
                if (mCallbacks.lastIndexOf(l) == -1) {
                    mCallbacks.add(l);
                }
            }
        }
    }

    /**
     * 在后台执行任务, 有监听时把结果交给监听回调
     */
    public <TResult> void callInBackground(Callable<TResult> call, ListenerContinuation<TResult, T> callback) {
        // The background task starts even when no continuation is attached, so the work runs
        // whether or not anyone listens.
        Task<TResult> task = callInBackground(call);
        if (callback != null) {
            // Listeners are captured now, not when the task ends: one added after this call does
            // not get this result, and one removed later still does.
            Collection<T> listeners = getListenersSnapshot();
            if (listeners != null && listeners.size() > 0) {
                callback.setListeners(listeners);
                // The raw Continuation cast lets the callback be passed to continueWith; it runs
                // on the UI thread with no cancellation token.
                task.continueWith((Continuation) callback, Task.UI_THREAD_EXECUTOR, null);
            }
        }
    }


    /**
     * 外部调用结果回调接口
     */
    public void callbackListener(ListenerCallable<T> callable){
        if (callable != null) {
            Collection<T> listeners = getListenersSnapshot();
            if (listeners != null && listeners.size() > 0) {
                callable.setListeners(listeners);
                // Runs the callable on the UI thread with the snapshot; with no listeners it is
                // never called.
                Task.call(callable, Task.UI_THREAD_EXECUTOR);
            }
        }
    }

    /**
     * 获取监听快照
     */
    public Collection<T> getListenersSnapshot() {
        synchronized (mCallbacks) {
            // Returns a fresh copy, so callers can iterate without holding the lock while other
            // threads add or remove listeners.
            return new ArrayList<T>(mCallbacks);
        }
    }

    public boolean hasListeners() {
        synchronized (mCallbacks) {
            return !mCallbacks.isEmpty();
        }
    }

    @Override
    public void onDestroy() {
        synchronized (mCallbacks) {
            // After this, every snapshot is empty, so later deliveries skip their callbacks until
            // listeners are added again.
            mCallbacks.clear();
        }
    }

    public void unbindListener(BussJNIListener listener) {
        if (listener != null) {
            synchronized (mCallbacks) {
                // Removes only the first element equal to listener; a listener not in the list
                // leaves it unchanged.
                mCallbacks.remove(listener);
            }
        }
    }

}
