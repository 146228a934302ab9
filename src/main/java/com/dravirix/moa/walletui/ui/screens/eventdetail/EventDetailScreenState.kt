/*
 * Holds everything the event detail screen shows as one immutable value, which is replaced whole
 * through data class copy rather than changed field by field. Navigation requests and the info
 * sheet are one-shot events from the compose-state-events library. The other fields carry the
 * loaded event and its lifecycle state, ticket groups, message previews, artist, venue and catalog
 * details, and fan sale routing.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail

import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventLifecycleState
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.EventLoadingState
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed
import java.util.Locale

/**
 * Every event field starts as consumed, so a fresh state triggers no navigation. Setting one to
 * triggered with its nav args requests that action once, and it must then be reset to consumed, or
 * it fires again on the next recomposition. Content fields start null or empty until loaded, the
 * loading state starts as Visible, and the locale defaults to English for Great Britain.
 */
data class EventDetailScreenState(
    val onShowVenueInfoScreen: StateEventWithContent<WebViewScreenNavArgs> = consumed(),
    val onShowTicketTab: StateEventWithContent<String> = consumed(),
    val loginState: LoginState = LoginState(),
    val onShowForwardTicketScreen: StateEventWithContent<ForwardTicketNavArgs> = consumed(),
    val onShowCancelForwardTicketScreen: StateEventWithContent<CancelForwardTicketNavArgs> = consumed(),
    val onShowFanSaleScreen: StateEventWithContent<FanSaleNavArgs> = consumed(),
    val onShowMyOffersScreen: StateEvent = consumed,
    val onCloseEventDetailScreen: StateEvent = consumed,
    val event: LiveEvent? = null,
    val eventLoadingState: EventLoadingState = EventLoadingState.Visible,
    val liveEventLifecycleState: LiveEventLifecycleState? = null,
    val messagePreviewList: List<Message> = listOf(),
    val ticketGroupsWithPassDetails: List<TicketGroupWithPassDetails> = listOf(),
    val artistInfo: ArtistDetailModel? = null,
    val venueInfo: VenueDetailModel? = null,
    val catalogInfo: CatalogDetailModel? = null,
    val fanSaleRouting: FanSaleRouting? = null,
    val isEventCancellationForRefundAllowed: Boolean = false,
    val eventIsRemoved: Boolean = false,
    val appLocale: Locale = Locale("en", "GB"),
    val playingTrackId: String? = null,
    val onShowInfoBottomSheet: StateEventWithContent<String> = consumed(),
)
