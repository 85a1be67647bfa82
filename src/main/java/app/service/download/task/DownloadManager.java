/*
 * Runs a single background thread that schedules URL downloads. addTask builds a task by
 * reflection and appends it to a FIFO waiting list, and the run loop moves up to three tasks at a
 * time into the active list and hands each to OkHttpDownloadKit with the task itself as callback.
 * Tasks report back through the DownloadTaskListener methods: completion leaves the active list
 * via finishTask and an error via removeTask, which frees a slot. Pausing moves tasks to a stopped
 * list, and resuming puts them back in the waiting list. The three lists are shared between caller
 * threads and this thread and guarded by lock, and many methods also hold this object's monitor.
 */
package app.service.download.task;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvitia.app.framework.service.download.DownloadService;
import com.syvitia.app.framework.service.download.DownloadTaskListener;
import com.syvitia.app.framework.wl.R;
import com.syvitia.im.core.utils.OkHttpDownloadKit;

import app.log.UiLog;
import app.ui.tracker.ToastUtil;
import app.common.CommonUtil;
import app.task.model.ResourceTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadManager extends Thread implements DownloadTaskListener{

    /**
     * Guards tasks, stoppedTasks and the waiting list; synchronized methods take this object's
     * monitor first and lock second, so both are always acquired in that order.
     */
    public final Object                         lock = new Object();
    /**
     * Loop condition for run; close clears it so the thread leaves the loop after its current
     * pass, within about a second when idle.
     */
    public Boolean                              isRunning = false;
    public TaskQueue                            taskQueue;
    public Context                              mContext;
    /**
     * Active downloads; this is the same list object as taskQueue.activeTasks, so pollNextTask
     * adding there adds here.
     */
    public List<DownloadTask>                   tasks;
    /**
     * Paused tasks kept for resumeTask; they count toward the 100-task cap in addTask.
     */
    public List<DownloadTask>                   stoppedTasks;

    public DownloadManager(Context context) {
        mContext = context;
        // Initial capacity matches the three concurrent downloads allowed by pollNextTask.
        tasks = new ArrayList<DownloadTask>(3);
        stoppedTasks = new ArrayList<DownloadTask>();
        taskQueue = new TaskQueue(tasks);
    }

    /**
     * Cancels the first active task with this URL by flagging it, cancelling its request by cancel
     * id, deleting its temp and final files and finishing it, then returns; otherwise it drops
     * matching entries from the waiting and stopped lists without touching any files.
     */
    public synchronized void cancelTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        synchronized (lock) {
            for (Iterator<DownloadTask> iter = tasks.iterator(); iter.hasNext(); ) {
                DownloadTask taskItem = iter.next();
                if (taskItem == null) {
                    continue;
                }
                if (url.equals(taskItem.url)) {
                    taskItem.canceled = true;
                    OkHttpDownloadKit.cancelDownload(taskItem.getCancelId());
                    CommonUtil.delete(taskItem.tempFile);
                    CommonUtil.delete(taskItem.finalFile);
                    finishTask(taskItem);
                    return;
                }
            }
            for (int i = 0; i < taskQueue.size(); ++i) {
                DownloadTask taskItem = taskQueue.get(i);
                if (taskItem == null) {
                    continue;
                }
                if (url.equals(taskItem.url)) {
                    taskQueue.waitingTasks.remove(taskItem);
                }
            }
            for (Iterator<DownloadTask> iter = stoppedTasks.iterator(); iter.hasNext(); ) {
                DownloadTask taskItem = iter.next();
                if (taskItem == null) {
                    continue;
                }
                if (url.equals(taskItem.url)) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Checks only the active list, so a URL that is waiting or paused returns false.
     */
    public boolean hasTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        synchronized (lock) {
            for (Iterator<DownloadTask> iter = tasks.iterator(); iter.hasNext(); ) {
                DownloadTask taskItem = iter.next();
                if (url.equals(taskItem.url)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Stops every active task with this URL; stopTask removes each one through the same iterator,
     * so the loop stays valid.
     */
    public synchronized void pauseTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        synchronized (lock) {
            for (Iterator<DownloadTask> iter = tasks.iterator(); iter.hasNext(); ) {
                DownloadTask taskItem = iter.next();
                if (taskItem == null) {
                    continue;
                }
                if (url.equals(taskItem.url)) {
                    stopTask(taskItem, iter);
                }
            }
        }
    }

    /**
     * Shows a toast and adds nothing when external storage is not mounted, too little space is
     * free, or 100 tasks are already waiting, active or stopped. Otherwise it creates taskClass
     * through its no-argument constructor, initialises it with this manager as listener and
     * enqueues it; an invalid URL or failed construction is caught and only printed, so nothing is
     * queued.
     */
    public void addTask(String url_mark, String downloadurl, Class<?> taskClass) {
        if (!CommonUtil.isExternalStorageMounted()) {
            ToastUtil.showResourceMessage(R.string.SDcard_disable, Toast.LENGTH_LONG);
            return;
        }
        if (!CommonUtil.hasEnoughStorage(500L)) {
            ToastUtil.showResourceMessage(R.string.SDcard_disable, Toast.LENGTH_LONG);
            return;
        }
        if (getQueuedCount() + getTaskCount() + getStoppedCount() >= 100) {
            ToastUtil.showResourceMessage(R.string.err_msg_task_full, Toast.LENGTH_LONG);
            return;
        }
        try {
            DownloadTask taskItem = null;
            if(taskClass != null) {
                taskItem = (DownloadTask)taskClass.newInstance();
                taskItem.init(mContext, url_mark, downloadurl, this);
            }
            enqueueTask(taskItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the type 1 event before removing the task from the active list; returns the task if it
     * was active, or null if it had already been removed.
     */
    public final synchronized DownloadTask finishTask(DownloadTask task) {
        ResourceTask rt = task.createEvent(1);
        rt.id = task.taskId;
        EventBus.getDefault().post(rt);
        synchronized (lock) {
            if (tasks.contains(task)) {
                tasks.remove(task);
                return task;
            }
            return null;
        }
    }

    /**
     * Takes the task out of the stopped list and puts it at the tail of the waiting list; a task
     * whose canResume is false ends up in neither list.
     */
    public final synchronized void requeueTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        synchronized (lock) {
            stoppedTasks.remove(task);
            if (task.canResume()) {
                taskQueue.waitingTasks.offer(task);
            }
        }
    }

    /**
     * Stops the loop and moves all waiting and active tasks to the stopped list.
     */
    public void close() {
        isRunning = false;
        pauseAll();
    }

    /**
     * Sends DownloadService one state notification per known task: active ones with their canceled
     * flag, waiting and stopped ones as not canceled.
     */
    public void refreshNotifications() {
        synchronized (lock) {
            for (DownloadTask task : tasks) {
                DownloadService.notifyTaskState(mContext, task.url, task.canceled);
            }
        }
        synchronized (lock) {
            for (int i = 0; i < taskQueue.size(); ++i) {
                DownloadTask task = taskQueue.get(i);
                DownloadService.notifyTaskState(mContext, task.url, false);
            }
            for (DownloadTask task : stoppedTasks) {
                DownloadService.notifyTaskState(mContext, task.url, false);
            }
        }
    }

    public void startManager() {
        // Set before start so the first loop check in run passes.
        isRunning = true;
        start();
    }

    @Override
    public void run() {
        // Each pass takes at most one task; when none is waiting or three are already active, it
        // sleeps one second and tries again.
        while (isRunning) {
            DownloadTask task = pollNextTask();
            if (task != null) {
                UiLog.debug("DownloadService", "execute :"+task.url);
                // startTime feeds the elapsed time in DownloadTask.onProgress, and the flags are
                // reset because a resumed task still carries the canceled flag set by stopTask.
                task.startTime = System.currentTimeMillis();
                task.canceled = false;
                task.mError = null;
                OkHttpDownloadKit.DownloadRequest<DownloadTask> request = new OkHttpDownloadKit.DownloadRequest<DownloadTask>();
                request.url = task.url;
                request.filePath = task.tempFile;
                request.overwriteFile = false;
                request.readTimeout = 30000;
                request.cancelID = task.getCancelId();
                UiLog.debug("DownloadTask", "doInBackground:"+task.url);
                // Without a connection the task fails at once through its own onDownloaded, which
                // reports the error to this manager and so removes it from the active list.
                if (!CommonUtil.isNetworkConnected(task.mContext)) {
                    task.mError = new NetworkErrorException("Network blocked.");
                    task.onDownloaded(request, false, task.mError, false);
                } else {
                    OkHttpDownloadKit.downloadFile(request, task);
                }
            } else {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                   e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves the head of the waiting list into the active list only while fewer than three are
     * active; with two active and four waiting, the first waiting task becomes the third active
     * one and the next call returns null.
     */
    public final synchronized DownloadTask pollNextTask() {
        synchronized (lock) {
            DownloadTask task = null;
            // at most 3 downloads run at the same time
            if (taskQueue.activeTasks.size() < 3) {
                DownloadTask next = taskQueue.waitingTasks.poll();
                if (next != null) {
                    taskQueue.activeTasks.add(next);
                    task = next;
                }
            }
            return task;
        }
    }

    public final synchronized void removeTask(DownloadTask task) {
        synchronized (lock) {
            tasks.remove(task);
        }
    }

    /**
     * Iterates a copy of stoppedTasks because requeueTask removes from that list during the loop.
     */
    public synchronized void resumeTask(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        synchronized (lock) {
            for (DownloadTask taskItem : new ArrayList<DownloadTask>(stoppedTasks)) {
                if (taskItem == null) {
                    continue;
                }
                if (url.equals(taskItem.url)) {
                    requeueTask(taskItem);
                }
            }
        }
    }

    /**
     * Appends the task to the waiting list unless it is null or canResume is false, then starts
     * the worker thread if it is not alive.
     */
    public final void enqueueTask(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (!task.canResume()) {
            return;
        }
        synchronized (lock) {
            taskQueue.waitingTasks.offer(task);
        }
        if (!isAlive()) {
            startManager();
        }
    }

    /**
     * Moves every waiting task, then every active task after cancelling it through stopTask, to
     * the stopped list.
     */
    public final synchronized void pauseAll() {
        synchronized (lock) {
            // each removal shifts the queue, so the first entry is taken every time
            for (int i = 0; i < taskQueue.size(); ) {
                DownloadTask task = taskQueue.get(i);
                taskQueue.waitingTasks.remove(task);
                stoppedTasks.add(task);
            }
            for (Iterator<DownloadTask> iter = tasks.iterator(); iter.hasNext(); ) {
                DownloadTask taskItem = iter.next();
                if (taskItem == null) {
                    continue;
                }
                stopTask(taskItem, iter);
            }
        }
    }

    /**
     * Flags the task, cancels its request, posts a type 3 event and moves it from the active list
     * to stoppedTasks. iter must be an iterator over tasks positioned on taskItem, since its
     * remove does the removal.
     */
    public final synchronized void stopTask(DownloadTask taskItem, Iterator<DownloadTask> iter) {
        if (taskItem != null) {
            taskItem.canceled = true;
            OkHttpDownloadKit.cancelDownload(taskItem.getCancelId());
        } else {
            return;
        }
        synchronized (lock) {
            ResourceTask rt = taskItem.createEvent(3);
            rt.id = taskItem.taskId;
            EventBus.getDefault().post(rt);
            iter.remove();
            stoppedTasks.add(taskItem);
        }
    }

    public int getTaskCount() {
        synchronized (lock) {
            return tasks.size();
        }
    }

    public int getStoppedCount() {
        synchronized (lock) {
            return stoppedTasks.size();
        }
    }

    /**
     * Counts waiting tasks only, not active ones.
     */
    public int getQueuedCount() {
        synchronized (lock) {
            return taskQueue.size();
        }
    }

    @Override
    public void onPreDownload(DownloadTask task) {
    }

    @Override
    public void onCompleteDownload(DownloadTask task) {
        finishTask(task);
    }

    @Override
    public void onErrorDownload(DownloadTask task, Throwable error) {
        removeTask(task);
    }


    @Override
    public void onUpdateProcess(DownloadTask task) {

    }

    /**
     * Pairs the FIFO list of waiting tasks with the manager's active list; size and get refer only
     * to the waiting part, and get returns null past its end.
     */
    private static class TaskQueue {

        public LinkedList<DownloadTask> waitingTasks;
        public List<DownloadTask> activeTasks;

        public TaskQueue(List<DownloadTask> tasks) {
            activeTasks = tasks;
            waitingTasks = new LinkedList<>();
        }

        public int size() {
            return waitingTasks.size();
        }

        public DownloadTask get(int i) {
            if (i >= size()) {
                return null;
            } else {
                return waitingTasks.get(i);
            }
        }

    }

}
