/*
 * Chrome client for WebviewActivity that copies page load progress into the activity's ProgressBar
 * and each received page title into the window title.
 */
package com.DalveMex.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeClientDemo extends WebChromeClient
{
    final WebviewActivity activity;

    WebChromeClientDemo(final WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(final WebView webView, final int i) {
        // WebView reports progress from 0 to 100, matching the bar's max of 100.
        this.activity.progressBar.setProgress(i);
    }

    @Override
    public void onReceivedTitle(final WebView webView, final String webtitle) {
        this.activity.getWindow().setTitle(webtitle);
    }
}
