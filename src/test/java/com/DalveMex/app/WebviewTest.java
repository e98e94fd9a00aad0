/*
 * Robolectric tests for the screen that shows a web page. open() starts WebviewActivity with a
 * URL, pointing at RailServer.PORT on the loopback address, and a title as Name. No server rule is
 * declared here; ShadowWebView only records the URL it is given. The tests read that URL and call
 * the screen's WebViewClient and WebChromeClient callbacks by hand. They then check the progress
 * bar, the reload menu item, the back press, and the path taken with no network.
 */
package com.DalveMex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import railserver.RailServer;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
    private static final String URL = "http://127.0.0.1:" + RailServer.PORT + "/offline_details.csv";

    private static WebviewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("URL", URL).putExtra("Name", "Offline data");
        return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGivenPageUnderItsNameReloadsItAndGoesBackToTheSeatForm() {
        WebviewActivity page = open();
        WebView view = page.findViewById(R.id.webviewPath);
        ShadowWebView web = shadowOf(view);
        assertEquals("Offline data", page.getTitle().toString());
        assertEquals(URL, web.getLastLoadedUrl());
        // The page's progress shows while it loads.
        web.getWebViewClient().onPageStarted(view, URL, null);
        // The value 40 passes straight through, so the bar must show 40.
        web.getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, page.progressBar.getVisibility());
        assertEquals(40, page.progressBar.getProgress());
        // A finished page hides the bar completely (GONE, not INVISIBLE).
        web.getWebViewClient().onPageFinished(view, URL);
        assertEquals(View.GONE, page.progressBar.getVisibility());

        shadowOf(page).clickMenuItem(R.id.reload);
        assertEquals(1, web.getReloadInvocations());

        // Back leaves the page: it starts MainActivity and finishes this screen.
        page.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutANetworkSaysSoAndLoadsNothing() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network means no connection, so the screen must toast "No internet" and
        // never load a URL.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebviewActivity page = open();
        assertEquals("No internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) page.findViewById(R.id.webviewPath)).getLastLoadedUrl());
    }
}
