package com.dravirix.moa.core.data.common.network

/**
 * Hosts in the configuration come without a scheme and are reached over https; a host that
 * already names its scheme is used as it is.
 */
internal fun apiBaseUrl(host: String): String =
    if (host.startsWith("http://") || host.startsWith("https://")) host.trimEnd('/') else "https://${host.trimEnd('/')}"
