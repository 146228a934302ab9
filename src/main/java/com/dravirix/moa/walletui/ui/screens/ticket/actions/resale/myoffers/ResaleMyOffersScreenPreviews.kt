/*
 * Compose previews of the resale "my offers" screen and its parts. They cover the whole screen on
 * the Loading event, the content composable on the past tab with three offers, each info box on
 * its own, the empty state of both tabs, and a row of status pills. Every preview wraps its
 * subject in EDSAppTheme so that theme locals such as colours, dimensions and text styles resolve.
 * All callbacks are empty lambdas, so nothing navigates, loads or reports errors. Shared setup
 * lives in private container functions, and several @Preview functions call the same container
 * with a different encore flag or with no argument.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.TabState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.infocard.EDSAppInfoCard
import com.dravirix.moa.android.core.ui.composables.infocard.InfoCardType
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleOfferStatus
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.R
import com.dravirix.moa.android.core.ui.R as CoreR
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import androidx.compose.ui.platform.testTag
import com.dravirix.moa.android.core.ui.theme.EDSEncoreTheme
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi

/**
 * Screen preview with the default colour set: it calls the shared container with forceEncoreColors
 * false.
 */
@Preview(name = "Light", showBackground = true)
@Composable
private fun Preview_ResaleMyOffers_Light(){
    ResaleMyOffersPreviewContainer(forceEncoreColors = false)
}

@Preview(name = "Dark", showBackground = true)
@Composable
private fun Preview_ResaleMyOffers_Dark(){
    ResaleMyOffersPreviewContainer(forceEncoreColors = false)
}

@Preview(name = "Encore Light", showBackground = true)
@Composable
private fun Preview_ResaleMyOffers_Encore(){
    // The only screen preview that passes true, so it is the one that renders the screen with
    // EDSAppTheme in its encore variant.
    ResaleMyOffersPreviewContainer(forceEncoreColors = true)
}

/**
 * Shared body of the three screen previews. It calls ResaleMyOffersScreen with no-op tab, offer
 * and ticket handlers, FakeErrorDialogController in place of a real dialog controller, and
 * Event.Loading as the event, so the screen needs no view model or navigator.
 */
@Composable
private fun ResaleMyOffersPreviewContainer(forceEncoreColors: Boolean){
    // The boolean is handed to EDSAppTheme as encoreTheme unchanged; this single line is what
    // separates the encore preview from the other two.
    EDSAppTheme(encoreTheme = forceEncoreColors) {
        ResaleMyOffersScreen(
            onTabChanged = {},
            onNewResaleOfferClick = {},
            onNewResaleOfferFinished = {},
            onOpenTicketClick = {},
            errorDialogController = FakeErrorDialogController,
            event = Event.Loading
        )
    }
}

// ─── Previews ─────────────────────────────────────────────────────────────────

/**
 * Past tab with two sold offers (one per info box variant) and a cancelled offer without an
 * info box, rendered through the full content composable.
 */
@Composable
private fun ResaleMyOffersDelayedPayoutPreviewContainer() {
    // One event info is reused by all three offers, so the cards differ only in status, ticket
    // count, price and info box. The imageUrl is null here.
    val event = ResaleEventInfoUi(
        title = "Die Udo Jürgens Story",
        dateFormatted = "Friday, 08.11.2026 - 8:00 PM",
        location = "Karlsruhe, Konzerthaus Karlsruhe",
        imageUrl = null
    )
    EDSAppTheme {
        // Calls the content composable directly with a hand-built ResaleMyOffersUiState instead of
        // going through the view model. Only the past tab is filled, and selectedTab is PAST so
        // that tab is the one in view. The two SOLD offers match in count (3), price (€ 225.30)
        // and flags, and differ only in id and infoBox (RETURN_TICKETS versus PAYOUT_COMPLETE), so
        // each info box variant can be compared side by side. The CANCELLED offer leaves infoBox
        // out and gets the parameter's default.
        ResaleMyOffersContent(
            state = ResaleMyOffersUiState(
                selectedTab = ResaleMyOffersTab.PAST,
                past = TabState(
                    offers = listOf(
                        ResaleOfferItemUi(
                            offerId = "sold-return-pending",
                            shortId = "5094676",
                            status = ResaleOfferStatus.SOLD,
                            ticketCount = 3,
                            formattedTotalPrice = "€ 225.30",
                            canBeCancelled = false,
                            canBeEdited = false,
                            eventInfo = event,
                            timeLeftDisplay = TimeLeftDisplay.Dash,
                            eventTimeZone = "Europe/Berlin",
                            infoBox = OfferInfoBoxType.RETURN_TICKETS
                        ),
                        ResaleOfferItemUi(
                            offerId = "sold-payout-complete",
                            shortId = "5094677",
                            status = ResaleOfferStatus.SOLD,
                            ticketCount = 3,
                            formattedTotalPrice = "€ 225.30",
                            canBeCancelled = false,
                            canBeEdited = false,
                            eventInfo = event,
                            timeLeftDisplay = TimeLeftDisplay.Dash,
                            eventTimeZone = "Europe/Berlin",
                            infoBox = OfferInfoBoxType.PAYOUT_COMPLETE
                        ),
                        ResaleOfferItemUi(
                            offerId = "cancelled-no-infobox",
                            shortId = "5094678",
                            status = ResaleOfferStatus.CANCELLED,
                            ticketCount = 2,
                            formattedTotalPrice = "€ 150.00",
                            canBeCancelled = false,
                            canBeEdited = false,
                            eventInfo = event,
                            timeLeftDisplay = TimeLeftDisplay.Dash,
                            eventTimeZone = "Europe/Berlin"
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
    // Both delayed-payout previews call the same parameterless container, which always uses
    // EDSAppTheme's default arguments.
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
    // The 16 dp padding on the Box keeps the info box off the preview edges so its border and
    // corners stay visible.
    EDSAppTheme {
        Box(modifier = Modifier.padding(16.dp)) {
            // contextText is the variable part of the return-tickets box; here it is a sample
            // string.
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
            // The payout-complete box takes no text parameter, unlike the return-tickets box
            // above.
            ResalePayoutCompleteInfoBox()
        }
    }
}

@Preview(name = "No offers – Active", showBackground = true)
@Composable
private fun Preview_NoOffers_Active() {
    // The empty state is chosen by the tab it receives, so ACTIVE and PAST each get their own
    // preview.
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

@Preview(name = "Status pills – Encore", showBackground = true)
@Composable
private fun Preview_StatusPills_Encore() = StatusPillsPreview(forceEncoreColors = true)

@Composable
private fun StatusPillsPreview(forceEncoreColors: Boolean) {
    // Each status is paired with the label that the doc comment above expects the pill to render
    // for it.
    EDSAppTheme(encoreTheme = forceEncoreColors) {
        val statuses = listOf(
            ResaleOfferStatus.SOLD           to "Sold",
            ResaleOfferStatus.RESERVED       to "Purchased",
            ResaleOfferStatus.PROCESSING     to "Processing",
            ResaleOfferStatus.CANCELLED      to "Cancelled",
            ResaleOfferStatus.DELAYED_PAYOUT to "Payout Pending"
        )
        // The pills sit in one row on the coreSurface1 colour of EDSEncoreTheme's palette, with 16
        // dp padding around the row, 8 dp between pills and vertical centring, so pills of
        // different widths line up.
        Row(
            modifier = Modifier
                .background(EDSEncoreTheme.colorPalette.coreSurface1)
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is never passed to the pill. It is used only to build a test tag through
            // Tag.statusPill, so a UI test can find each status's pill by its expected label.
            statuses.forEach { (status, label) ->
                ResaleOfferStatusPill(status = status, modifier = Modifier.testTag(Tag.statusPill(label)))
            }
        }
    }
}
