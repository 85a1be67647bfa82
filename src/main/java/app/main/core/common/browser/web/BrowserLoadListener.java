package app.main.core.common.browser.web;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.rendatia.android.livephoto.ui.browser.BrowserWebActivity;
import com.syvitia.app.framework.wl.ui.widget.web.BrowserWebView;

/**
 * Shows the page's load progress on the activity's bar (hidden at 100) and, when the activity
 * lets the page name it, takes the page title as the screen title.
 */
public class BrowserLoadListener implements BrowserWebView.WebViewOnLoadListener {
    public final BrowserWebActivity activity;

    public BrowserLoadListener(BrowserWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setLoadingBar(int progress) {
        ProgressBar progressBar = BrowserWebActivity.getProgressBar(activity);
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setTitle(String title) {
        if (!BrowserWebActivity.isChangeTitle(activity) || TextUtils.isEmpty(title)) {
            return;
        }
        activity.setTitle(BrowserWebActivity.setTitleText(activity, title));
    }
}
