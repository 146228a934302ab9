/*
 * Holds one set of remote configuration values in an immutable data class, so instances compare by
 * value and change only through the generated copy function.
 */
package com.dravirix.moa.core.data.config

/**
 * Only id, host, affiliate and webshopHostSSL are non-null; the other 28 properties may be null,
 * so callers must handle a missing value before use. Equality covers every constructor property,
 * so two configs that differ only in id are unequal.
 */
data class RemoteConfigSQL(
    val id: Long,
    val host: String,
    val affiliate: String,
    val webshopHostSSL: String,
    val fansaleSellPassUrl: String?,
    val fansaleBaseUrl: String?,
    val repersonalizeUrl: String?,
    val timezone: String?,
    val termsConditionLinkUrl: String?,
    val objectionRightLinkUrl: String?,
    val privacyLinkUrl: String?,
    val resaleTermsConditionLinkUrl: String?,
    val resalePrivacyLinkUrl: String?,
    val weborderLinkUrl: String?,
    val cancellationFormUrl: String?,
    val universalLinkEvent: String?,
    val webSessionUrl: String?,
    val timeslotBaseUrl: String?,
    val timeslotClientId: String?,
    val timeslotAdditionalParam: String?,
    val orderTicketBaseUrl: String?,
    val eventContentBaseUrl: String?,
    val eventContentAdditionalParam: String?,
    val passBaseUrl: String?,
    val exploreFeedBaseUrl: String?,
    val keycloakRealm: String?,
    val repersonalizationBaseUrl: String?,
    val repersonalizationFeeBaseUrl: String?,
    val secureExchangeBaseUrl: String?,
    val customerCompletionUrl: String?,
    val searchApiBaseUrl: String?,
    val experienceServiceBaseUrl: String?
)
