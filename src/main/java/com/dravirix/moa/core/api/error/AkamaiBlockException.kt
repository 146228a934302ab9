package com.dravirix.moa.core.api.error

/** A request that the bot manager blocked. */
data class AkamaiBlockException(
    val statusCode: Int,
    val url: String,
    val errorTitle: String,
    val errorDetails: String?,
) : SDKException("Akamai block $statusCode for $url")
