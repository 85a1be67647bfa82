package com.syvitia.app.framework.service.download;

import app.service.download.task.DownloadTask;

/**
 * Receives the outcome of a DownloadTask: its start, each progress step, its completion or its
 * failure.
 */
public interface DownloadTaskListener {

    void onPreDownload(DownloadTask task);

    void onUpdateProcess(DownloadTask task);

    void onCompleteDownload(DownloadTask task);

    void onErrorDownload(DownloadTask task, Throwable error);
}
