/*
 * Posted to the UI thread by TaskReportCall to show an error message on the task view, if one is
 * attached.
 */
package app.setting.feedback;

public class TaskErrorRunnable implements Runnable {
    public final TaskReportCall call;
    public final String message;

    public TaskErrorRunnable(TaskReportCall call, String message) {
        this.call = call;
        this.message = message;
    }

    @Override
    public void run() {
        if (call.presenter.mView != null) {
            call.presenter.mView.onSystemError(message);
        }
    }
}
