package com.dravirix.moa.core.api.oauth

/** The host app's login, asked by the SDKs for tokens. */
interface OAuth2Delegate {
    fun hasValidLogin(): Boolean
    suspend fun fetchAuthorizationInfo(): OAuthInfo
}
