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

private val EventImageBannerHeight = 120.dp
private val EventImageWidth = 126.dp
private val EventImageHeight = 84.dp
private val TabIndicatorHeight = 3.dp
private val TabIndicatorCornerRadius = 100.dp

@Composable
fun ResaleMyOffersScreen(
    navigator: DestinationsNavigator,
    model: ResaleMyOffersViewModel = koinViewModel()
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Read once per composition; the navigation effect is keyed on this value.
    val notInDetailGraph = !LocalAppDisplayInformation.current.isDetailGraphActive()

    EDSAppTheme {
        // The colors are read inside EDSAppTheme, so they come from its theme.
        ResaleMyOffersContent(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalColors.current.page.background.primary)
                .statusBarsPadding(),
            uiState = uiState,
            onBackNavigationClick = { navigator.navigateUp() },
            onShowOfferDetailClick = { model.onShowOfferDetails(it) },
            onReloadClick = { model.refreshOffers() },
            onEventClick = { model.onShowEvent(it) },
            onReleaseOfferClick = { model.onReleaseOffer(it) },
            onFaqClick = { model.onShowFaq() },
            onTransferSalesDataClick = { model.onTransferSalesData() },
            onTakeBackTicketClick = { model.onTakeBackTicket() }
        )

        // Reload the offers every time the screen is resumed.
        LifecycleResumeEffect(Unit) {
            // This also fires on the first resume after the screen opens.
            model.refreshOffers()
            // Nothing needs undoing on pause, but the effect block must end with onPauseOrDispose.
            onPauseOrDispose {  }
        }

        // onConsumed lets the view model clear the event, so the same offer is not navigated to
        // again when the state is re-emitted.
        NavigationEventEffect(
            event = uiState.onShowOfferDetails,
            onConsumed = { model.onShowOfferDetailsConsumed() },
            action = {
                navigator.showOfferDetails(
                    offerId = it.id,
                    eventId = it.eventId,
                    isDetailGraphActive = !notInDetailGraph
                )
            }
        )
    }
}

private fun DestinationsNavigator.showOfferDetails(
    offerId: String,
    eventId: String,
    isDetailGraphActive: Boolean
) {
    // Both destinations take the same ids; only the detail-graph flag decides between them.
    if (isDetailGraphActive) {
        navigate(
            ResaleOfferDetailsScreenDestination(
                offerId = offerId,
                eventId = eventId
            )
        )
    } else {
        navigate(
            ScanResaleOfferDetailsScreenDestination(
                offerId = offerId,
                eventId = eventId
            )
        )
    }
}
