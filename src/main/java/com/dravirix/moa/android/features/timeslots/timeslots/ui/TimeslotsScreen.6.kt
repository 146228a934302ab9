package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.loading.EDSAppLoadingCircleView
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState
import com.dravirix.moa.android.features.timeslots.ui.composables.error.ErrorBoxView
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.core.api.error.CommonErrorMessage

/**
 * Caps the item width so content doesn't stretch across wide screens or tablets. Every state
 * branch fills up to this width.
 */
private val CONTENT_MAX_WIDTH = 600.dp

// Content of the lazy event item, animating between the idle, error, loading and data states of the event.
@Composable
private fun LazyItemScope.TimeslotsContentItem(
    eventState: TimeslotEventState,
    eventSelectionState: TimeslotEventSelectionState,
    seriesData: TimeslotsEventSeriesState.Data,
    ticketSelectionState: TicketSelectionState,
    timeslotSelectionState: TimeslotSelectionState,
    priceCategoryState: PriceCategoryState,
    onEventSelected: (String) -> Unit,
    onShowMapClicked: (String) -> Unit,
    onTimeslotSelected: (TimeSlotModel) -> Unit,
    onBannerClicked: (String) -> Unit,
    onChangeQuantityClicked: (Int, Int) -> Unit,
    onInfoIconClicked: (Int, Int) -> Unit,
    onTicketsAvailableClicked: (Int) -> Unit,
    onTrackPriceCategoryClicked: (String) -> Unit,
    onPriceCategoryHidePressed: () -> Unit,
    onPriceCategoryIconPressed: () -> Unit,
    showSelectedDateHeader: Boolean,
    showBanner: Boolean,
    onEventPromotionHeightMeasured: (Int) -> Unit
) {
    AnimatedContent(
        modifier = Modifier.widthIn(
            max = CONTENT_MAX_WIDTH
        ),
        targetState = eventState
    ) { state ->
        when (state) {
            // An empty full-width box gives the transition something to animate from and to,
            // without taking any height.
            TimeslotEventState.Idle -> {
                Box(modifier = Modifier.fillMaxWidth())
            }

            TimeslotEventState.Error -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = LocalColors.current.background.page.alternate)
                ) {
                    // Always shows the generic unknown error, whatever caused the Error state.
                    ErrorBoxView(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = LocalSpacing.current.s16
                            ),
                        message = CommonErrorMessage.UNKNOWN.asTranslatable()
                    )
                    // Bottom gap so the error box doesn't touch the next item.
                    Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
                }
            }

            TimeslotEventState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = LocalColors.current.background.page.alternate),
                    contentAlignment = Alignment.Center
                ) {
                    Column {
                        // Equal s12 gaps above and below keep the loading indicator vertically
                        // centred in the alternate-coloured band.
                        VerticalSpacer(margin = LocalSpacing.current.s12)
                        EDSAppLoadingCircleView(
                            modifier = Modifier.fillMaxWidth()
                        )
                        VerticalSpacer(margin = LocalSpacing.current.s12)
                    }
                }
            }

            is TimeslotEventState.Data -> {
                val contentItemModifier = Modifier.fillMaxWidth()

                // Gets the smart-cast `state` so the Data fields are reachable. The promotion
                // state comes from the selection state and the fee info from the series data, not
                // from the event itself.
                TimeslotsEventContent(
                    ticketSelectionState,
                    state,
                    timeslotSelectionState,
                    priceCategoryState,
                    onEventSelected,
                    onShowMapClicked,
                    onTimeslotSelected,
                    onBannerClicked,
                    onChangeQuantityClicked,
                    onInfoIconClicked,
                    onTicketsAvailableClicked,
                    onTrackPriceCategoryClicked,
                    onPriceCategoryHidePressed,
                    onPriceCategoryIconPressed,
                    showSelectedDateHeader,
                    showBanner,
                    eventSelectionState.eventPromotionState,
                    seriesData.feeInfo,
                    onEventPromotionHeightMeasured,
                    modifier = contentItemModifier
                )
            }
        }
    }
}
