package de.dravirix.app.core.navigator

import android.content.Context
import android.net.Uri

import com.dravirix.moa.android.core.connect.navigation.BasketType
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmExtractor
import com.dravirix.moa.android.core.connect.navigation.DeeplinkUtmHolder
import com.dravirix.moa.android.core.connect.navigation.NavigationEvent
import com.dravirix.moa.core.CoreSDK

import de.dravirix.app.R
import de.dravirix.app.bus.OpenBrowserEvent
import de.dravirix.app.bus.RoutingEvent
import de.dravirix.app.bus.RxBus
import de.dravirix.app.bus.ShowBasketEvent
import de.dravirix.app.bus.ShowDebugMenuEvent
import de.dravirix.app.bus.ShowWebPageEvent
import de.dravirix.app.bus.StartFurtherEventsEvent
import de.dravirix.app.services.ContextService
import de.dravirix.app.services.InAppLinkContent
import de.dravirix.app.services.InAppNavigatorService
import de.dravirix.app.utils.Log

import io.embrace.android.embracesdk.Embrace
import io.embrace.android.embracesdk.Severity

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await

/**
 * Navigation coordinator implementation that handles deep link routing and in-app navigation.
 *
 * This implementation uses InAppNavigatorService for content management and deep linking
 * whilst managing navigation triggers through the event bus for UI communication. Orchestrates
 * app navigation by delegating business logic to the service layer and handling UI events
 * through the event bus system.
 */
class CoordinatorImpl(
    private val appContext: Context,
    private val rxBus: RxBus,
    private val inAppNavigatorService: InAppNavigatorService,
    private val contextService: ContextService,
    private val deeplinkUtmHolder: DeeplinkUtmHolder,
    private val onCampaignDeepLinkTracked: (String) -> Unit = {},
) : Coordinator {

    // Returns true when a navigation event was posted, and false when nothing could be routed or
    // loading failed.
    override suspend fun navigate(event: NavigationEvent): Boolean {
        return when (event) {
            is NavigationEvent.GoToArtistScreen -> {
                // The backslash keeps Kotlin from interpolating, so the key is the literal text
                // ${artistId} and not a template.
                val routes = extractInAppLinksForUrl("varArtistHomeUX", "\${artistId}", event.artistId)
                evaluateAndSendInAppLinksForRouting(routes)
            }
            // Branches that post unconditionally always report success.
            NavigationEvent.GoToBasketScreen -> {
                goToBasketContent()
                true
            }
            // Without a URL, the checkout routes come from addToCart.
            NavigationEvent.GoToDefaultCheckout -> {
                goToCheckout()
                true
            }
            is NavigationEvent.GoToCheckout -> {
                goToCheckout(event.checkoutUrl, event.title, basketType = event.basketType)
                true
            }
            is NavigationEvent.GoToEventScreen -> {
                val routes = extractInAppLinksForUrl(
                    requestedUrlIdentifier = "varDetailBMainUX",
                    placeHolderKey = "\${eventId}",
                    placeHolderValue = event.eventId,
                    additionalQuery = event.additionalQuery,
                )
                // Event and series detail screens can open in the ticket web view; the other
                // screens always use plain in-app routing.
                evaluateAndSendTicketWebViewOrInAppLinksForRouting(routes)
            }
            is NavigationEvent.GoToEventSeriesDetailBInfo -> {
                goToEventSeriesDetailBInfo(event.eventSeriesId, event.title)
            }
            is NavigationEvent.GoToEventSeriesInfo -> {
                goToEventSeriesInfo(event.eventSeriesId)
            }
            is NavigationEvent.GoToEventSeriesScreen -> {
                // promosOnly selects a different URL identifier; the placeholder and query are the
                // same for both.
                val routes = extractInAppLinksForUrl(
                    requestedUrlIdentifier = if (event.promosOnly) {
                        "varDetailASeriePromoOnlyUX"
                    } else {
                        "varDetailASerieUX"
                    },
                    placeHolderKey = "\${eventSeriesId}",
                    placeHolderValue = event.eventSeriesId,
                    additionalQuery = event.additionalQuery,
                )
                evaluateAndSendTicketWebViewOrInAppLinksForRouting(routes)
            }
            is NavigationEvent.GoToNewsEntryScreen -> {
                val routes = extractInAppLinksForUrl("varNewsDetailUX", "\${newsId}", event.newsId)
                evaluateAndSendInAppLinksForRouting(routes)
            }
            NavigationEvent.GoToNewsListScreen -> {
                val routes = extractInAppLinksForUrl("pageNews")
                evaluateAndSendInAppLinksForRouting(routes)
            }
            is NavigationEvent.GoToPromoPageScreen -> {
                val routes = extractInAppLinksForUrl(
                    requestedUrlIdentifier = "varCampaignPromoUX",
                    additionalQuery = event.additionalQuery,
                )
                evaluateAndSendInAppLinksForRouting(routes)
            }
            is NavigationEvent.GoToVenueScreen -> {
                goToVenueDetails(event.venueGroupId)
                true
            }
            is NavigationEvent.GoToCampaignScreen -> {
                val routes = extractInAppLinksForUrl(
                    requestedUrlIdentifier = "varSeasonCampaignUX",
                    placeHolderKey = "\${seasonCampaignId}",
                    placeHolderValue = event.campaignId,
                )
                evaluateAndSendInAppLinksForRouting(routes)
            }
            is NavigationEvent.GoToWebView -> {
                goToWebView(event.url, event.title)
                true
            }
            is NavigationEvent.InternalLink -> {
                // Stored before any routing check, so UTM parameters are kept even when the link
                // later fails to route or is taken as a campaign link.
                val uri = Uri.parse(event.url)
                val utmParams = DeeplinkUtmExtractor.extractUtmParams(uri)
                if (utmParams.isNotEmpty()) {
                    deeplinkUtmHolder.store(utmParams)
                    Log.d(TAG, "Stored ${utmParams.size} UTM params from deeplink")
                }
                // Campaign links are checked first so that a matching link skips the backend
                // routing lookup entirely.
                if (routeCampaignToWebView(event.url)) {
                    true
                } else {
                    try {
                        // Loading runs on the IO dispatcher. firstOrError takes only the first
                        // emission and fails if the stream completes empty, which lands in the
                        // catch below and yields false.
                        val routings = withContext(Dispatchers.IO) {
                            inAppNavigatorService.loadRoutingForDeepLink(event.url)
                                .firstOrError()
                                .await()
                        }
                        val nextEvents = inAppNavigatorService.convertAndfindPath(routings)
                        if (nextEvents.isNotEmpty()) {
                            // The event is posted on the main dispatcher, and only when a path was
                            // found; an empty path returns false with nothing posted.
                            withContext(Dispatchers.Main) {
                                rxBus.post(StartFurtherEventsEvent(nextEvents))
                            }
                            true
                        } else {
                            false
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Log.w(TAG, "CoordinatorImpl: InternalLink failed: ${event.url}", e)
                        // Logging to Embrace is guarded separately so that a failure while
                        // reporting cannot escape and the branch still returns false.
                        try {
                            Embrace.logException(
                                e,
                                Severity.WARNING,
                                mapOf("url" to event.url),
                                "CoordinatorImpl: InternalLink failed: ${event.url}",
                            )
                        } catch (@Suppress("TooGenericExceptionCaught") loggingError: Throwable) {
                            Log.w(TAG, "Failed to log to Embrace", loggingError)
                        }
                        false
                    }
                }
            }
            is NavigationEvent.GoToExternalWebBrowser -> {
                goToExternalWebBrowser(event.url)
                true
            }
            is NavigationEvent.GotoExternalChromeTabBrowser -> {
                goToExternalChromeTabBrowser(event.url)
                true
            }
            NavigationEvent.ShowDebugMenu -> {
                rxBus.post(ShowDebugMenuEvent())
                true
            }
        }
    }

    /**
     * Handles TYPO3 campaign deep links when the user is already in ticket web view context.
     *
     * Posts a [ShowBasketEvent] with the campaign URL directly.
     */
    private fun routeCampaignToWebView(url: String): Boolean {
        val uri = Uri.parse(url)
        // A URI without a path is never a campaign link.
        val path = uri.path ?: return false
        // Every condition must hold: a campaign path, https, the in-app link host
        // (case-insensitive), ticket web view context and the enabled toggle. The toggle is
        // checked last, so it is only queried when the rest already match.
        val isCampaignDeepLink = CampaignUrlMatcher.isCampaignUrl(path) &&
            "https".equals(uri.scheme, ignoreCase = true) &&
            appContext.getString(R.string.inapp_link_host).equals(uri.host, ignoreCase = true) &&
            contextService.isTicketWebView() &&
            CoreSDK.featureToggleService().isFeatureEnabled("fts_typo3_deeplink")
        if (!isCampaignDeepLink) {
            return false
        }
        // The tracking callback runs before the event is posted, and only for links that matched.
        onCampaignDeepLinkTracked(url)
        rxBus.post(
            ShowBasketEvent(
                url = url,
                title = "",
                basketType = BasketType.DETAIL_WEBVIEW,
                updateSequenceUrl = null,
            ),
        )
        return true
    }

    /**
     * Handles navigation to the basket screen by posting a [ShowBasketEvent].
     */
    private fun goToBasketContent() {
        rxBus.post(ShowBasketEvent())
    }

    /**
     * Handles checkout navigation through service delegation.
     */
    private fun goToCheckout() {
        val routes = inAppNavigatorService.addToCart()
        rxBus.post(StartFurtherEventsEvent(routes))
    }

    /**
     * Handles checkout navigation with a specific URL through service delegation.
     *
     * @param basketType Caller-designated basket presentation hint. Defaults to [BasketType.BASKET].
     */
    private fun goToCheckout(checkoutUrl: String, title: String, basketType: BasketType = BasketType.BASKET) {
        val routes = inAppNavigatorService.goToCheckout(checkoutUrl, title, basketType)
        rxBus.post(StartFurtherEventsEvent(routes))
    }

    /**
     * Handles WebView navigation through service delegation.
     */
    private fun goToWebView(url: String, title: String) {
        // The single route is wrapped in a list because RoutingEvent takes a list.
        val route = inAppNavigatorService.goToWebView(url, title)
        sendRoutingEvent(arrayListOf(route))
    }

    /**
     * Handles venue details navigation through service delegation.
     */
    private fun goToVenueDetails(venueGroupId: String) {
        val routes = inAppNavigatorService.goToVenueDetails(venueGroupId)
        sendRoutingEvent(routes)
    }

    /**
     * Handles event series B-info navigation through service delegation.
     */
    private fun goToEventSeriesDetailBInfo(eventSeriesId: String, title: String): Boolean {
        val routes = inAppNavigatorService.goToEventBInfoPage(eventSeriesId, title)
        // Only null counts as failure here. An empty list is still posted and returns true, unlike
        // evaluateAndSendInAppLinksForRouting.
        return if (routes != null) {
            sendRoutingEvent(routes)
            true
        } else {
            false
        }
    }

    /**
     * Handles event series info navigation through service delegation.
     */
    private fun goToEventSeriesInfo(eventSeriesId: String): Boolean {
        val route = inAppNavigatorService.goToEventInfoPage(eventSeriesId)
        return if (route != null) {
            sendRoutingEvent(arrayListOf(route))
            true
        } else {
            false
        }
    }

    /**
     * Handles external web browser navigation by posting an [OpenBrowserEvent].
     */
    private fun goToExternalWebBrowser(url: String) {
        rxBus.post(OpenBrowserEvent(url, true))
    }

    /**
     * Handles external Chrome tab browser navigation by posting a [ShowWebPageEvent].
     */
    private fun goToExternalChromeTabBrowser(url: String) {
        rxBus.post(ShowWebPageEvent(url, true))
    }

    /**
     * Extracts in-app links for URL through service delegation.
     */
    private fun extractInAppLinksForUrl(
        requestedUrlIdentifier: String,
        placeHolderKey: String? = null,
        placeHolderValue: String? = null,
        additionalQuery: String? = null,
    ): ArrayList<InAppLinkContent>? {
        return inAppNavigatorService.goToInternalScreen(
            requestedUrlIdentifier,
            placeHolderKey,
            placeHolderValue,
            additionalQuery,
        )
    }

    /**
     * Evaluates and sends in-app links for routing.
     */
    private fun evaluateAndSendInAppLinksForRouting(routes: ArrayList<InAppLinkContent>?): Boolean {
        // Null and empty route lists both return false and post nothing.
        return if (routes != null && routes.isNotEmpty()) {
            sendRoutingEvent(routes)
            true
        } else {
            false
        }
    }

    /**
     * Routes to ticketWebView with the detail page URL when in ticket context,
     * otherwise falls back to normal in-app link routing.
     *
     * When in ticket web view context, checks if the backend routes contain an
     * INTERNAL_PAGE URL and loads that directly in the web view.
     */
    private fun evaluateAndSendTicketWebViewOrInAppLinksForRouting(routes: ArrayList<InAppLinkContent>?): Boolean {
        // Outside ticket web view context the routes go straight to normal in-app routing.
        if (!contextService.isTicketWebView()) {
            return evaluateAndSendInAppLinksForRouting(routes)
        }
        // Null routes resolve to null here and fall through to normal routing, which then returns
        // false.
        val resolvedUrl = resolveTicketWebViewUrl(routes)
        return if (resolvedUrl != null) {
            rxBus.post(
                ShowBasketEvent(
                    url = resolvedUrl,
                    title = "",
                    basketType = BasketType.DETAIL_WEBVIEW,
                    updateSequenceUrl = null,
                ),
            )
            true
        } else {
            evaluateAndSendInAppLinksForRouting(routes)
        }
    }

    /**
     * Resolves a ticketWebView URL from backend routes when the user is in ticket context.
     *
     * Returns the INTERNAL_PAGE URL if any route contains one, or null if no
     * INTERNAL_PAGE route is found, indicating native navigation should be used.
     */
    private fun resolveTicketWebViewUrl(routes: List<InAppLinkContent>?): String? {
        // Routes are scanned in list order and the first route yielding a URL wins. For example,
        // if the second of three routes is an INTERNAL_PAGE one, the third is never inspected.
        return routes?.firstNotNullOfOrNull { route -> route.extractResolvedInternalPageUrl() }
    }

    /**
     * Extracts the internal page URL from any InAppLinkContent that contains
     * INTERNAL_PAGE routing data, regardless of the content type.
     *
     * @return The URL string if the content contains an INTERNAL_PAGE route, or null otherwise.
     */
    private fun InAppLinkContent.extractResolvedInternalPageUrl(): String? {
        // Routes whose payload is not a map are skipped so that the next route can be tried.
        val map = obj as? Map<*, *> ?: return null
        // Both the routingUrl key and the INTERNAL_PAGE type are required; a map matching only one
        // of them is ignored.
        val isRoutingUrl = key == "routingUrl"
        val isInternalPage = map["urlType"] == "INTERNAL_PAGE"
        if (!isRoutingUrl || !isInternalPage) {
            return null
        }
        // A missing or blank URL counts as no match, so the caller falls back to native routing.
        return (map["url"] as? String)?.takeIf { url -> url.isNotBlank() }
    }

    /**
     * Sends a routing event through the event bus.
     */
    private fun sendRoutingEvent(routes: ArrayList<InAppLinkContent>) {
        rxBus.post(RoutingEvent(routes))
    }

    private companion object {
        private const val TAG = "CoordinatorImpl"

        /**
         * Key for accessing a URL string from the result map.
         */
        @Deprecated(message = "Deprecated.")
        const val ROUTING_URL_KEY = "url"

        /**
         * Key for accessing the URL type from the result map.
         */
        @Deprecated(message = "Deprecated.")
        const val ROUTING_URL_TYPE_KEY = "urlType"
    }
}
