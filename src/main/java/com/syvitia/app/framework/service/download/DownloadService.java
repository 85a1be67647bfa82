package com.syvitia.app.framework.service.download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvitia.app.framework.compat.ServiceCompat;

import app.log.UiLog;
import app.service.download.task.DownloadManager;
import app.service.download.task.DownloadTask;
import app.task.model.ResourceTask;

import org.greenrobot.eventbus.EventBus;

/**
 * The service the screens start their downloads with. Each start intent names a DownloadTask
 * subclass, the url and the id; the task joins this service's DownloadManager, whose progress (0),
 * finish (1) and stop (3) events reach the screens as ResourceTask events on the EventBus. A task
 * that fails after its file arrived is reported here as event 9. Stopping the service pauses every
 * task.
 */
public class DownloadService extends ServiceCompat {
    public static final String EXTRA_TASK_CLASS = "extra_download_task_class";
    public static final String EXTRA_URL = "extra_download_url";
    public static final String EXTRA_ID = "extra_download_id";
    public static final String EXTRA_NAME = "extra_download_name";

    public DownloadManager manager;

    public static void startDownload(Context context, Class<? extends DownloadTask> taskClass, String url, String id, String name) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_TASK_CLASS, taskClass.getName());
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        context.startService(intent);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, DownloadService.class));
    }

    public static void cancelDownload(Context context) {
        stop(context);
    }

    public static void notifyTaskState(Context context, String url, boolean canceled) {
        UiLog.debug("DownloadService", (canceled ? "canceled: " : "pending: ") + url);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = new DownloadManager(this) {
            @Override
            public void onErrorDownload(DownloadTask task, Throwable error) {
                super.onErrorDownload(task, error);
                ResourceTask rt = task.createEvent(9);
                rt.id = task.taskId;
                EventBus.getDefault().post(rt);
            }
        };
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(EXTRA_URL))) {
            return;
        }
        try {
            Class<?> taskClass = Class.forName(intent.getStringExtra(EXTRA_TASK_CLASS));
            manager.addTask(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_URL), taskClass);
        } catch (ClassNotFoundException e) {
            UiLog.errorLink("DownloadService unknown task " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        manager.close();
        super.onDestroy();
    }
}
