package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.core.api.i18n.TextResourceEnum
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.ticket.models.DetailSubHeader
import com.dravirix.moa.wallet.api.ticket.models.TicketGroupingType
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketGroupWithPassDetails
import com.dravirix.moa.walletui.ui.screens.eventdetail.models.TicketWithPassDescription
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.utils.PreviewHelper
import com.dravirix.moa.walletui.ui.utils.rememberColorsFromEvent

@Composable
private fun ScrollToTopEvaluator(
    ticketGroups: List<TicketGroupWithPassDetails>,
    messages: List<Message>,
    lazyListState: LazyListState,
) {
    val hasTickets = ticketGroups.isNotEmpty()
    val hasMessages = messages.isNotEmpty()

    // Jump back to the first item whenever tickets or messages become available
    LaunchedEffect(hasTickets) {
        if (hasTickets) {
            lazyListState.scrollToItem(0)
        }
    }

    // A separate key lets messages arriving scroll to the top even when tickets were already
    // present.
    LaunchedEffect(hasMessages) {
        if (hasMessages) {
            lazyListState.scrollToItem(0)
        }
    }
}

// Returns two alpha values derived from how far the first list item has been scrolled away
@Composable
private fun calculateComponentAlphaValues(
    firstItemHeight: Int,
    topBarHeight: Int,
    lazyListState: LazyListState,
): Pair<Float, Float> {
    // Keyed on both heights so the derived state is rebuilt for new measurements; reading scroll
    // position inside derivedStateOf notifies readers only when the computed alpha changes.
    val firstItemAlpha by remember(firstItemHeight, topBarHeight) {
        derivedStateOf {
            calculateAlphaByFirstItemDistance(
                lazyListState.firstVisibleItemIndex,
                lazyListState.firstVisibleItemScrollOffset,
                firstItemHeight - topBarHeight,
            )
        }
    }

    val fadeInAlpha by remember(firstItemAlpha) {
        derivedStateOf {
            // Rises from 0 at alpha 0.5 to 1 at alpha 0, so alpha 0.25 gives 0.5.
            if (firstItemAlpha <= 0.5f) {
                (0.5f - firstItemAlpha) * 2.0f
            } else {
                0.0f
            }
        }
    }

    val fadeOutAlpha by remember(firstItemAlpha) {
        derivedStateOf {
            // Linear between alpha 0.3 and 0.8, so 0.55 gives 0.5.
            when {
                firstItemAlpha >= 0.8f -> 1.0f
                firstItemAlpha <= 0.3f -> 0.0f
                else -> (firstItemAlpha - 0.3f) / 0.5f
            }
        }
    }

    return fadeInAlpha.coerceIn(0.0f, 1.0f) to fadeOutAlpha.coerceIn(0.0f, 1.0f)
}

// Fades out over the first item's height plus a quarter of it
private fun calculateAlphaByFirstItemDistance(
    firstVisibleItemIndex: Int,
    firstVisibleItemScrollOffset: Int,
    firstItemHeight: Int,
): Float {
    // A zero or negative height, as when the top bar is at least as tall as the first item, skips
    // the division and leaves alpha at 1.
    if (firstVisibleItemIndex == 0 && firstItemHeight > 0) {
        if (firstVisibleItemScrollOffset < firstItemHeight) {
            // The divisor is the height plus a truncated quarter of it: with height 400 and offset
            // 200, alpha is 1 - 200/500 = 0.6.
            return maxOf(
                0.0f,
                1.0f - firstVisibleItemScrollOffset.toFloat() / (firstItemHeight + (firstItemHeight * 0.25f).toInt()),
            )
        }
        // Once the offset reaches the height the result is 0, rather than the 0.2 the formula
        // would give at that point.
        return 0.0f
    }
    if (firstVisibleItemIndex >= 1) {
        return 0.0f
    }
    return 1.0f
}

@Suppress("LongMethod")
@Preview
@Composable
fun Preview_isMOA_EventDetailContent() {
    val event = PreviewHelper.getPreviewDummyEvent()
    val (colorAccent, colorBackground) = rememberColorsFromEvent(event)

    // Each group holds one ticket, matching its header count of 1.
    val ticketGroups =
        listOf(
            TicketGroupWithPassDetails(
                ticketGroup = TicketGroupingType.active,
                headerDescription =
                    DetailSubHeader(
                        header = TextResourceEnum.detail_ticketgroup_active,
                        count = 1,
                        subheader = TextResourceEnum.detail_ticketgroup_subtitle,
                    ),
                tickets =
                    listOf(
                        TicketWithPassDescription(
                            ticket =
                                PreviewHelper.getTicketWithPass(
                                    id = "_ticket_id_1_",
                                ),
                            ticketInfo = PreviewHelper.getTicketInfoBasic(),
                        ),
                    ),
            ),
            TicketGroupWithPassDetails(
                ticketGroup = TicketGroupingType.sold,
                headerDescription =
                    DetailSubHeader(
                        header = TextResourceEnum.detail_ticketgroup_sold,
                        count = 1,
                        subheader = TextResourceEnum.detail_ticketgroup_subtitle,
                    ),
                tickets =
                    listOf(
                        TicketWithPassDescription(
                            ticket =
                                PreviewHelper.getTicketWithPass(
                                    id = "_ticket_id_2_",
                                ),
                            ticketInfo = PreviewHelper.getTicketInfoBasic(),
                        ),
                    ),
            ),
        )
    val messageHubMessages = PreviewHelper.getMessageHubMessages()
    val artistDetailModel = PreviewHelper.getArtistDetailModel()
    val venueDetailModel = PreviewHelper.getVenueDetailModel(false)
    val catalogDetailModel = PreviewHelper.getCatalogDetailModel()

    DynamicWalletAppTheme(
        darkTheme = true,
    ) {
        isMOA_EventDetailContent(
            eventData = event,
            ticketGroups = ticketGroups,
            appColors = AppColorsTheme(colorAccent, colorBackground),
            messageHubMessages = messageHubMessages,
            artistDetailModel = artistDetailModel,
            venueDetailModel = venueDetailModel,
            catalogDetailModel = catalogDetailModel,
        )
    }
}
