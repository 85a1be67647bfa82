/*
 * Posted by IntegralHistoryFetcher through runOnUiThread; it reports a failed history load to the
 * detail view as system error -1, or does nothing once the view is gone.
 */
package app.setting.feedback;

public class DetailErrorNotifier implements Runnable {
    public final IntegralHistoryFetcher fetcher;

    public DetailErrorNotifier(IntegralHistoryFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void run() {
        if (fetcher.presenter.mView != null) {
            fetcher.presenter.mView.onSystemError(-1);
        }
    }
}
