package com.dravirix.moa.core.api.oauth

/** Login data of the host app; every field is null while nobody is logged in. */
data class OAuthInfo(
    val accessToken: String?,
    val customerId: String?,
    val refreshToken: String?,
)
