/*
 * Keeps the activity's progress bar in step with page loads. It shows the bar at zero when a page
 * starts and hides it at full when the page finishes.
 */
package com.DalveMex.app;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageLoadClient extends WebViewClient {
  final WebviewActivity activity;

  PageLoadClient(WebviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    activity.progressBar.setVisibility(View.GONE);
    activity.progressBar.setProgress(100);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    activity.progressBar.setVisibility(View.VISIBLE);
    activity.progressBar.setProgress(0);
  }

  /**
   * Loads every link inside this same WebView and returns true, so no link is handed to another
   * app.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    view.loadUrl(url);
    return true;
  }
}
