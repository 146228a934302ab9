/*
 * Tracks whether a default network exists and publishes it as a StateFlow. The first value comes
 * from activeNetwork when the object is constructed. After that, the default-network callback
 * overwrites it: Connected on onAvailable and Disconnected on onLost.
 */
package com.dravirix.moa.core.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.domain.network.NetworkRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Follows the system's default network. */
internal class NetworkRepositoryImpl(context: Context) : NetworkRepository {
    /**
     * Null when the system service is unavailable; then the status stays Disconnected and no
     * callback is registered.
     */
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    private val status = MutableStateFlow(
        if (connectivityManager?.activeNetwork != null) ConnectivityStatus.Connected else ConnectivityStatus.Disconnected
    )

    /**
     * Registering the default-network callback needs the ACCESS_NETWORK_STATE permission in the
     * app.
     */
    init {
        // The callbacks arrive on a system thread; MutableStateFlow.value may be set from any
        // thread, so no extra locking is used.
        connectivityManager?.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                status.value = ConnectivityStatus.Connected
            }

            override fun onLost(network: Network) {
                status.value = ConnectivityStatus.Disconnected
            }
        })
    }

    /**
     * Returns a read-only view of the status. Equal consecutive values are not emitted again, so
     * two onAvailable calls in a row produce one Connected.
     */
    override fun watchConnectivityStatus(): StateFlow<ConnectivityStatus> = status.asStateFlow()
}
