/*
 * Declares suspending lookups for configuration-based URLs, the affiliate and legal links, plus a
 * non-suspending trigger for remote config updates. Calls that return ServiceResult wrap their
 * value in that type, so callers must unwrap it and handle the result, unlike the methods that
 * return a bare String.
 */
package com.dravirix.moa.core.api.config

import com.dravirix.moa.core.api.common.ListWrapper
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.config.models.DeviceSystemInfo
import com.dravirix.moa.core.api.config.models.ResaleLegalLinks

interface ConfigService {
    @Deprecated("deprecated for MiCo, not used in TicketApp")
    suspend fun buildMyAccountURL(baseUrl: String): String
    suspend fun getVenueLinkUrl(venueGroupId: String, deviceSystemInfo: DeviceSystemInfo): String
    suspend fun getArtistLinkUrl(artistId: String, deviceSystemInfo: DeviceSystemInfo): String
    suspend fun getAffiliate(): String
    fun triggerRemoteConfigChangesOnUpdate()
    suspend fun addSecureTokenToURL(url: String, tokenParamName: String): ServiceResult<String>
    suspend fun getWebSessionUrl() : String
    suspend fun getWebOrderUrl() : String
    suspend fun getLegalLinksForClaim(): ServiceResult<ListWrapper<String>>
    suspend fun getLegalLinksForResale(): ServiceResult<ResaleLegalLinks>
}
