/*
 * Answers config service calls from the stored remote configuration. Most getters read that row,
 * fill in the server language and return a URL; while no row exists they give an empty string or a
 * MissingConfiguration error. Webshop links are built from webshopHostSSL and then tagged with the
 * affiliate and the device versions. The token variant asks the secure exchange repository for a
 * token and adds it as a query parameter. Only triggerRemoteConfigChangesOnUpdate fetches
 * anything, and it does so fire-and-forget on the class's own scope.
 */
package com.dravirix.moa.core.domain.config

import com.dravirix.moa.core.api.common.ListWrapper
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.common.mapToServiceResult
import com.dravirix.moa.core.api.config.ConfigService
import com.dravirix.moa.core.api.config.models.DeviceSystemInfo
import com.dravirix.moa.core.api.config.models.RemoteConfig
import com.dravirix.moa.core.api.config.models.ResaleLegalLinks
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.helper.QueryUtils
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.core.domain.secureexchange.SecureExchangeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Builds the web URLs of the remote configuration, with the server language filled in. While no
 * remote configuration is stored the URL getters give an empty string.
 */
class ConfigServiceImpl(
    private val sdkConfigRepository: SDKConfigRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val secureExchangeRepository: SecureExchangeRepository,
) : ConfigService {
    /**
     * Owns the refresh that triggerRemoteConfigChangesOnUpdate launches. SupervisorJob keeps one
     * failed launch from cancelling the scope for later ones, and no code here cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Deprecated("deprecated for MiCo, not used in TicketApp")
    override suspend fun buildMyAccountURL(baseUrl: String): String = withLanguage(baseUrl)

    override suspend fun getVenueLinkUrl(venueGroupId: String, deviceSystemInfo: DeviceSystemInfo): String =
        webshopLink("venue", venueGroupId, deviceSystemInfo)

    override suspend fun getArtistLinkUrl(artistId: String, deviceSystemInfo: DeviceSystemInfo): String =
        webshopLink("artist", artistId, deviceSystemInfo)

    /**
     * Returns an empty string while no config is stored.
     */
    override suspend fun getAffiliate(): String = remoteConfig()?.affiliate.orEmpty()

    override fun triggerRemoteConfigChangesOnUpdate() {
        // The Result of the fetch is discarded, so the caller learns of neither success nor
        // failure. Getters see the new values only after the write has finished.
        scope.launch { remoteConfigRepository.fetchAndStoreRemoteConfig() }
    }

    /**
     * A failed exchange passes its error through mapToServiceResult unchanged. On success the
     * token is put into the URL under tokenParamName by addOrReplaceParam.
     */
    override suspend fun addSecureTokenToURL(url: String, tokenParamName: String): ServiceResult<String> =
        secureExchangeRepository.getWebSecureExchangeToken()
            .map { token -> QueryUtils.addOrReplaceParam(url, tokenParamName, value = token) }
            .mapToServiceResult()

    /**
     * Returns an empty string both when no config is stored and when the stored config has no
     * webSessionUrl.
     */
    override suspend fun getWebSessionUrl(): String = remoteConfig()?.webSessionUrl?.let(::withLanguage).orEmpty()

    override suspend fun getWebOrderUrl(): String = remoteConfig()?.weborderLinkUrl?.let(::withLanguage).orEmpty()

    override suspend fun getLegalLinksForClaim(): ServiceResult<ListWrapper<String>> {
        val config = remoteConfig() ?: return ServiceResult.Error(GeneralError.MissingConfiguration)
        // Absent links are dropped rather than kept as null, so the list holds zero to three
        // entries, always in the order terms, privacy, objection right.
        val links = listOfNotNull(config.termsConditionLinkUrl, config.privacyLinkUrl, config.objectionRightLinkUrl)
        return ServiceResult.Success(ListWrapper(links.map(::withLanguage)))
    }

    /**
     * Unlike the claim links, each link here stays null when it is absent; only a missing config
     * is an error.
     */
    override suspend fun getLegalLinksForResale(): ServiceResult<ResaleLegalLinks> {
        val config = remoteConfig() ?: return ServiceResult.Error(GeneralError.MissingConfiguration)
        return ServiceResult.Success(
            ResaleLegalLinks(
                termsUrl = config.resaleTermsConditionLinkUrl?.let(::withLanguage),
                dataProtectionUrl = config.resalePrivacyLinkUrl?.let(::withLanguage),
            )
        )
    }

    private suspend fun remoteConfig(): RemoteConfig? = remoteConfigRepository.getRemoteConfig()

    /**
     * Reads the current server language on every call, so a language change shows up in every URL
     * built after it.
     */
    private fun withLanguage(url: String): String =
        QueryUtils.languageParamReplace(url, sdkConfigRepository.getServerLanguage())

    private suspend fun webshopLink(kind: String, id: String, deviceSystemInfo: DeviceSystemInfo): String {
        val config = remoteConfig() ?: return ""
        var url = withLanguage("https://${config.webshopHostSSL}/$kind/$id")
        url = QueryUtils.addOrReplaceParam(url, "affiliate", value = config.affiliate)
        url = QueryUtils.addOrReplaceParam(url, "osVersion", value = deviceSystemInfo.osVersion)
        return QueryUtils.addOrReplaceParam(url, "appVersion", value = deviceSystemInfo.appVersion)
    }
}
