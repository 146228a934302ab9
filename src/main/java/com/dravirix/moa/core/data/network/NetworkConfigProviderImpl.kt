/*
 * Answers the network clients' configuration questions from SDKConfigRepository and
 * AppVersionInfoProvider, reading them anew on each call. A configuration or delegate set later
 * therefore shows up in the next request.
 */
package com.dravirix.moa.core.data.network

import com.dravirix.moa.core.api.network.NetworkConfigProvider
import com.dravirix.moa.core.api.oauth.OAuthInfo
import com.dravirix.moa.core.data.public_.AppVersionInfoProvider
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository

internal class NetworkConfigProviderImpl(
    private val sdkConfigRepository: SDKConfigRepository,
    private val appVersionInfoProvider: AppVersionInfoProvider,
) : NetworkConfigProvider {
    /**
     * Returns false until a configuration with showNetworkLogs set to true has been stored.
     */
    override fun shouldShowNetworkLogs(): Boolean =
        sdkConfigRepository.getSDKConfiguration()?.showNetworkLogs == true

    /**
     * For example, appVersionName 5.2, osVersion 14 and deviceInfo Pixel 8 give MOA/5.2 (Android
     * 14; Pixel 8).
     */
    override fun userAgent(): String =
        "MOA/${appVersionInfoProvider.appVersionName} (Android ${appVersionInfoProvider.osVersion()}; ${appVersionInfoProvider.deviceInfo()})"

    /**
     * Returns null when no delegate provider or OAuth delegate is set; otherwise it suspends until
     * the host app's login returns its tokens.
     */
    override suspend fun fetchAuthorizationInfo(): OAuthInfo? =
        sdkConfigRepository.getDelegateProvider()?.getOAuthDelegate()?.fetchAuthorizationInfo()

    override fun serverLanguage(): String = sdkConfigRepository.getServerLanguage()

    /** Empty while the host app has set no security delegate. */
    override fun telemetryData(): String =
        sdkConfigRepository.getDelegateProvider()?.securityDelegate()?.telemetryData() ?: ""
}
