package com.dravirix.moa.network.core.http

/**
 * One query parameter of a request URL; see [KtorApi.apiUrl].
 */
data class QueryParameter(
    val key: String,
    val value: String,
)
