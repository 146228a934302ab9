/*
 * Jetpack Compose building blocks for the timeslot booking screen: an error view with a retry
 * button, the main event content, a titled section wrapper, a scaffold with a close button, and a
 * loading bar. All of them are private and stateless; every user action is passed upward through
 * callback parameters, and what is drawn depends only on the state objects the caller supplies.
 * The event content stacks the event date, the ticket selection, the optional timeslot and sector
 * pickers, and the promotion block in that order, and each optional part appears only when its
 * state carries data.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeInfoUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.TimeslotEventPromotionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState

/**
 * Centers an error message above a retry button, inset 24dp on each side; the column fills only
 * the space its modifier gives it.
 */
@Composable
private fun TimeslotsErrorContent(
    translatable: Translatable,
    onRetryTimeslotEventSeries: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message text depends on the type: a UiText.StringResource is resolved through
        // stringResource from its value, and any other Translatable shows its name as is.
        Text(
            text = when (translatable) {
                is UiText.StringResource -> stringResource(translatable.value)
                else -> translatable.name
            },
        )

        // The click goes straight to onRetryTimeslotEventSeries, and the label comes from the
        // timeslots_retry string resource.
        Button(
            onClick = onRetryTimeslotEventSeries,
            content = { Text(text = stringResource(R.string.timeslots_retry)) }
        )
    }
}

/**
 * Lays out the booking form from the state objects it is given and holds no state itself; each
 * callback is handed unchanged to the child composable that raises it.
 */
@Composable
private fun TimeslotsEventContent(
    ticketSelectionState: TicketSelectionState,
    timeslotEventData: TimeslotEventState.Data,
    timeslotSelectionState: TimeslotSelectionState,
    priceCategoryState: PriceCategoryState,
    onEventDateSelect: (TimeslotEventSelectionState) -> Unit,
    onEventDateSelectionDismiss: (TimeslotEventSelectionState) -> Unit,
    onTicketSelectNumberClick: (PriceCategoryUiModel) -> Unit,
    onTicketSelectDone: (TicketSelectionState.Data) -> Unit,
    onTimeslotSelectionClick: (PriceCategoryUiModel, TimeslotUiModel) -> Unit,
    onTimeslotSelectionDismiss: (PriceCategoryUiModel, TimeslotUiModel) -> Unit,
    onSectorSelectionClick: (Sector) -> Unit,
    onSectorSelectionDismiss: (Sector) -> Unit,
    onAdditionalInfoClick: () -> Unit,
    onTicketFlagInfoDismiss: () -> Unit,
    onPrivacyLinkClick: Boolean,
    onLinkClick: Boolean,
    promotionState: TimeslotEventPromotionState,
    feeInfoState: FeeInfoUiModel,
    onPromotionResetClick: (PromotionUiModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // The event and ticket selection always render, and the parts below them depend on their state
    // type, so the column grows as data arrives.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Event(
            data = timeslotEventData,
            onDateSelectionClick = onEventDateSelect,
            onDateSelectionDismiss = onEventDateSelectionDismiss
        )

        TicketSelection(
            data = ticketSelectionState,
            onSelectNumberClick = onTicketSelectNumberClick,
            onAdditionalInfoClick = onAdditionalInfoClick,
            onTicketFlagInfoDismiss = onTicketFlagInfoDismiss,
            onLinkClick = onLinkClick,
            onSelectDone = onTicketSelectDone,
        )

        // The timeslot picker appears only when its state is Data; any other state leaves no
        // placeholder, so the parts below move up.
        if (timeslotSelectionState is TimeslotSelectionState.Data) {
            TimeslotSelection(
                data = timeslotSelectionState,
                onSelectionClick = onTimeslotSelectionClick,
                onSelectionDismiss = onTimeslotSelectionDismiss
            )
        }

        // The sector picker follows the same rule and is drawn only when the price category state
        // is Data.
        if(priceCategoryState is PriceCategoryState.Data) {
            SectorSelection(
                data = priceCategoryState,
                onSectorSelect = onSectorSelectionClick,
                onSectorSelectionDismiss = onSectorSelectionDismiss,
            )
        }

        // The fee info is inside this block, so when promotion is null neither the fees nor the
        // promotion is shown. FeeInfo sits outside the centered inner column and keeps the
        // parent's Start alignment.
        promotionState.promotion?.let { promotion ->
            FeeInfo(feeInfoState)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TimeslotEventPromotion(
                    data = promotion,
                    onResetClick = onPromotionResetClick,
                    onLinkClick = onLinkClick,
                    onPrivacyLinkClick = onPrivacyLinkClick,
                )
            }
        }
    }
}

/**
 * Wraps content in a Module titled moduleName. The caller's modifier goes on the outer Box, while
 * the full width and top padding (12dp by default) go on the inner Column, so anything the Box
 * modifier draws also covers that top gap.
 */
@Composable
private fun TimeslotsSection(
    moduleName: TextRes,
    modifier: Modifier = Modifier,
    topPadding: Dp = 12.dp,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.sectionModifier(topPadding),
            content = {
                Module(
                    moduleName = moduleName,
                    moduleContent = content
                )
            }
        )
    }
}

/**
 * The Scaffold's PaddingValues are passed to content, which has to apply them to stay clear of the
 * top bar and the window insets.
 */
@Composable
private fun TimeslotsContentUnavailableScaffold(
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (PaddingValues) -> Unit
) {
    // The top bar has an empty title, so the close icon is its only element, and the icon has no
    // content description. The background comes from GinTheme's primaryBackground.
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onCloseClick) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                }
            )
        },
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets,
        containerColor = GinTheme.colors.primaryBackground,
        content = content
    )
}

/**
 * Shows a full-width progress bar pinned to the top of the column rather than centered.
 */
@Composable
private fun TimeslotsEventSeriesLoadingContent(
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The indicator color is transparent over a track in the primary color, so only the track
        // shows.
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth(),
            color = Color.Transparent,
            trackColor = MaterialTheme.colorScheme.primary
        )
    }
}

// region Context Modifiers
private fun Modifier.sectionModifier(topPadding: Dp) = fillMaxWidth()
    .padding(top = topPadding)
// endregion
