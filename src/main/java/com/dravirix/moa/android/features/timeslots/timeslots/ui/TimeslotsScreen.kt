package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.onPauseOrDispose
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.TranslationKey
import com.dravirix.moa.android.core.connect.l10n.Translator
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.dialog.DialogType
import com.dravirix.moa.android.core.ui.composables.dialog.EDSAppDialogView
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEventEffect
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.TimeslotsPromotionUnavailableForEventDialog
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.PromotionUnavailableForEventDialogState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsSubtractionDeniedDialog
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks.dispatchinfo.TimeslotsDispatchInfoDialog
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

private val CONTENT_MAX_WIDTH = 600.dp

@Composable
fun TimeslotsScreen(
    onNavigateBack: () -> Unit,
    eventSeriesId: String,
    initialEventId: String?,
    viewModel: TimeslotsViewModel = koinViewModel(key = eventSeriesId + initialEventId) { parametersOf(eventSeriesId, initialEventId) },
    translator: Translator = koinInject()
) {
    val currentState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so one host survives recomposition and is shared by the snackbar effects and the
    // content that displays it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Runs on every resume, not just the first composition. It refreshes the basket count and
    // clears a spinner left over from before the pause, so the screen never comes back blocked.
    LifecycleResumeEffect(viewModel) {
        viewModel.updateBasketCount()
        viewModel.hideLoadingSpinner()
        // The effect block must end with onPauseOrDispose. Nothing needs undoing on pause, so it
        // is empty.
        onPauseOrDispose {}
    }
    OneTimeEventEffect(
        event = currentState.ticketSelectionState.onMaxAllowedTicketsHit,
    ) {
        // showSnackbar suspends until the snackbar is dismissed or times out. The event is
        // therefore marked consumed only after its message has been shown.
        snackbarHostState.showSnackbar(
            message = translator.convert(TextRes.Timeslots.TICKET_SELECTION_MAX_TICKET_LIMIT_HIT_HINT.asTranslatable())
        )
        it.onConsumed()
    }
    OneTimeEventEffect(event = currentState.eventSelectionState.eventPromotionState.onPromotionActivationError) {
        snackbarHostState.showSnackbar(
            message = translator.convert(TextRes.PromoInline.ACTIVATION_ERROR.asTranslatable())
        )
        it.onConsumed()
    }
    OneTimeEventEffect(event = currentState.eventSelectionState.eventPromotionState.onPromotionActivationSuccess) {
        snackbarHostState.showSnackbar(
            message = translator.convert(TextRes.PromoInline.ACTIVATION_SUCCESS.asTranslatable())
        )
        it.onConsumed()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Binding the state to a val lets the Error and Data branches read their subtype's fields
        // through smart casts.
        when (val eventSeriesState = currentState.eventSeriesState) {
            TimeslotsEventSeriesState.Loading -> {
                TimeslotsEventSeriesLoadingContent(
                    onNavigateBack = onNavigateBack,
                    modifier = Modifier.fillMaxSize()
                )
            }

            is TimeslotsEventSeriesState.Error -> {
                TimeslotsErrorContent(
                    translatable = eventSeriesState.timeslotsErrorTranslatable,
                    onNavigateBack = onNavigateBack
                )
            }

            is TimeslotsEventSeriesState.Data -> {
                TimeslotsContent(
                    onNavigateBack = onNavigateBack,
                    openCheckout = { viewModel.showBasket() },
                    openBooking = {
                        viewModel.proceedToCheckout(it)
                    },
                    eventSeriesUiModel = eventSeriesState,
                    onEventSelected = {
                        viewModel.selectEvent(it)
                    },
                    onTimeslotSelected = {
                        viewModel.selectTimeslot(it)
                    },
                    onPromotionSelected = {
                        viewModel.selectPromotion(it)
                    },
                    onPromotionActivated = {
                        viewModel.activatePromotionForSelectedEvent(it)
                    },
                    onPriceCategorySelected = {
                        viewModel.selectPriceCategory(it.id)
                    },
                    subtractTicket = { priceCategoryId, ticketAmount ->
                        viewModel.subtractTicketFromBasket(
                            priceCategoryId,
                            ticketAmount
                        )
                    },
                    addTicket = { priceCategoryId, ticketAmount ->
                        viewModel.addTicketToBasket(
                            priceCategoryId,
                            ticketAmount
                        )
                    },
                    timeslotsScreenState = currentState.ticketSelectionState,
                    eventSelectionState = currentState.eventSelectionState,
                    priceCategoryState = currentState.priceCategoryState,
                    timeslotSelectionState = currentState.timeslotSelectionState,
                    eventInfoState = currentState.eventState,
                    orderFeeUiModel = currentState.orderFeeUiModel,
                    openEventSeriesMoreInfo = { viewModel.showEventSeriesMoreInfo() },
                    openVenueInfo = { viewModel.showVenueInfo(it) },
                    openTicketSeriesSelectionInfo = { viewModel.showTicketSelectionInfo(it) },
                    openDispatchInfo = { viewModel.showDispatchInfo() },
                    openEventInfo = { viewModel.showEventInfo() },
                    openFeeTable = { viewModel.showFeeTable(it) },
                    showDispatchInfoButton = currentState.eventInfoState.dispatchInfoParams.showDispatchInfoButton,
                    showEventInfoButton = currentState.eventInfoState.showEventInfoButton,
                    checkoutState = currentState.checkoutState,
                    snackBarHostState = snackbarHostState,
                    tryLoadingEventSeriesAgain = { viewModel.goToEventSeriesScreen(eventSeriesId) }
                )
                // The dialogs are composed after the content, so they draw above it. They exist
                // only in the Data state, so a dialog flag set while loading or in error shows
                // nothing.
                if (currentState.eventInfoState.dispatchInfoParams.showDialog) {
                    TimeslotsDispatchInfoDialog(
                        infos = currentState.eventInfoState.dispatchInfoParams.infos,
                        onDismiss = {
                            viewModel.hideDispatchInfo()
                        }
                    )
                }
                val promotionUnavailableForEventDialogState =
                    currentState.eventSelectionState.eventPromotionState.promotionUnavailableForEventDialogState
                // The type check also smart-casts the state, which makes the promotion name
                // readable for the dialog.
                if (promotionUnavailableForEventDialogState is PromotionUnavailableForEventDialogState.Show) {
                    TimeslotsPromotionUnavailableForEventDialog(
                        onDismiss = {
                            viewModel.hidePromotionUnavailableForEventDialog()
                        },
                        eventName = promotionUnavailableForEventDialogState.unApplicablePromotionName
                    )
                }
                if (currentState.ticketSelectionState.showSubtractionDeniedDialog) {
                    TimeslotsSubtractionDeniedDialog(onDismiss = { viewModel.hideSubtractionDeniedDialog() })
                }
                // A non-null error shows the dialog. Dismissing it has the view model clear the
                // error, which removes the dialog.
                currentState.checkoutState.showError?.let {
                    EDSAppDialogView(
                        onDismissRequest = {
                            viewModel.hideCheckoutErrorDialog()
                        },
                        title = TranslationKey("ux_servererror_headline_error").asTranslatable(),
                        text = it,
                        dialogType = DialogType.ERROR,
                    )
                }
            }
        }
        // The spinner is the last child of the Box, so it covers whichever state branch is
        // showing.
        if (currentState.showScreenBlockingLoadingSpinner) {
            // While the spinner is up, back presses only hide it and never reach onNavigateBack.
            BackHandler { viewModel.hideLoadingSpinner() }
            FullscreenLoadingSpinner()
        }
    }
}
