package app.setting.feedback;

public class TaskListErrorNotifier implements Runnable {
    public final TaskListFetcher fetcher;
    public final String errorMsg;

    public TaskListErrorNotifier(TaskListFetcher fetcher, String errorMsg) {
        this.fetcher = fetcher;
        this.errorMsg = errorMsg;
    }

    /**
     * Runs on the UI thread. Passes the server's error text, or the exception's, through; it is
     * empty when the response had none.
     */
    @Override
    public void run() {
        if (fetcher.presenter.mView != null) {
            fetcher.presenter.mView.onSystemError(errorMsg);
        }
    }
}
