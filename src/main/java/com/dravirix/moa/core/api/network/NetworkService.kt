/*
 * Gives connectivity both as a current value and as a StateFlow that observers can collect for
 * later changes.
 */
package com.dravirix.moa.core.api.network

import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import kotlinx.coroutines.flow.StateFlow

interface NetworkService {
    val currentConnectivityStatus: ConnectivityStatus
    fun watchConnectivityStatus(): StateFlow<ConnectivityStatus>
}
