package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.EDSEncoreTheme
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleOfferStatus
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.TabState

// ─── Previews ─────────────────────────────────────────────────────────────────

/**
 * Past tab with two sold offers (one per info box variant) and a cancelled offer without an
 * info box, rendered through the full content composable.
 */
@Composable
private fun ResaleMyOffersDelayedPayoutPreviewContainer() {
    // One event is shared by all three offers, so the cards differ only in status, quantity, price
    // and info box. A null imageUrl means no image has to load in the preview.
    val event = ResaleEventInfoUi(
        title = "Die Udo Jürgens Story",
        dateFormatted = "Friday, 08.11.2026 - 8:00 PM",
        location = "Karlsruhe, Konzerthaus Karlsruhe",
        imageUrl = null
    )
    EDSAppTheme {
        // Only the past tab is filled and it is the selected tab, so the active tab keeps its
        // TabState defaults. Every callback is a no-op, so nothing here responds to taps.
        ResaleMyOffersContent(
            state = ResaleMyOffersUiState(
                selectedTab = ResaleMyOffersTab.PAST,
                past = TabState(
                    offers = listOf(
                        ResaleOfferItemUi(
                            id = "sold-return-pending",
                            saleOrderCode = "5094676",
                            status = ResaleOfferStatus.SOLD,
                            quantity = 3,
                            priceFormatted = "€ 225.30",
                            hasPayoutMethods = false,
                            hasPayoutMethod = false,
                            eventInfo = event,
                            timeLeft = TimeLeftDisplay.Dash,
                            venueTimezone = "Europe/Berlin",
                            infoBoxType = OfferInfoBoxType.RETURN_TICKETS
                        ),
                        ResaleOfferItemUi(
                            id = "sold-payout-complete",
                            saleOrderCode = "5094677",
                            status = ResaleOfferStatus.SOLD,
                            quantity = 3,
                            priceFormatted = "€ 225.30",
                            hasPayoutMethods = false,
                            hasPayoutMethod = false,
                            eventInfo = event,
                            timeLeft = TimeLeftDisplay.Dash,
                            venueTimezone = "Europe/Berlin",
                            infoBoxType = OfferInfoBoxType.PAYOUT_COMPLETE
                        ),
                        ResaleOfferItemUi(
                            id = "cancelled-no-infobox",
                            saleOrderCode = "5094678",
                            status = ResaleOfferStatus.CANCELLED,
                            quantity = 2,
                            priceFormatted = "€ 150.00",
                            hasPayoutMethods = false,
                            hasPayoutMethod = false,
                            eventInfo = event,
                            timeLeft = TimeLeftDisplay.Dash,
                            venueTimezone = "Europe/Berlin"
                        )
                    )
                )
            ),
            onToggleExpanded = {},
            onTabSelected = {},
            onFilterClicked = {},
            onEditClicked = {},
            onDeleteClicked = {},
            onCreateNewOfferClicked = {},
            onRetry = {}
        )
    }
}

@Preview(name = "Offer – Waiting for payout (light)", showBackground = true)
@Composable
private fun Preview_ResaleMyOffers_DelayedPayout_Light() {
    // Both previews call one container, so their offer data always stays identical.
    ResaleMyOffersDelayedPayoutPreviewContainer()
}

@Preview(name = "Offer – Waiting for payout (dark)", showBackground = true)
@Composable
private fun Preview_ResaleMyOffers_DelayedPayout_Dark() {
    ResaleMyOffersDelayedPayoutPreviewContainer()
}

/** Renders [ResaleReturnTicketsInfoBox] standalone, in the standard preview container. */
@Preview(name = "InfoBox – Return tickets to box office", showBackground = true)
@Composable
private fun Preview_InfoBox_ReturnTickets() {
    EDSAppTheme {
        // The 16.dp padding keeps the box clear of the preview edges.
        Box(modifier = Modifier.padding(16.dp)) {
            // The box shows whatever contextText the caller passes, so any sample string works
            // here.
            ResaleReturnTicketsInfoBox(contextText = "Box Office Written")
        }
    }
}

/** Renders [ResalePayoutCompleteInfoBox] standalone, in the standard preview container. */
@Preview(name = "InfoBox – Payout complete", showBackground = true)
@Composable
private fun Preview_InfoBox_PayoutComplete() {
    EDSAppTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            ResalePayoutCompleteInfoBox()
        }
    }
}

@Preview(name = "No offers – Active", showBackground = true)
@Composable
private fun Preview_NoOffers_Active() {
    // One composable covers both tabs; the tab argument picks which empty-state copy is shown.
    EDSAppTheme { ResaleNoOffersInlineEmpty(ResaleMyOffersTab.ACTIVE) }
}

@Preview(name = "No offers – Past", showBackground = true)
@Composable
private fun Preview_NoOffers_Past() {
    EDSAppTheme { ResaleNoOffersInlineEmpty(ResaleMyOffersTab.PAST) }
}

/**
 * One pill per status, so all of them render and the labels can be checked at a glance:
 *  - Sold        → “Sold”
 *  - Reserved    → “Purchased”
 *  - Processing  → “Processing”
 *  - Cancelled   → “Cancelled”
 *  - Delayed Payout → “Payout Pending”
 */
@Preview(name = "Status pills – Light", showBackground = true)
@Composable
private fun Preview_StatusPills_Light() = StatusPillsPreview(forceEncoreColors = false)

@Preview(name = "Status pills – Dark", showBackground = true)
@Composable
private fun Preview_StatusPills_Dark() = StatusPillsPreview(forceEncoreColors = false)

/**
 * This is the only pill preview that passes forceEncoreColors = true.
 */
@Preview(name = "Status pills – Encore", showBackground = true)
@Composable
private fun Preview_StatusPills_Encore() = StatusPillsPreview(forceEncoreColors = true)

@Composable
private fun StatusPillsPreview(forceEncoreColors: Boolean) {
    // The flag is passed straight to the theme, so each preview shows the pills under that
    // palette.
    EDSAppTheme(forceEncoreColors = forceEncoreColors) {
        // List order sets the left-to-right order of the pills, which are spaced 8.dp apart in one
        // Row.
        val statuses = listOf(
            ResaleOfferStatus.SOLD           to "Sold",
            ResaleOfferStatus.RESERVED       to "Purchased",
            ResaleOfferStatus.PROCESSING     to "Processing",
            ResaleOfferStatus.CANCELLED      to "Cancelled",
            ResaleOfferStatus.DELAYED_PAYOUT to "Payout Pending"
        )
        Row(
            modifier = Modifier
                .background(EDSEncoreTheme.colorPalette.coreSurface1)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label only builds the test tag, since the pill gets just the status and picks
            // its own text. This table must stay in step with the pill's own status-to-text
            // mapping, or a lookup by label will not find the pill.
            statuses.forEach { (status, label) ->
                ResaleOfferStatusPill(status = status, modifier = Modifier.testTag(Tag.statusPill(label)))
            }
        }
    }
}
