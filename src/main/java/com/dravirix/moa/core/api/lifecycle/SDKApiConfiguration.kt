package com.dravirix.moa.core.api.lifecycle

/** Host (without scheme) and client id of one backend API. */
data class SDKApiConfiguration(
    val baseUrl: String?,
    val clientId: String? = null,
)
