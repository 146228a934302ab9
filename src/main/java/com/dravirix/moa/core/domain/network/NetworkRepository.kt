/*
 * Supplies connectivity status as a StateFlow, so a current value can always be read.
 */
package com.dravirix.moa.core.domain.network

import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import kotlinx.coroutines.flow.StateFlow

interface NetworkRepository {
    fun watchConnectivityStatus(): StateFlow<ConnectivityStatus>
}
