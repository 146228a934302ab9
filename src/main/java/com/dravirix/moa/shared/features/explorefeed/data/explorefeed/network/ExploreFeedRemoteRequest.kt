package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network

/**
 * Version-agnostic request to fetch an explore feed from the ExploreFeed endpoint.
 *
 * @property apiVersion API version used by the ExploreFeed endpoint (for example `v1` or `v2`).
 * @property baseUrl Base URL of the ExploreFeed endpoint.
 * @property system Platform system identifier.
 * @property realm Realm identifier.
 * @property affiliate Affiliate identifier.
 * @property context Context identifier.
 * @property language Content language code.
 * @property layoutVersion Optional layout version to use.
 * @property limit Optional maximum number of swimlanes per response for pagination.
 * @property offset Optional number of swimlanes to skip for pagination.
 * @property feedId Optional feed name/identifier.
 * @property deviceId Optional device identifier.
 * @property userProfileId Optional user profile identifier.
 * @property isPersonalized Whether personalization is enabled for the request.
 * @property categoryId Optional event category ID.
 * @property subcategoryId Optional event subcategory ID.
 * @property cityId Optional city ID.
 */
internal data class ExploreFeedRemoteRequest(
    val apiVersion: String,
    val baseUrl: String,
    val system: String,
    val realm: String,
    val affiliate: String,
    val context: String,
    val language: String,
    val layoutVersion: String?,
    val limit: Int?,
    val offset: Int?,
    val feedId: String?,
    val deviceId: String?,
    val userProfileId: String?,
    val isPersonalized: Boolean,
    val categoryId: String? = null,
    val subcategoryId: String? = null,
    val cityId: String? = null,
)
