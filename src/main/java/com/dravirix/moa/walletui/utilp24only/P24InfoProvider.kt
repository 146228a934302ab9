package com.dravirix.moa.walletui.utilp24only

import com.dravirix.moa.walletui.utilp24only.info.BannerData

/**
 * The web addresses of the P24 flavour: account administration, the fan sale platform, the
 * souvenir ticket, venue pages and the banners. None is built in; the hosting app sets
 * [links] from its configuration. Unset addresses give empty links and no banners.
 */
object P24InfoProvider {

    /**
     * The addresses the app configures. Debug devices use the debug variants where given.
     */
    data class Links(
        val accountAdminUrl: String = "",
        val accountAdminDebugUrl: String? = null,
        val fanSalePlatformUrl: String = "",
        val fanSalePlatformDebugUrl: String? = null,
        val souvenirTicketUrl: String? = null,
        val souvenirTicketDebugUrl: String? = null,
        /** Venue page address with a {venueId} placeholder. */
        val venueUrlTemplate: String = "",
        val previewVenueUrlTemplate: String? = null,
        val sponsorBanner: BannerData? = null,
        val sponsorBannerDark: BannerData? = null,
        val gamesAppBanner: BannerData? = null,
        val ticketsBanner: BannerData? = null,
        val webshopBanner: BannerData? = null,
    )

    @Volatile
    var links: Links = Links()

    private val emptyBanner = BannerData(imgUrl = "", targetUrl = null, darkImgUrl = null)

    fun getAccountAdminLink(isDebugDevice: Boolean): String =
        links.accountAdminDebugUrl?.takeIf { isDebugDevice } ?: links.accountAdminUrl

    fun getFanSalePlatformUrl(isDebugDevice: Boolean): String =
        links.fanSalePlatformDebugUrl?.takeIf { isDebugDevice } ?: links.fanSalePlatformUrl

    /**
     * The souvenir ticket page, or null while the app offers none.
     */
    fun prepareSouvenirTicketUrl(isDebugDevice: Boolean): String? =
        links.souvenirTicketDebugUrl?.takeIf { isDebugDevice } ?: links.souvenirTicketUrl

    fun getVenueUrl(isPreviewModeRequired: Boolean, venueId: String): String {
        val template = links.previewVenueUrlTemplate?.takeIf { isPreviewModeRequired } ?: links.venueUrlTemplate
        return template.replace("{venueId}", venueId)
    }

    fun getSponsorBanner(isDarkTheme: Boolean): BannerData =
        (links.sponsorBannerDark?.takeIf { isDarkTheme } ?: links.sponsorBanner) ?: emptyBanner

    fun getGamesAppBanner(gamesAppAvailable: Boolean, showGamesAppBanner: Boolean): BannerData =
        links.gamesAppBanner?.takeIf { gamesAppAvailable && showGamesAppBanner } ?: emptyBanner

    fun getTicketsBanner(isPreviewMode: Boolean, showTicketsBanner: Boolean): BannerData? =
        links.ticketsBanner?.takeIf { showTicketsBanner || isPreviewMode }

    fun getWebshopBanner(isPreviewMode: Boolean): BannerData? = links.webshopBanner
}
