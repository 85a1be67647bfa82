/*
 * Base for background work with UI-thread delivery. call runs runBackground(param) on whatever
 * thread executes it, then posts onResultUI(result) to the bolts UI executor. While runBackground
 * runs, next(value) can post intermediate values to onNext on the UI thread. Both paths go through
 * postCallable, which reports errors thrown by the UI callbacks to ACRA. call returns true once
 * the result is posted, before onResultUI has run.
 */
package com.syvitia.im.core.thread;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

import app.log.LogConfig;

import java.util.concurrent.Callable;

import org.acra.ACRA;

/**
 *    异步回调，分两个方法   onNext  onResultUI
 */

public abstract class AsyncCallable<PARAM, Next, Result> implements Callable<Boolean> {
    public PARAM param;
    public CancellationToken mCancellationToken;

    public AsyncCallable() {
    }
    public AsyncCallable(PARAM param) {
        this.param = param;
    }


    public AsyncCallable(PARAM param,  CancellationToken cancellationToken) {
        this.param = param;
    }

    public abstract Result runBackground(PARAM param);

    public void onResultUI(Result result) {

    }

    public void onNext(Next params) {

    }

    @Override
    public Boolean call( ) {
        Result result = runBackground(param);
        postTask(result);
        return true;
    }

    public static void postCallable(Callable<Void> callable, CancellationToken cancellationToken){
        Task<Void> voidTask = Task.call(callable, Task.UI_THREAD_EXECUTOR, cancellationToken);
        // The error is read once the task has finished, so a failure on the UI thread is reported.
        voidTask.continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) throws Exception {
                final Exception taskError = task.getError();
                if(taskError!=null){
                    ACRA.getErrorReporter().handleException(taskError , LogConfig.debugEnabled);
                }
                return null;
            }
        });
    }


    /**
     * After ThreadManager.shutdown or stop the result is dropped and onResultUI is never posted.
     */
    private void postTask(final Result result) {
        if (ThreadManager.isShutdown)
            return;
        postCallable( new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    onResultUI(result);
                    return null;
                }
            },null);
    }


    /**
     * Meant to be called from inside runBackground; each call posts its own UI task carrying that
     * value.
     */
    public void next(final Next next) {
        postCallable(new Callable<Void>() {
                         @Override
                         public Void call() throws Exception {
                             onNext(next);
                             return null;
                         }
                     } ,null);
    }



}
