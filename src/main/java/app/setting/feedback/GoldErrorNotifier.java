/*
 * Posted by IntegralFetcher to show a failure on the UI thread: the server's error text, or an
 * exception's message, which may be null, goes to the view if still attached.
 */
package app.setting.feedback;

public class GoldErrorNotifier implements Runnable {
    public final IntegralFetcher fetcher;
    public final String errorMsg;

    public GoldErrorNotifier(IntegralFetcher fetcher, String errorMsg) {
        this.fetcher = fetcher;
        this.errorMsg = errorMsg;
    }

    @Override
    public void run() {
        if (fetcher.presenter.mView != null) {
            fetcher.presenter.mView.onSystemError(errorMsg);
        }
    }
}
