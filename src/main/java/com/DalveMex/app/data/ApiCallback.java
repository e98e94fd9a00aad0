/*
 * Checks connectivity through ConnectivityManager and shows a single reusable no-internet dialog.
 * The dialog is built lazily on the first request and kept, and it is shown again only if it is
 * not already on screen. Because the dialog is tied to the context, each screen needs its own
 * instance.
 */
package com.DalveMex.app.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Network check for a screen, and the dialog it shows when there is no connection. One dialog is
 * kept, so asking again while it is open shows no second one.
 */
public class ApiCallback {
    private final Context context;
    /**
     * Built on the first call to showNoInternetDialog and reused after that.
     */
    private AlertDialog noInternetDialog;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, which counts as offline.
        final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that exists but is not connected, for example while connecting, also counts as
        // offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void showNoInternetDialog() {
        // The builder runs only once. The null listener on OK simply closes the dialog.
        if (noInternetDialog == null) {
            noInternetDialog = new AlertDialog.Builder(context)
                    .setTitle("No Internet Connection")
                    .setMessage("Please connect to the internet to download the train data.")
                    .setPositiveButton("OK", null)
                    .create();
        }
        // Without this check, repeated calls while the dialog is open would stack copies of it.
        if (!noInternetDialog.isShowing()) {
            noInternetDialog.show();
        }
    }
}
