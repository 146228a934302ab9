package com.dravirix.moa.core.api.lifecycle

import com.dravirix.moa.core.api.lifecycle.feature.AppFeatureProvider
import com.dravirix.moa.core.api.lifecycle.feature.TicketAppFeatureProvider

/** Required configuration for the MOA SDK */
class SDKConfiguration
/**
 * Every parameter has a default, so a no-argument call gives PRODUCTION, network logs on and a
 * TicketAppFeatureProvider. utmTrackingQueryParams is the only property that can change after
 * construction. The secondary constructor passes null as the platform; pelriVanSdkKey and
 * apiVersion then fall back to their null defaults.
 */
constructor(
  /** The main tab feature flags */
  val featureConfig: AppFeatureProvider = TicketAppFeatureProvider(),
  /** When true the sdk will have some log output */
  val showNetworkLogs: Boolean = true,
  /** Specifies the target environments to be used */
  val environment: SDKEnvironment = SDKEnvironment.PRODUCTION,
  /** UTM tracking query params for URLs, e.g. utm=initial_...&utm_param2=2 */
  var utmTrackingQueryParams: String? = null,
  /** Additional api configuration if different from default crm api*/
  val crmApiConfig: SDKApiConfiguration? = null,
  /** Additional api configuration if different from default personalisation/registration api*/
  val registrationApiConfig: SDKApiConfiguration? = null,
  /** Additional api configuration if different from default configuration api*/
  val remoteConfigApiConfig: SDKApiConfiguration? = null,
  /** Additional api configuration if different from default message-hub api. If this is set,
   * registrationApiConfig MUST be also set*/
  val messageHubApiConfig: SDKApiConfiguration? = null,
  /** Additional api configuration if different from default offer-creation api*/
  val offerCreationApiConfig: SDKApiConfiguration? = null,
  /** URL, back Url for BlackBox */
  val offerCreationBackUrl: String? = null,
  /** Additional api configuration if different from default UPS api */
  val userProfileServiceApiConfig: SDKApiConfiguration? = null,
  /** Set a platform identifier */
  val platform: String? = null,
  /** PelriVan SDK key used internally in MOA*/
  val pelriVanSdkKey: String? = null,
  /** Set the API version used by MOA */
  val apiVersion: String?  = null,
  /** Additional api configuration if different from default Evsatec interaction api */
  val evsatecInteractApiConfig: SDKApiConfiguration? = null,
) {
  /** Configuration without platform, PelriVan key and API version */
  constructor(
    featureConfig: AppFeatureProvider,
    showNetworkLogs: Boolean,
    environment: SDKEnvironment,
    utmTrackingQueryParams: String?,
    crmApiConfig: SDKApiConfiguration?,
    registrationApiConfig: SDKApiConfiguration?,
    remoteConfigApiConfig: SDKApiConfiguration?,
    messageHubApiConfig: SDKApiConfiguration?,
    offerCreationApiConfig: SDKApiConfiguration?,
    offerCreationBackUrl: String?,
    userProfileServiceApiConfig: SDKApiConfiguration?,
  ) : this(
    featureConfig,
    showNetworkLogs,
    environment,
    utmTrackingQueryParams,
    crmApiConfig,
    registrationApiConfig,
    remoteConfigApiConfig,
    messageHubApiConfig,
    offerCreationApiConfig,
    offerCreationBackUrl,
    userProfileServiceApiConfig,
    null,
  )
}
