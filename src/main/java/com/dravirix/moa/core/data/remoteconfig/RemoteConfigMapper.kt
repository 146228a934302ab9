/*
 * Converts a stored remote-config row into the domain RemoteConfig model. Each field is copied
 * under the same name, with no conversion, defaults or validation. Every value the row holds,
 * including any nulls, reaches the domain model unchanged. Because the arguments are named, the
 * order here does not matter, but each field has to be listed. A field added to both types stays
 * unset in the domain model unless a matching line is added here.
 */
package com.dravirix.moa.core.data.remoteconfig

import com.dravirix.moa.core.api.config.models.RemoteConfig
import com.dravirix.moa.core.data.config.RemoteConfigSQL

fun RemoteConfigSQL.toDomainModel(): RemoteConfig {
  return RemoteConfig(
    host = host,
    affiliate = affiliate,
    webshopHostSSL = webshopHostSSL,
    fansaleSellPassUrl = fansaleSellPassUrl,
    fansaleBaseUrl = fansaleBaseUrl,
    repersonalizeUrl = repersonalizeUrl,
    timezone = timezone,
    termsConditionLinkUrl = termsConditionLinkUrl,
    objectionRightLinkUrl = objectionRightLinkUrl,
    privacyLinkUrl = privacyLinkUrl,
    resaleTermsConditionLinkUrl = resaleTermsConditionLinkUrl,
    resalePrivacyLinkUrl = resalePrivacyLinkUrl,
    weborderLinkUrl = weborderLinkUrl,
    cancellationFormUrl = cancellationFormUrl,
    universalLinkEvent = universalLinkEvent,
    webSessionUrl = webSessionUrl,
    timeslotBaseUrl = timeslotBaseUrl,
    timeslotClientId = timeslotClientId,
    timeslotAdditionalParam = timeslotAdditionalParam,
    orderTicketBaseUrl = orderTicketBaseUrl,
    eventContentBaseUrl = eventContentBaseUrl,
    eventContentAdditionalParam = eventContentAdditionalParam,
    passBaseUrl = passBaseUrl,
    exploreFeedBaseUrl = exploreFeedBaseUrl,
    keycloakRealm = keycloakRealm,
    secureExchangeBaseUrl = secureExchangeBaseUrl,
    customerCompletionUrl = customerCompletionUrl,
    searchApiBaseUrl = searchApiBaseUrl,
    experienceServiceBaseUrl = experienceServiceBaseUrl
  )
}
