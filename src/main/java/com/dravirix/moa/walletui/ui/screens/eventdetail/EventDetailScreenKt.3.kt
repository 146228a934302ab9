package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.ticket.models.DetailSubHeader
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketWithPassDescription
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent

/**
 * Preview of the event detail screen built only from PreviewHelper fixtures, so it needs no
 * repository or network. All callbacks are no-ops because a preview has nothing to navigate to or
 * track.
 */
@Composable
private fun Preview_EventDetailContentP24() {
    val event = PreviewHelper.getPreviewDummyEvent()
    // The two colours derived from the event are passed on as color1 and color2, so the preview
    // uses the same event-based colours as the real screen.
    val (color1, color2) = rememberColorsFromEvent(event)
    // One group per TicketGroupingType shown here (active, then sold), so both group headers
    // render. Only the active group sets sold = 1, which gives one header with a count and one
    // without. Each group holds a single ticket with its own id.
    val formattedTickets = listOf(
        TicketGroupWithPassDetails(
            type = TicketGroupingType.active,
            description = DetailSubHeader(
                title = TextResourceEnum.detail_ticketgroup_sold,
                sold = 1,
                description = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            data = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_1_"),
                    PreviewHelper.getTicketInfoBasic()
                )
            )
        ),
        TicketGroupWithPassDetails(
            type = TicketGroupingType.sold,
            description = DetailSubHeader(
                title = TextResourceEnum.detail_ticketgroup_sold,
                description = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            data = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_2_"),
                    PreviewHelper.getTicketInfoBasic()
                )
            )
        )
    )
    val messageHubMessages = PreviewHelper.getMessageHubMessages()
    val artistDetailModel = PreviewHelper.getArtistDetailModel()
    val venueDetailModel = PreviewHelper.getVenueDetailModel()
    val catalogDetailModel = PreviewHelper.getCatalogDetailModel()
    // Only the Surface below is wrapped, so EventDetailContent picks up the theme colours and
    // content colour from it.
    DynamicWalletAppTheme(isDarkTheme = false) {
        Surface {
            // A null ownTicketDetailsDialogData and isRefreshing = false keep the preview in its
            // plain list state. The nullable onTrackPlayClick is passed as null, unlike the other
            // track callback.
            EventDetailContent(
                listState = rememberLazyListState(),
                topBarAlpha = 1f,
                topPadding = 0.dp,
                searchQuery = "proin",
                color1 = color1,
                color2 = color2,
                locale = PreviewHelper.getAppLocale(),
                onTicketAction = { _, _ -> },
                onTicketCtaClick = { _, _ -> },
                messageHubMessages = messageHubMessages,
                onTextClick = {},
                showMessageHub = true,
                onTrackingEvent = {},
                ticketGroups = formattedTickets,
                selectedEvent = event,
                dummyArtistDetailsModel = artistDetailModel,
                venueDetailModel = venueDetailModel,
                dummyEventDescriptionModel = catalogDetailModel,
                ownTicketDetailsDialogData = null,
                isRefreshing = false,
                onDismiss = { },
                onVenueInfoClick = { },
                onRefresh = { },
                onTrackClick = { _, _ -> },
                onTrackPlayClick = null,
                onNewsClick = { _, _, _ -> },
                onIndexClick = {},
                onBack = { },
                onLinkClick = { },
                onNavigate = { },
            )
        }
    }
}

/**
 * Uses the same fixtures and arguments as Preview_EventDetailContentP24. A change to the
 * EventDetailContent signature must be made in both previews.
 */
@Composable
fun Preview_EventDetailContentP24Dark() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val (color1, color2) = rememberColorsFromEvent(event)
    // Same two-group layout as the other preview: an active group with sold = 1 and a sold group
    // without a count.
    val formattedTickets = listOf(
        TicketGroupWithPassDetails(
            type = TicketGroupingType.active,
            description = DetailSubHeader(
                title = TextResourceEnum.detail_ticketgroup_sold,
                sold = 1,
                description = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            data = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_1_"),
                    PreviewHelper.getTicketInfoBasic()
                )
            )
        ),
        TicketGroupWithPassDetails(
            type = TicketGroupingType.sold,
            description = DetailSubHeader(
                title = TextResourceEnum.detail_ticketgroup_sold,
                description = TextResourceEnum.detail_ticketgroup_subtitle
            ),
            data = listOf(
                TicketWithPassDescription(
                    PreviewHelper.getTicketWithPass("_ticket_id_2_"),
                    PreviewHelper.getTicketInfoBasic()
                )
            )
        )
    )
    val messageHubMessages = PreviewHelper.getMessageHubMessages()
    val artistDetailModel = PreviewHelper.getArtistDetailModel()
    val venueDetailModel = PreviewHelper.getVenueDetailModel()
    val catalogDetailModel = PreviewHelper.getCatalogDetailModel()
    DynamicWalletAppTheme(isDarkTheme = false) {
        Surface {
            // Arguments mirror the other preview one for one, with topBarAlpha = 1f and topPadding
            // = 0.dp.
            EventDetailContent(
                listState = rememberLazyListState(),
                topBarAlpha = 1f,
                topPadding = 0.dp,
                searchQuery = "proin",
                color1 = color1,
                color2 = color2,
                locale = PreviewHelper.getAppLocale(),
                onTicketAction = { _, _ -> },
                onTicketCtaClick = { _, _ -> },
                messageHubMessages = messageHubMessages,
                onTextClick = {},
                showMessageHub = true,
                onTrackingEvent = {},
                ticketGroups = formattedTickets,
                selectedEvent = event,
                dummyArtistDetailsModel = artistDetailModel,
                venueDetailModel = venueDetailModel,
                dummyEventDescriptionModel = catalogDetailModel,
                ownTicketDetailsDialogData = null,
                isRefreshing = false,
                onDismiss = { },
                onVenueInfoClick = { },
                onRefresh = { },
                onTrackClick = { _, _ -> },
                onTrackPlayClick = null,
                onNewsClick = { _, _, _ -> },
                onIndexClick = {},
                onBack = { },
                onLinkClick = { },
                onNavigate = { },
            )
        }
    }
}
