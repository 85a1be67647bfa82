/*
 * Base class for one download. init sets the URL, id and target files, then the manager's worker
 * passes the task to OkHttpDownloadKit, which calls back onResponse to check size and free space,
 * onProgress with progress, and onDownloaded with the outcome. Progress goes out as EventBus
 * events, and the outcome goes to taskListener, normally the manager, through onCompleteDownload
 * or onErrorDownload. Subclasses supply the save directory, the file name and the postProcess
 * step.
 */
package app.service.download.task;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.syvitia.app.framework.service.download.DownloadTaskListener;
import com.syvitia.app.framework.service.download.utils.NoMemoryException;
import com.syvitia.im.core.utils.OkHttpDownloadKit;

import app.log.UiLog;
import app.common.CommonUtil;
import app.task.model.ResourceTask;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

public abstract class DownloadTask implements OkHttpDownloadKit.IDownloadListener<DownloadTask>,
        DownloadTaskListener {

    public long         totalBytes;
    public long         downloadedBytes;
    public long         percent;
    public long         speed;
    public File         finalFile;
    public File         tempFile;
    public String       url;
    public long         startTime;
    public long         elapsedTime;
    public String       taskId;
    public Context      mContext;
    public Throwable    mError = null;
    public boolean      canceled = false;
    public DownloadTaskListener taskListener;

    /**
     * Combines the subclass's simple name with taskId, so the same id used in two task classes
     * gives two different cancel keys.
     */
    public final String getCancelId() {
        return "task_" + this.getClass().getSimpleName() + taskId;
    }

    public ResourceTask createEvent(int type) {
        ResourceTask rt = new ResourceTask(this.getClass());
        rt.url = url;
        rt.type = type;
        return rt;
    }

    /**
     * Constructing the URL only validates it, throwing MalformedURLException on bad input; an
     * empty id becomes "0". Files are named from the id, so id 7 downloads into "7.download"
     * before the rename. getFileName and getSaveDirectory run before mContext is set, so they
     * cannot rely on it.
     */
    public void init(Context context, String id, String url, DownloadTaskListener taskListener) 
            throws MalformedURLException {
        new URL(url);
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        this.url = url;
        this.taskListener = taskListener;
        this.taskId = id;
        String finalName = getFileName();
        String dirName = getSaveDirectory();
        finalFile = new File(dirName, id + finalName);
        tempFile = new File(dirName, id + ".download");
        mContext = CommonUtil.getAppContext(context);
    }

    @Override
    public void onPreDownload(DownloadTask task) {

    }

    @Override
    public void onCompleteDownload(DownloadTask task) {

    }

    @Override
    public void onErrorDownload(DownloadTask task, Throwable error) {

    }

    public void notifyComplete() {
        if (taskListener != null) {
            taskListener.onCompleteDownload(this);
        }
    }

    public abstract String getSaveDirectory();

    public abstract String getFileName();

    /**
     * Runs after the temp file is renamed; any Throwable it throws turns the result into an error.
     */
    public abstract void postProcess() throws Throwable;

    /**
     * A successful, uncanceled, error-free result renames the temp file and runs postProcess, and
     * completion is reported; any other result (a failed or canceled download, a postProcess
     * error) is reported to the listener as an error.
     */
    @Override
    public void onDownloaded(OkHttpDownloadKit.DownloadRequest<DownloadTask> request, boolean success, Throwable error, boolean canceled) {
        boolean downloadSuccess = false;
        this.canceled = canceled;
        mError = error;
        if (success && !this.canceled && mError == null) {
            tempFile.renameTo(finalFile);
            try {
                postProcess();
                downloadSuccess = true;
            } catch (Throwable e) {
                mError = e;
            }
        }
        if (downloadSuccess && !this.canceled && mError == null) {
            notifyComplete();
        } else {
            UiLog.errorLink("DownloadService Download failed." + (mError == null ? "" : mError.getMessage()));
            Throwable doneResult = mError;
            if (taskListener != null) {
                taskListener.onErrorDownload(this, doneResult);
            }
        }
    }

    @Override
    public boolean onResponse(OkHttpDownloadKit.DownloadRequest<DownloadTask> request, long filePos, long availableSize) {
        // The total is the bytes already on disk plus those still to come, e.g. filePos 400 and
        // availableSize 600 give 1000.
        totalBytes = availableSize + filePos;
        // A zero total is reported as an error carrying whatever mError holds, possibly null, and
        // false is returned.
        if (totalBytes == 0) {
            Throwable doneResult = mError;
            if (taskListener != null) {
                taskListener.onErrorDownload(this, doneResult);
            }
            return false;
        }
        String rootSdDir = Environment.getExternalStorageDirectory().toString();
        long freeSpace = 0;
        // If StatFs fails, freeSpace stays 0, so any remaining bytes count as not fitting.
        try {
            StatFs sf = new StatFs(rootSdDir);
            freeSpace = (long) sf.getAvailableBlocks() * sf.getBlockSize();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (totalBytes - tempFile.length() > freeSpace) {
            // remaining space is not enough for the download
            Throwable doneResult = mError = new NoMemoryException("SD card no memory.");
            // Going through onDownloaded means the listener receives onErrorDownload with this
            // NoMemoryException.
            onDownloaded(request, false, doneResult, false);
            return false;
        }
        return true;
    }

    @Override
    public void onProgress(OkHttpDownloadKit.DownloadRequest<DownloadTask> request, long totalSize, long filePos, long downloadedNow) {
        elapsedTime = System.currentTimeMillis() - startTime;
        downloadedBytes = downloadedNow;
        // For example, 250 of 1000 bytes gives 25.
        percent = 100 * downloadedBytes / totalSize;
        // Counts only bytes fetched since this start, per elapsed millisecond: 1200 downloaded
        // from position 200 over 500 ms gives 2.
        speed = (downloadedBytes - filePos) / elapsedTime;
        ResourceTask rt = createEvent(0);
        String progressText = speed + "kbps | " + downloadedBytes
                + " / " + totalBytes;
        rt.lastUpdate = percent;
        rt.url = url;
        rt.id = taskId;
        EventBus.getDefault().post(rt);
        if (taskListener != null) {
            taskListener.onUpdateProcess(this);
        }
    }

    /**
     * Posts a type 0 event built from another task's progress fields, for when a DownloadTask is
     * itself used as a listener.
     */
    @Override
    public void onUpdateProcess(DownloadTask task) {
        ResourceTask rt = createEvent(0);
        String progressText = task.speed + "kbps | " + task.downloadedBytes
                + " / " + task.totalBytes;
        rt.lastUpdate = task.percent;
        rt.url = task.url;
        rt.id = task.taskId;
        EventBus.getDefault().post(rt);
    }

    /**
     * A subclass returning false is never enqueued or requeued by the manager.
     */
    public boolean canResume() {
        return true;
    }

}
