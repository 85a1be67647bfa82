/*
 * Routes WebView navigations. http, https and ftp links are reloaded in the same view with an
 * extra version header. .apk urls and market, mailto and tel links are opened through an
 * ACTION_VIEW intent. openExternal records every url it receives, so each distinct url is launched
 * at most once per client. Urls containing type=eventlisten also report an event to
 * Agent.instance. A failed load while offline shows a notice string instead of the page.
 */
package app.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitia.app.framework.wl.R;

import app.common.CommonUtil;
import app.stats.Agent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowserWebViewClient extends WebViewClient {
    /**
     * Compared against the lowercased url, so matching ignores case.
     */
    public final static String[] HTTP_PREFIXES = {"http://",   "https://",    "ftp://"};
    
    public final static String[] EXTERNAL_PREFIXES = {"market://",   "mailto:",    "tel:"};
    
    /**
     * Created lazily by openExternal; it holds each url already passed to it.
     */
    public List<String> handledUrls;
    
    /**
     * Sent with every in-view load from shouldOverrideUrlLoading, holding the value of
     * CommonUtil.getVersionCode.
     */
    public Map<String, String> extraHeaders = new HashMap<>();
    
    public BrowserWebViewClient(Context context) {
        extraHeaders.put("wegamersversion", String.valueOf(CommonUtil.getVersionCode(context)));
    }
    
    /** Opens the url with an external app, once per url. */
    public final void openExternal(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        
        // Linear search: one equals call per url handled so far.
        boolean isExist = false;
        if (handledUrls != null) {
            for (int i = 0, size = handledUrls.size(); i < size; i++) {
                if (handledUrls.get(i).equals(url)) {
                    isExist = true;
                    break;
                }
            }
        } else {
            handledUrls = new ArrayList<>();
        }
        
        if (!isExist) {
            // The url is recorded before the context check and the launch, so a url with no
            // context or a failed launch is never tried again.
            handledUrls.add(url);
        } else {
            return;
        }
        
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Any exception, such as having no app that can open the uri, is swallowed.
            context.startActivity(intent);
        } catch (Exception e) {
            // NOP
        }
    }
    
    @Override
    public void onLoadResource(WebView view, String url) {
        if (view == null) {
            return;
        }
        super.onLoadResource(view, url);
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        
        super.onPageFinished(view, url);
        
        WebSettings ws = view.getSettings();
        // Re-enables loading of network images once the page has finished.
        ws.setBlockNetworkImage(false);
        
        // Applies the same apk and external-scheme routing as shouldOverrideUrlLoading to the
        // finished url; http pages stay loaded.
        if (url.toLowerCase().endsWith(".apk")) {
            openExternal(view.getContext(), url);
            return;
        }
        
        for (int i = 0; i < EXTERNAL_PREFIXES.length; i++) {
            if (url.toLowerCase().startsWith(EXTERNAL_PREFIXES[i])) {
                openExternal(view.getContext(), url);
                return;
            }
        }
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (view == null) {
            return;
        }
        
        super.onReceivedError(view, errorCode, description, failingUrl);
        
        // The notice replaces the page only when there is no network; other errors keep the
        // default handling.
        if (!CommonUtil.isNetworkConnected(view.getContext())) {
            view.loadDataWithBaseURL("", view.getContext().getString(R.string.lp_notice_tip_txt_network),
                    "text/html", "UTF-8", "");
        }
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (view == null) {
            return;
        }
        
        // Defers to the base class, whose default handling cancels the load.
        super.onReceivedSslError(view, handler, error);
    }
    
    @SuppressLint("DefaultLocale")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every branch returns true, so the WebView never loads a url on its own; only the
        // explicit loadUrl below does.
        if (TextUtils.isEmpty(url) || view == null) {
            return true;
        }
        
        url = url.trim();
        
        if (url.contains("type=eventlisten")) {
            // Splitting on "event_id" yields the text after it, so
            // "a?type=eventlisten&event_id=42" reports "=42"; a url ending in event_id gives one
            // part and reports nothing.
            String[] params = url.split("event_id");
            
            if (params != null && params.length > 1) {
                Agent.instance.onEvent(params[1]);
            }
        }
        
        // An event url still falls through to the routing below.
        if (url.toLowerCase().endsWith(".apk")) {
            openExternal(view.getContext(), url);
            return true;
        }
        
        for (int i = 0; i < EXTERNAL_PREFIXES.length; i++) {
            if (url.toLowerCase().startsWith(EXTERNAL_PREFIXES[i])) {
                openExternal(view.getContext(), url);
                return true;
            }
        }
        
        for (int i = 0; i < HTTP_PREFIXES.length; i++) {
            if (url.toLowerCase().startsWith(HTTP_PREFIXES[i])) {
                // Loading through loadUrl with extraHeaders makes each in-view http, https or ftp
                // navigation carry the version header.
                view.loadUrl(url, extraHeaders);
                return true;
            }
        }
        
        // Any other scheme is dropped without loading.
        return true;
    }
}
