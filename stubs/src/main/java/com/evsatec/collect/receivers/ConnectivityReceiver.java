// Stand-in for the Evsatec collect SDK (vendor, not served): sends the queue when the device is back online.
package com.evsatec.collect.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.evsatec.collect.internal.EventDispatcher;

public class ConnectivityReceiver extends BroadcastReceiver {
    private final EventDispatcher dispatcher;

    public ConnectivityReceiver(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            dispatcher.handler.sendEmptyMessage(EventDispatcher.MSG_FLUSH);
        }
    }
}
