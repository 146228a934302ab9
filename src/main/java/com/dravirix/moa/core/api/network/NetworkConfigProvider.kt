package com.dravirix.moa.core.api.network

import com.dravirix.moa.core.api.oauth.OAuthInfo

/** What the network clients of the SDKs take from the core configuration. */
interface NetworkConfigProvider {
    fun shouldShowNetworkLogs(): Boolean
    fun userAgent(): String
    suspend fun fetchAuthorizationInfo(): OAuthInfo?
    fun serverLanguage(): String
    fun telemetryData(): String
}
