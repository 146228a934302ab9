/*
 * Whether the device is online, as two data object states.
 */
package com.dravirix.moa.core.api.connectivity

sealed interface ConnectivityStatus {
    data object Connected : ConnectivityStatus

    data object Disconnected : ConnectivityStatus
}
