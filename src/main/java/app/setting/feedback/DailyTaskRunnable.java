/*
 * Runs on the UI thread after a successful task report and passes the server code, parsed as an
 * integer, and the integral text to the task view.
 */
package app.setting.feedback;

public class DailyTaskRunnable implements Runnable {
    public final TaskReportCall call;
    public final String code;
    public final String message;

    public DailyTaskRunnable(TaskReportCall call, String code, String message) {
        this.call = call;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (call.presenter.mView != null) {
            // An empty or non-numeric code makes parseInt throw here.
            call.presenter.mView.updateTaskDaily(Integer.parseInt(code), message );
        }
    }
}
