/*
 * A TimerTask that adds one to the main activity's online-seconds counter on every run. When the
 * counter reaches the task countdown it asks the presenter to report reportTime. Each run ends by
 * queueing a no-op on the UI thread.
 */
package app.main.listener;

import bolts.Task;

import com.rendatia.android.livephoto.ui.main.MainActivity;

import app.common.CommonUtil;

import java.util.TimerTask;

public class MainTimerTask extends TimerTask {
    private final MainActivity activity;
    private final long reportTime;

    public MainTimerTask(MainActivity activity, long reportTime) {
        this.activity = activity;
        this.reportTime = reportTime;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        MainActivity.incrementOnlineSeconds(activity);
        // The check is for equality, not at-least. With a countdown of 60, only the 60th run
        // reports, and only if the network is connected and reportTime is above zero.
        if (MainActivity.getOnlineSeconds(activity) == MainActivity.getTaskCountdownSeconds(activity)
                && CommonUtil.isNetworkConnected(this.activity)
                && this.reportTime > 0) {
            this.activity.getPresenter().taskReport(this.reportTime);
        }
        Task.call(NoopCallable.INSTANCE, Task.UI_THREAD_EXECUTOR);
    }

    static Void noop() {
        return null;
    }
}
