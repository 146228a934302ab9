package com.dravirix.moa.core.api.config.models

/** The device facts that venue and artist links carry. */
data class DeviceSystemInfo(
    val osVersion: String,
    val appVersion: String,
)
