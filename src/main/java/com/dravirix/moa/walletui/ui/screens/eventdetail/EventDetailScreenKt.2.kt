package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import com.dravirix.moa.android.core.ui.formatting.time.rememberTimeFormatter
import com.dravirix.moa.android.core.ui.logging.rememberLoggingService
import com.dravirix.moa.core.api.analytics.TrackingEventKey
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.ticket.models.Ticket
import com.dravirix.moa.wallet.api.ticket.models.TicketCTA
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistNews
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.ITunesTrack
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueInfoClickData
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.theme.localAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.Log
import java.util.Locale

/**
 * Feature flag defaults are read from the composition local at the call site, so callers and
 * previews can override them.
 */
@Composable
private fun EventDetailContent(
    lazyListState: LazyListState,
    contentTransparency: Float,
    toolbarHeight: Dp,
    tdlEventId: String,
    fgColor: Color,
    bgColor: Color,
    appLocale: Locale,
    onTicketClicked: (String, Ticket) -> Unit,
    onTicketTransferClicked: (Ticket, TicketCTA) -> Unit,
    messagePreviewList: List<Message>,
    onNavigateToMessageHub: (String) -> Unit,
    isLoggedIn: Boolean,
    onTrackEvent: (TrackingEventKey) -> Unit,
    groupedTicketList: List<TicketGroupWithPassDetails>,
    event: LiveEvent?,
    artistInfo: ArtistDetailModel?,
    venueInfo: VenueDetailModel?,
    catalogInfo: CatalogDetailModel?,
    fanSaleRouting: FanSaleRouting?,
    isEventCancellationForRefundAllowed: Boolean,
    onShowFanSale: () -> Unit,
    onVenueInfoClicked: (VenueInfoClickData) -> Unit,
    onArtistInfoClicked: () -> Unit,
    onITunesClicked: (Int, ITunesTrack) -> Unit,
    playedTrackId: String?,
    onNewsClicked: (Int, String, ArtistNews) -> Unit,
    onFirstItemHeightUpdated: (Int) -> Unit,
    onShowTicketCancellationSelectionForEvent: () -> Unit,
    onShowServiceNews: (String) -> Unit,
    onShowWebView: (WebViewScreenNavArgs) -> Unit,
    modifier: Modifier = Modifier,
    isFanSaleFeatureEnabled: Boolean = localAppUIFeatureToggle.current.showFanSaleView,
    isSouvenirTicketFeatureEnabled: Boolean = localAppUIFeatureToggle.current.showSouvenirTicketView,
    isMOA: Boolean = localAppUIFeatureToggle.current.isMOA,
) {
    val isPreview = LocalInspectionMode.current
    val loggingService = rememberLoggingService()

    // Debug guard for LazyColumn item keys: duplicate keys crash Compose.
    // Flattens all ticket lists and logs any tdlTicketId that occurs more than once.
    LaunchedEffect(groupedTicketList) {
        // Keyed on groupedTicketList, so the check reruns whenever the list changes. It only logs;
        // duplicates still reach the LazyColumn.
        val ticketItems = groupedTicketList.flatMap { it.ticketList }
        val duplicates = ticketItems.map { it.ticket.tdlTicketId }
            .groupBy { it }
            .filter { it.value.size > 1 }
        if (duplicates.keys.isNotEmpty()) {
            loggingService.logMessage(
                "EventDetailContent, duplicate LazyColumn ticket key(s) detected: " +
                    duplicates.keys
            )
        }
    }
    ScrollToTopEvaluator(groupedTicketList, messagePreviewList, lazyListState)

    // Runs on every recomposition, not only when the event changes.
    Log.d(
        "EventDetailContent",
        "--> EventDetailContent webEventId : ${event?.webEventId}, " +
            "Artist Id ${artistInfo?.artistId}"
    )

    // Groups whose ticketList is empty do not count, so a list holding only empty groups yields
    // false. Recomputed only when groupedTicketList changes.
    val hasTickets = remember(groupedTicketList) {
        groupedTicketList.any { it.ticketList.isNotEmpty() }
    }
    // Only a null name counts as missing; an empty name still counts as present.
    val hasEventName = event?.name != null
    val hasSeriesText = catalogInfo?.seriesText != null
    val hasMessages = messagePreviewList.isNotEmpty()
    // Keyed on the derived booleans, so the result is recomputed only when one of them flips, not
    // on every new list instance.
    val showSouvenirSection = remember(
        isSouvenirTicketFeatureEnabled,
        hasEventName,
        hasTickets,
        hasSeriesText,
        hasMessages
    ) {
        // Shown only when the souvenir feature is on and at least one of the four signals holds.
        // For example, feature on with no name, no tickets and no messages but series text present
        // still shows it; feature off hides it in every case.
        isSouvenirTicketFeatureEnabled && (hasEventName || hasTickets || hasSeriesText || hasMessages)
    }

    // Resolved here because the LazyColumn content lambda is not composable, so composition reads
    // such as this and isPreview must happen outside it.
    val timeFormatter = rememberTimeFormatter()
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
    ) {
        // playedTrackId is passed on as the highlighted iTunes track.
        eventDetailContent(
            isMOA = isMOA,
            ticketGroupList = groupedTicketList,
            eventInfo = event,
            artistInfo = artistInfo,
            venueInfo = venueInfo,
            messagePreviewList = messagePreviewList,
            isLoggedIn = isLoggedIn,
            isFansaleEventEnable = isFanSaleFeatureEnabled,
            onShowFanSale = onShowFanSale,
            appLocale = appLocale,
            contentTransparency = contentTransparency,
            toolbarHeight = toolbarHeight,
            tdlEventId = tdlEventId,
            fgColor = fgColor,
            bgColor = bgColor,
            fanSaleRoutingData = fanSaleRouting,
            isEventCancellationForRefundAllowed = isEventCancellationForRefundAllowed,
            catalogDetailInfo = catalogInfo,
            timeFormatter = timeFormatter,
            isPreview = isPreview,
            onTicketClicked = onTicketClicked,
            onShowServiceNews = onShowServiceNews,
            onNavigateToMessageHub = onNavigateToMessageHub,
            onVenueInfoClicked = onVenueInfoClicked,
            onArtistInfoClicked = onArtistInfoClicked,
            onTicketTransferClicked = onTicketTransferClicked,
            onNewsClicked = onNewsClicked,
            onITunesClicked = onITunesClicked,
            onTrackEvent = onTrackEvent,
            highlightedItunesTrackId = playedTrackId,
            onFirstItemHeightUpdated = onFirstItemHeightUpdated,
            showSouvenirSection = showSouvenirSection,
            onShowTicketCancellationSelectionForEvent =
                onShowTicketCancellationSelectionForEvent,
            onShowWebView = onShowWebView
        )
    }
}
