package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.misc

import com.dravirix.moa.core.data.config.RemoteConfigSQL

/** The remote-config values the explore feed URL is built from. */
internal data class ExploreFeedRemoteConfigValues(
    val baseUrl: String,
    val keycloakRealm: String,
    val affiliate: String,
)

/** Null while the remote config holds no explore feed base URL or realm. */
internal fun RemoteConfigSQL.getExploreFeedConfig(): ExploreFeedRemoteConfigValues? {
    val baseUrl = exploreFeedBaseUrl?.takeIf { it.isNotBlank() } ?: return null
    val realm = keycloakRealm?.takeIf { it.isNotBlank() } ?: return null
    return ExploreFeedRemoteConfigValues(baseUrl = baseUrl, keycloakRealm = realm, affiliate = affiliate)
}
