/*
 * Public network service that reads connectivity from NetworkRepository. createNetworkService is
 * how code outside the module obtains one, since the implementation class is internal.
 */
package com.dravirix.moa.core.domain.network

import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService
import kotlinx.coroutines.flow.StateFlow

fun createNetworkService(networkRepository: NetworkRepository): NetworkService =
    NetworkServiceImpl(networkRepository)

internal class NetworkServiceImpl(
    private val networkRepository: NetworkRepository,
) : NetworkService {
    // Reads the StateFlow's current value on every access rather than caching it.
    override val currentConnectivityStatus: ConnectivityStatus
        get() = networkRepository.watchConnectivityStatus().value

    override fun watchConnectivityStatus(): StateFlow<ConnectivityStatus> =
        networkRepository.watchConnectivityStatus()
}
