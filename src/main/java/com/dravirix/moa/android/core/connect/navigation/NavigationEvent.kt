/*
 * Closed set of destinations sent to Coordinator.navigate; because the interface is sealed, the
 * host can route an event by matching its class, and a new destination needs a matching branch
 * there.
 */
package com.dravirix.moa.android.core.connect.navigation

/**
 * Destinations that feature modules can ask the [Coordinator] to open.
 */
sealed interface NavigationEvent {
    data class GoToArtistScreen(val artistId: String) : NavigationEvent
    data object GoToBasketScreen : NavigationEvent
    data object GoToDefaultCheckout : NavigationEvent
    /**
     * Only basketType has a default, BASKET, so callers pass it just for other basket types.
     */
    data class GoToCheckout(
        val checkoutUrl: String,
        val title: String,
        val basketType: BasketType = BasketType.BASKET,
    ) : NavigationEvent
    data class GoToEventScreen(val eventId: String, val additionalQuery: String? = null) : NavigationEvent
    data class GoToEventSeriesDetailBInfo(val eventSeriesId: String, val title: String) : NavigationEvent
    data class GoToEventSeriesInfo(val eventSeriesId: String) : NavigationEvent
    /**
     * promosOnly defaults to false and additionalQuery to null, so a plain series link needs only
     * the id.
     */
    data class GoToEventSeriesScreen(
        val eventSeriesId: String,
        val promosOnly: Boolean = false,
        val additionalQuery: String? = null,
    ) : NavigationEvent
    data class GoToNewsEntryScreen(val newsId: String) : NavigationEvent
    data object GoToNewsListScreen : NavigationEvent
    data class GoToPromoPageScreen(val additionalQuery: String?) : NavigationEvent
    data class GoToVenueScreen(val venueGroupId: String) : NavigationEvent
    data class GoToCampaignScreen(val campaignId: String) : NavigationEvent
    data class GoToWebView(val url: String, val title: String) : NavigationEvent
    /**
     * These three events carry just a URL and differ only by type, so the receiver picks how to
     * open it by class.
     */
    data class InternalLink(val url: String) : NavigationEvent
    data class GoToExternalWebBrowser(val url: String) : NavigationEvent
    data class GotoExternalChromeTabBrowser(val url: String) : NavigationEvent
    data object ShowDebugMenu : NavigationEvent
}
