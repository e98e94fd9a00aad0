/*
 * Shows a web page whose URL and title come from the URL and Name intent extras, with JavaScript
 * and multiple windows enabled. PageLoadClient and WebChromeClientDemo receive this activity and
 * work on its fields, and the page loads only when a connected network is found. The back key and
 * onBackPressed step back through the WebView history first and, once it runs out, open
 * MainActivity and close this screen; the menu offers up navigation and reload.
 */
package com.DalveMex.app;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

public class WebviewActivity extends AppCompatActivity
{
    String url;
    String pageName;
    ProgressBar progressBar;
    private WebView webView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        this.getWindow().requestFeature(Window.FEATURE_PROGRESS);
        this.setContentView(R.layout.activity_webview);
        this.url = this.getIntent().getStringExtra("URL");
        this.pageName = this.getIntent().getStringExtra("Name");
        this.setTitle(this.pageName);
        this.progressBar = (ProgressBar)this.findViewById(R.id.progressBar);
        // Matches the 0 to 100 progress range that WebChromeClientDemo writes into the bar.
        this.progressBar.setMax(100);
        this.webView = (WebView)this.findViewById(R.id.webviewPath);
        this.webView.setWebViewClient(new PageLoadClient(this));
        this.webView.setWebChromeClient(new WebChromeClientDemo(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setSupportMultipleWindows(true);
        // Without a connection the URL is not loaded here; only a toast is shown and the WebView
        // stays blank.
        if (!this.isNetworkAvailable()) {
            Toast.makeText(this.getApplicationContext(), "No internet", 1).show();
        }
        else {
            this.webView.loadUrl(this.url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.web_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Handles the back key itself and returns true so the system takes no further action on
        // that key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.webView.canGoBack()) {
                this.webView.goBack();
            }
            else {
                this.startActivity(new Intent(this, MainActivity.class));
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                NavUtils.navigateUpFromSameTask(this);
                return true;
            }
            // This case has no return, so after reloading, the method returns the superclass
            // result.
            case R.id.reload: {
                this.webView.reload();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active; an active network that is
        // not connected also counts as unavailable.
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        }
        else {
            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }
}
