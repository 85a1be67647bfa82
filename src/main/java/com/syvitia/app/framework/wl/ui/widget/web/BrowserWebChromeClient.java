/*
 * WebView chrome client that shows JavaScript alerts in the app's own dialog, and forwards page
 * progress and title to an optional WebViewOnLoadListener. BrowserWebView creates this client and
 * passes the listener in through setWebViewOnLoadListener. Until then, progress and title go only
 * to the default handling.
 */
package com.syvitia.app.framework.wl.ui.widget.web;

import android.app.Dialog;
import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syvitia.app.framework.wl.R;

import app.common.CommonUtil;
import app.web.JsResultConfirmListener;
import app.dialog.DialogBuilder;

public class BrowserWebChromeClient extends WebChromeClient {
    public BrowserWebView.WebViewOnLoadListener webViewOnLoadListener;

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        String title = view.getContext().getString(R.string.lp_list_title_no_wifi);
        Context context = view.getContext();
        // The OK button's listener is built with this JsResult, so the page's alert call can be
        // answered from the dialog.
        JsResultConfirmListener confirmListener = new JsResultConfirmListener(this, result);
        DialogBuilder builder = CommonUtil.newDialogBuilder(context);
        builder.title = title;
        builder.message = message;
        builder.setPositiveButton(android.R.string.ok, confirmListener);
        Dialog dialog = builder.create();
        // With cancel turned off, back and outside taps do not close the dialog, so only OK
        // answers it.
        dialog.setCancelable(false);
        dialog.show();
        // Returning true tells WebView this client handles the alert, so no default alert is
        // shown.
        return true;
    }

    public void setWebViewOnLoadListener(BrowserWebView.WebViewOnLoadListener webViewOnLoadListener) {
        this.webViewOnLoadListener = webViewOnLoadListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (this.webViewOnLoadListener != null) {
            this.webViewOnLoadListener.setLoadingBar(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (this.webViewOnLoadListener != null) {
            this.webViewOnLoadListener.setTitle(title);
        }
    }
}
