/*
 * Carries one parsed history page to the detail view. IntegralHistoryFetcher builds it on a
 * background thread and posts it with runOnUiThread, so run reads presenter.pageIndex later, after
 * the fetcher has already incremented it.
 */
package app.setting.feedback;

import java.util.List;

public class DetailListUpdater implements Runnable {
    public final IntegralHistoryFetcher fetcher;
    public final String codeText;
    public final boolean hasMore;
    public final List list;

    public DetailListUpdater(IntegralHistoryFetcher fetcher, String codeText, boolean hasMore, List list) {
        this.fetcher = fetcher;
        this.codeText = codeText;
        this.hasMore = hasMore;
        this.list = list;
    }

    @Override
    public void run() {
        if (fetcher.presenter.mView != null) {
            // codeText must parse as a decimal int, or parseInt throws here on the UI thread.
            fetcher.presenter.mView.updateDetailList(Integer.parseInt(codeText), hasMore, fetcher.presenter.pageIndex, list, fetcher.reset);
        }
    }
}
