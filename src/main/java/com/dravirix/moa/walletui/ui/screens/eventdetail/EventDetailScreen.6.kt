package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.service.catalogcontent.models.catalog.ArtistDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.CatalogDetailModel
import com.dravirix.moa.service.catalogcontent.models.catalog.VenueDetailModel
import com.dravirix.moa.wallet.api.liveevent.models.LiveEvent
import com.dravirix.moa.wallet.api.ticket.models.DetailSubHeader
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketWithPassDescription
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.theme.p24.P24WalletAppTheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent
import com.dravirix.moa.core.api.i18n.TextResourceEnum

@Preview(name = "P24EventDetailContent ", group = "EventDetailScreen")
@Composable
fun Preview_EventDetailContentP24() {

    val event = PreviewHelper.getPreviewDummyEvent()
    // The two colours come from the same event that is passed to the content, so the preview's
    // colours match its data. rememberColorsFromEvent is called here, inside a composable.
    val (color1, color2) = rememberColorsFromEvent(event)

    // There is one active group and one sold group, each holding a single ticket with its own id,
    // so the preview renders both group types side by side.
    val ticketGroups = listOf(
        TicketGroupWithPassDetails(
            type = TicketGroupingType.active,
            subHeader = DetailSubHeader(
                TextResourceEnum.detail_ticketgroup_active,
                subtitle = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            ticketsWithPasses = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_1_"),
                    PreviewHelper.ticketInfoBasic
                )
            )
        ),
        TicketGroupWithPassDetails(
            type = TicketGroupingType.sold,
            subHeader = DetailSubHeader(
                TextResourceEnum.detail_ticketgroup_sold,
                subtitle = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            ticketsWithPasses = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_2_"),
                    PreviewHelper.ticketInfoBasic
                )
            )
        ),
    )

    val messageHubMesssages = PreviewHelper.messageHubMessages
    val artistDetail = PreviewHelper.artistDetailModel
    val venueDetail = PreviewHelper.getVenueDetailModel()
    val catalogDetail = PreviewHelper.catalogDetailModel

    // The P24 theme wraps the content so that the Surface and the screen pick up its colours and
    // typography rather than the Material defaults.
    P24WalletAppTheme {
        Preview_EventDetailContentP24Lambda0(
            color1,
            color2,
            messageHubMesssages,
            ticketGroups,
            event,
            artistDetail,
            venueDetail,
            catalogDetail
        )
    }
}

/**
 * All data is built by the caller and passed in, which keeps this function to the Surface and the
 * single EventDetailContent call.
 */
@Composable
private fun Preview_EventDetailContentP24Lambda0(
    color1: Color,
    color2: Color,
    messageHubMesssages: List<MessageHubMessage>,
    ticketGroups: List<TicketGroupWithPassDetails>,
    event: LiveEvent,
    artistDetail: ArtistDetailModel,
    venueDetail: VenueDetailModel,
    catalogDetail: CatalogDetailModel,
) {
    Surface {
        // Every callback here is an empty lambda, so taps and scrolls in an interactive preview
        // change nothing. The fixed values pin the content to a single state: distance is null and
        // isOtherEventsVisible and showVenueAndEventInfo are both true.
        EventDetailContent(
            listState = rememberLazyListState(),
            screenOpacity = 1f,
            collapsedProgress = 0.dp,
            paddingTopStatusbar = "proin",
            color1 = color1,
            color2 = color2,
            appLocale = PreviewHelper.appLocale,
            setBackButtonVisibility = { _, _ -> },
            hideWidget = { _, _ -> },
            messageHubMessages = messageHubMesssages,
            deletePushMsg = { },
            isOtherEventsVisible = true,
            navigateToOtherEvents = { },
            ticketGroups = ticketGroups,
            event = event,
            artistDetail = artistDetail,
            venueDetail = venueDetail,
            catalogDetail = catalogDetail,
            fanSaleRouting = FanSaleRouting.FANSALE_WEB,
            showVenueAndEventInfo = true,
            navigateToVenueDetailPage = { },
            openGenericWeb = { },
            onBoardingCta = { },
            onAddRecurringEvent = { _, _ -> },
            distance = null,
            refreshTickets = { _, _, _ -> },
            onTicketSelectedCta = { _ -> },
            showAppReview = { },
            shareInterest = { },
            updateTicketGroups = { _ -> }
        )
    }
}
