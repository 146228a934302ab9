/*
 * Maps the JSON body of the remote configuration API onto a database row. Only host, affiliate and
 * webshopHostSSL are required; every other field defaults to null, so a body without them still
 * decodes. toSQL copies each field, in declaration order, into a RemoteConfigSQL placed after a
 * fixed row id, so every row it produces carries the same key.
 */
package com.dravirix.moa.core.data.remoteconfig

import com.dravirix.moa.core.data.config.RemoteConfigSQL
import kotlinx.serialization.Serializable

/** Body of the remote configuration API; the names are the columns of remoteConfigSQL. */
@Serializable
internal data class RemoteConfigDTO(
    val host: String,
    val affiliate: String,
    val webshopHostSSL: String,
    val fansaleSellPassUrl: String? = null,
    val fansaleBaseUrl: String? = null,
    val repersonalizeUrl: String? = null,
    val timezone: String? = null,
    val termsConditionLinkUrl: String? = null,
    val objectionRightLinkUrl: String? = null,
    val privacyLinkUrl: String? = null,
    val resaleTermsConditionLinkUrl: String? = null,
    val resalePrivacyLinkUrl: String? = null,
    val weborderLinkUrl: String? = null,
    val cancellationFormUrl: String? = null,
    val universalLinkEvent: String? = null,
    val webSessionUrl: String? = null,
    val timeslotBaseUrl: String? = null,
    val timeslotClientId: String? = null,
    val timeslotAdditionalParam: String? = null,
    val orderTicketBaseUrl: String? = null,
    val eventContentBaseUrl: String? = null,
    val eventContentAdditionalParam: String? = null,
    val passBaseUrl: String? = null,
    val exploreFeedBaseUrl: String? = null,
    val keycloakRealm: String? = null,
    val repersonalizationBaseUrl: String? = null,
    val repersonalizationFeeBaseUrl: String? = null,
    val secureExchangeBaseUrl: String? = null,
    val customerCompletionUrl: String? = null,
    val searchApiBaseUrl: String? = null,
    val experienceServiceBaseUrl: String? = null,
) {
    /**
     * Arguments are positional, so their order must match the RemoteConfigSQL constructor's
     * columns exactly. Most of them are String?, so swapping two of them still compiles and stores
     * each value in the other's column; a new field must go in at the matching position on both
     * sides.
     */
    fun toSQL(): RemoteConfigSQL = RemoteConfigSQL(
        REMOTE_CONFIG_ROW_ID, host, affiliate, webshopHostSSL, fansaleSellPassUrl, fansaleBaseUrl,
        repersonalizeUrl, timezone, termsConditionLinkUrl, objectionRightLinkUrl, privacyLinkUrl,
        resaleTermsConditionLinkUrl, resalePrivacyLinkUrl, weborderLinkUrl, cancellationFormUrl,
        universalLinkEvent, webSessionUrl, timeslotBaseUrl, timeslotClientId, timeslotAdditionalParam,
        orderTicketBaseUrl, eventContentBaseUrl, eventContentAdditionalParam, passBaseUrl,
        exploreFeedBaseUrl, keycloakRealm, repersonalizationBaseUrl, repersonalizationFeeBaseUrl,
        secureExchangeBaseUrl, customerCompletionUrl, searchApiBaseUrl, experienceServiceBaseUrl,
    )
}

/**
 * Every converted config gets this same id, so each write of a fetched config targets the same row
 * key.
 */
private const val REMOTE_CONFIG_ROW_ID = 1L
