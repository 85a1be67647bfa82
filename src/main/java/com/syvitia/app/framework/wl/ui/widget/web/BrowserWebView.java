/*
 * A WebView that attaches a header map to every loadUrl(String) call and, through initSettings,
 * turns on JavaScript, DOM storage, file access and zoom. initSettings creates the chrome client,
 * so call it before setWebViewOnLoadListener. A listener set earlier is dropped, because there is
 * no client yet to receive it.
 */
package com.syvitia.app.framework.wl.ui.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvitia.im.core.api.HttpRequestModule;

import app.web.BrowserWebViewClient;
import androidx.collection.ArrayMap;

import java.util.Map;

public class BrowserWebView extends WebView {
    public BrowserWebChromeClient chromeClient;
    public Map<String, String> extraHeaders;

    public interface WebViewOnLoadListener {
        void setLoadingBar(int progress);

        void setTitle(String title);
    }

    public BrowserWebView(Context context) {
        super(context, null);
    }

    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        try {
            // Only this constructor creates the map. loadUrl creates it when it is null, so
            // instances made by the other constructors still load.
            this.extraHeaders = new ArrayMap<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void initSettings() {
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        // 2 is WebSettings.LOAD_NO_CACHE, so pages always come from the network and not the cache.
        webSettings.setCacheMode(2);
        // Network images stay blocked until this setting is changed again.
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        setWebViewClient(new BrowserWebViewClient(getContext()));
        this.chromeClient = new BrowserWebChromeClient();
        setWebChromeClient(this.chromeClient);
    }

    @Override
    public void loadUrl(String baseUrl) {
        if (this.extraHeaders != null) {
            // Clearing and refilling the map on each call means only the common entry is sent,
            // recomputed from the current context every time.
            this.extraHeaders.clear();
        } else {
            this.extraHeaders = new ArrayMap<>();
        }
        this.extraHeaders.put("common", HttpRequestModule.getMapHead(getContext()));
        super.loadUrl(baseUrl, this.extraHeaders);
    }

    public void setWebViewOnLoadListener(WebViewOnLoadListener webViewOnLoadListener) {
        if (this.chromeClient != null) {
            this.chromeClient.setWebViewOnLoadListener(webViewOnLoadListener);
        }
    }
}
