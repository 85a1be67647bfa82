/*
 * Holds a resource's type, id, URL and last-update time, plus the DownloadTask subclass fixed at
 * construction.
 */
package app.task.model;

import app.service.download.task.DownloadTask;

public class ResourceTask {
    public final Class<? extends DownloadTask> targetClass;

    public int type;
    public String id;
    public String url;
    public long lastUpdate;

    public ResourceTask(Class<? extends DownloadTask> targetClass) {
        this.targetClass = targetClass;
    }
}
