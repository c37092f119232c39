/*
 * Checks for a connected active network, and shows a fixed toast when there is none.
 */
package com.zenbetra.social.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class InternetReachability {

    public static boolean hasConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Getting no ConnectivityManager, or no active network, gives false, as does a network
        // that exists but is not yet connected.
        return info != null && info.isConnected();
    }

    public static void showConnectionErrorMessage(Context context) {
        Toast.makeText(context, "No internet connection. Please check your connection and try again.", Toast.LENGTH_LONG).show();
    }
}
