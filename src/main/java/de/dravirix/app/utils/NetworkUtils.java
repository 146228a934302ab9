/*
 * Tells whether the active network offers internet access, using ConnectivityManager with the app
 * context.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Whether the device has a network connection. */
@Singleton
public class NetworkUtils {

    private final Context appContext;

    @Inject
    public NetworkUtils(Context appContext) {
        this.appContext = appContext;
    }

    public boolean isNetworkConnected() {
        // A missing connectivity service, no active network, or missing capabilities each give
        // false; true needs the active network to report NET_CAPABILITY_INTERNET.
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
