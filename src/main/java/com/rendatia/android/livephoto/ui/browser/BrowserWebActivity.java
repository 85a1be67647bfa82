/*
 * Shows a web page in a BrowserWebView with a native progress bar and title. Callers launch it
 * through start or start2, passing title, url and a title-change flag as extras. onCreate reads
 * these from the intent, or from the bundle written by onSaveInstanceState when the activity is
 * recreated. It may replace the url from the intent's data uri, normalizes it, and loads it by
 * GET, or by POST when a parameters map was passed. Pause and resume are forwarded to the web
 * view, which is torn down on destroy, and the back key walks the web history before closing.
 */
package com.rendatia.android.livephoto.ui.browser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.rendatia.android.livephoto.R;
import com.syvitia.app.framework.wl.ui.BaseActivity;
import com.syvitia.app.framework.wl.ui.widget.web.BrowserWebView;

import app.log.LogConfig;
import app.log.UiLog;
import app.main.core.common.browser.web.BrowserLoadListener;
import app.web.BrowserWebViewClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 带Native进度条的WEB view
 */
public class BrowserWebActivity extends BaseActivity {
    /**
     * Only its scheme is used: onCreate compares it with the scheme of the launching data uri.
     */
    public static final Uri messagePrivateUri = Uri.parse("com.syvitia.android.gametalk://message_private_url");
    /**
     * Defaults to true when the extra is absent; other code reads it through isChangeTitle.
     */
    public boolean changeTitle = true;
    public String title;
    public String url;
    public BrowserWebView webView;
    public ProgressBar progressBar;
    public ViewGroup fl_container;
    /**
     * Form fields to POST; when null, the page is loaded with GET.
     */
    public HashMap<String, String> parameters;
    public Intent intent;

    public static ProgressBar getProgressBar(BrowserWebActivity activity) {
        return activity.progressBar;
    }

    public static boolean isChangeTitle(BrowserWebActivity activity) {
        return activity.changeTitle;
    }

    /**
     * Never puts the parameters extra, so pages opened this way are always loaded with GET.
     */
    public static void start2(Context context, String title, String url, boolean changetitle) {
        Intent intent = new Intent(context, BrowserWebActivity.class);
        intent.putExtra("extrs_title", title);
        intent.putExtra("extrs_url", url);
        intent.putExtra("extrs_is_changetitle", changetitle);
        context.startActivity(intent);
    }

    public static void start(Context context, String title, String url, boolean changetitle) {
        start2(context, title, url, changetitle);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        // A non-null bundle means the activity is being recreated, so the values come from
        // onSaveInstanceState, including a url that onKeyDown may have changed.
        if (savedInstanceState == null) {
            intent = getIntent();
            url = intent.getStringExtra("extrs_url");
            title = intent.getStringExtra("extrs_title");
            parameters = (HashMap<String, String>) intent.getSerializableExtra("extrs_parameters");
            changeTitle = intent.getBooleanExtra("extrs_is_changetitle", true);
        } else {
            url = savedInstanceState.getString("extrs_url");
            title = savedInstanceState.getString("extrs_title");
            parameters = (HashMap<String, String>) savedInstanceState.getSerializable("extrs_parameters");
            changeTitle = savedInstanceState.getBoolean("extrs_is_changetitle");
        }
        // Remote debugging of web views is enabled only when LogConfig.debugEnabled is set, and
        // only on API 19 (KitKat) or later.
        if (LogConfig.debugEnabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // getIntent() is read again here, even after recreation. If the data uri has
        // messagePrivateUri's scheme and is at least 55 characters long, everything after its
        // first 55 characters becomes the url.
        if (uri != null && messagePrivateUri.getScheme().equals(uri.getScheme()) && uri.toString().length() >= 55) {
            url = uri.toString().substring(55, uri.toString().length());

        }
        if (!TextUtils.isEmpty(url) && !url.toLowerCase().contains("http://") && !url.toLowerCase().contains("https://")) {
            url = "http://" + url;
        }
        webView = findViewById(R.id.browser_webview);
        progressBar = findViewById(R.id.browser_loadingBar);
        fl_container = findViewById(R.id.fl_container);
        getTitleBarView().setBackClickFinish(this);
        webView.initSettings();
        webView.setWebViewClient(new BrowserWebViewClient(BrowserWebActivity.this.getApplicationContext()));
        webView.setWebViewOnLoadListener(new BrowserLoadListener(this));
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // A null or empty url loads nothing. Otherwise, tabs and line breaks anywhere in the url
        // are removed before loading.
        if (!TextUtils.isEmpty(url)) {
            //filter the enter symbol
            url = url.replaceAll("[\t\n\r]", "").trim();
            if (parameters == null) {
                if (webView != null) {
                    webView.loadUrl(url);
                }
            } else {
                loadUrlAndPostData(url, parameters);
            }
        }
        String currentUrl = url;
    }

    @Override
    public void onDestroy() {
        // destroy() is called only after the view has been detached from fl_container. Any error
        // is logged so that super.onDestroy() still runs.
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViews();
                if (fl_container != null) {
                    fl_container.removeView(webView);
                    webView.destroy();
                }
                webView = null;
            }

        } catch (Throwable e) {
            UiLog.error("link", e.getMessage());
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Starting at A, going to B and then C, the first back press sees C ≠ url A, so it sets
        // url to C and goes back to B. The next press sees B ≠ C and goes back to A, and at A,
        // where there is no history, the activity finishes. The activity also finishes when the
        // current page equals url or when there is no page.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            boolean issuc = (webView != null && webView.getUrl() != null);
            if (issuc) {
                if (webView.canGoBack()) {
                    if (!webView.getUrl().equals(url)) {
                        url = webView.getUrl();
                        webView.goBack();
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @SuppressLint("NewApi")
    @Override
    public void onPause() {
        super.onPause();
        // webView is null after onDestroy, hence the checks here and in onResume.
        if (webView != null) {
            webView.onPause();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys that onCreate reads on recreation.
        outState.putString("extrs_title", title);
        outState.putString("extrs_url", url);// 根据传过来的URL地址
        outState.putSerializable("extrs_parameters", parameters);
        outState.putBoolean("extrs_is_changetitle", changeTitle);
    }

    /**
     * Only stores the title in the field and returns it; the title shown on screen is not changed
     * here.
     */
    public static String setTitleText(BrowserWebActivity activity, String title) {
        activity.title = title;
        return title;
    }


    /**
     * Builds a body of key=value& pairs in map iteration order, with values URL-encoded as UTF-8
     * and keys left raw. For example, {q: "a b"} gives "q=a+b&", and an empty map posts an empty
     * body. Any exception, such as one from a null value, is logged and nothing is posted.
     */
    public void loadUrlAndPostData(String url, Map<String, String> params) {
        try {
            String totalPostData = "";
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = URLEncoder.encode(entry.getValue(), "UTF-8");
                totalPostData += entry.getKey() + "=" + value + "&";
            }
            if (webView != null) {
                webView.postUrl(url, totalPostData.getBytes("UTF-8"));
            }
        } catch (Throwable e) {
            UiLog.error("Browser loadUrlAndPostData:" + e.getMessage());
        }
    }

    // Returns the url unchanged
    public static String filterUrl(BrowserWebActivity activity, String url) {
        return url;
    }
}
