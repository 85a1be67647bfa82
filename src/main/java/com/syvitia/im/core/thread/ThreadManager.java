/*
 * Keeps a process-wide shutdown flag that AsyncCallable reads before posting results, and submits
 * Callable<Boolean> work to the bolts background executor.
 */
package com.syvitia.im.core.thread;

import bolts.Task;

import app.text.StringUtils;

import java.util.concurrent.Callable;

public class ThreadManager {
    public static final String TAG = "ThreadManager";
    public static boolean isShutdown;    //  用于退出时处理   ,  处理bolt进行进入回调函数 报错 。

    /**
     * shutdown and stop both only set the flag; neither touches tasks already running.
     */
    public static void shutdown() {
        isShutdown = true;
    }

    public static void stop() {
        isShutdown = true;
    }

    /**
     * Only exceptions thrown while scheduling are logged here; the returned Task, which would hold
     * the task's own failure, is not kept.
     */
    public static void submitAsyncTask(Callable<Boolean> task) {
        try {
            Task.callInBackground(task);
        } catch (Exception ex) {
            StringUtils.logException(ex, StringUtils.newBuilder("addAsyncTask_submit_exception:"), TAG);
        }
    }


}
