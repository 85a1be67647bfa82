/*
 * Posted by IntegralFetcher to hand the server code and parsed gold total to the view on the UI
 * thread; nothing happens once the view is gone.
 */
package app.setting.feedback;

public class GoldUpdater implements Runnable {
    public final IntegralFetcher fetcher;
    public final String codeText;
    public final Integer goldNum;

    public GoldUpdater(IntegralFetcher fetcher, String codeText, Integer goldNum) {
        this.fetcher = fetcher;
        this.codeText = codeText;
        this.goldNum = goldNum;
    }

    @Override
    public void run() {
        if (fetcher.presenter.mView != null) {
            // codeText must be a decimal integer string, or parseInt throws on the UI thread.
            fetcher.presenter.mView.updateGoldNum(Integer.parseInt(codeText), goldNum);
        }
    }
}
