package com.dravirix.moa.core.api.connectivity

enum class ConnectivityStatus {
    Connected,
    Disconnected,
}
