package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventdate.models.TimeslotEventState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeInfoUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.TimeslotsPromotionSelection
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.PromotionCode
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.models.TimeslotEventPromotionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.promotion.state.TimeslotEventPromotionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.PriceCategoryState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TicketSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotPriceCategoryUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotReductionUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsPriceCategoryId
import com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection.TimeslotsTicketSelection
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.TimeslotInfoView
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotSelectionState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotselection.TimeslotsSelection
import com.dravirix.moa.android.features.timeslots.ui.theme.localColors
import com.dravirix.moa.android.features.timeslots.ui.theme.localSpacing

// Lays out the promotion, timeslot, ticket and info sections of the timeslots
// event screen in one column.
@Composable
private fun TimeslotsEventContent(
    ticketSelectionState: TicketSelectionState,
    eventState: TimeslotEventState.Data,
    timeslotSelectionState: TimeslotSelectionState,
    priceCategoryState: PriceCategoryState,
    onTimeslotSelected: (TimeslotUiModel) -> Unit,
    onPromotionSelected: (TimeslotEventPromotionUiModel?) -> Unit,
    onActivatePromotion: (PromotionCode?) -> Unit,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (TimeslotsPriceCategoryId, TimeslotReductionUiModel) -> Unit,
    onShowVenueInfo: (url: String) -> Unit,
    onShowTicketSelectionInfo: (url: String) -> Unit,
    onShowDispatchInfo: () -> Unit,
    onShowEventInfo: () -> Unit,
    showDispatchInfoButton: Boolean,
    showEventInfoButton: Boolean,
    eventPromotionState: TimeslotEventPromotionState,
    feeInfo: FeeInfoUiModel?,
    onShowFeeTable: (legalText: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The order of the children sets the top-to-bottom order on screen: promotions, timeslots,
    // tickets, then info.
    Column(modifier) {
        // Promotions section.
        AnimatedVisibility(visible = eventState.timeslotEventPromotions != null) {
            // The promotion, ticket and info blocks share the alternate page background. The
            // timeslot section between them has none of its own.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(localColors.current.background.page.alternate)
            ) {
                // While AnimatedVisibility plays its exit animation it keeps composing this
                // content, so once promotions turn null this let skips its body and the section
                // shrinks with nothing inside. The let also hands the section a non-null list.
                eventState.timeslotEventPromotions?.let { promotions ->
                    TimeslotsSection(
                        res = TextRes.PromoInline.HEADLINE,
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        TimeslotsPromotionSelection(
                            selectedPromotion = eventPromotionState.selectedEventPromotion,
                            promotions = promotions,
                            selectedPromotionCode = eventPromotionState.activatedPromotion?.first?.id,
                            onActivatePromotion = onActivatePromotion,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    horizontal = localSpacing.current.s16,
                                ),
                            onSelectPromotion = onPromotionSelected,
                            isActivatingPromotion = eventPromotionState.isActivatingPromotion,
                            hasError = eventPromotionState.hasInvalidPromotionCodeError,
                        )
                    }
                    // Because this gap sits inside the let, it is only added when promotions
                    // exist. It separates the promotions from the timeslot section below.
                    Spacer(
                        modifier = Modifier
                            .height(localSpacing.current.s12)
                            .background(localColors.current.background.page.alternate)
                    )
                }
            }
        }
        // Only the timeslot section gets this extra top padding. The promotion and ticket sections
        // use the TimeslotsSection default.
        val topPadding = localSpacing.current.s12
        // Timeslot selection section.
        TimeslotsSection(
            res = TextRes.Timeslots.TIMESLOT_SELECTION_TITLE,
            modifier = Modifier.fillMaxWidth(),
            topPadding = topPadding
        ) {
            TimeslotsSelection(
                onTimeslotSelected = { onTimeslotSelected(it) },
                selectedTimeslotId = timeslotSelectionState.selectedTimeslot?.id,
                timeslots = eventState.timeslots,
                flexTimeslots = eventState.flexTimeslots,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = localSpacing.current.s16,
                    )
            )
        }

        // Ticket selection section.
        AnimatedVisibility(
            visible = timeslotSelectionState.selectedTimeslot != null
        ) {
            // Ticket selection only appears once a timeslot is selected. When the selection is
            // cleared, it animates out while still showing the current price categories.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(localColors.current.background.page.alternate)
            ) {
                // This 12 gap at the top and the 24 gap after the tickets (144) take the alternate
                // background. They frame the ticket block apart from the timeslot list.
                Spacer(
                    modifier = Modifier
                        .height(localSpacing.current.s12)
                        .background(localColors.current.background.page.alternate)
                )
                TimeslotsSection(
                    res = TextRes.Timeslots.TICKET_SELECTION_TITLE,
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // The categories come from priceCategoryState, while the selected id comes
                    // from ticketSelectionState. The two states are read separately, and this call
                    // does not check that they match.
                    TimeslotsTicketSelection(
                        categories = priceCategoryState.priceCategories,
                        selectedCategoryId = ticketSelectionState.selectedTicketCategoryId,
                        onCategorySelected = onCategorySelected,
                        onSubtractTicketFromBasket = onSubtractTicketFromBasket,
                        onAddTicketToBasket = onAddTicketToBasket,
                        feeInfo = feeInfo,
                        onShowFeeTable = onShowFeeTable,
                        commissionText = eventState.commissionText,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(localSpacing.current.s24)
                        .background(localColors.current.background.page.alternate)
                )
            }

        }
        // Info section
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(localColors.current.background.page.alternate)
        ) {
            // The info section is always shown, even before a timeslot is picked. feeHint is null
            // whenever feeInfo is null, and commissionText is also passed to the ticket selection.
            TimeslotInfoView(
                modifier = Modifier.fillMaxWidth(),
                onShowVenueInfo = onShowVenueInfo,
                onShowTicketSelectionInfo = onShowTicketSelectionInfo,
                onShowDispatchInfo = onShowDispatchInfo,
                onShowEventInfo = onShowEventInfo,
                legalText = eventState.legalText,
                commissionText = eventState.commissionText,
                feeHint = feeInfo?.feeHint,
                promoterText = eventState.promoterText,
                venueGroupId = eventState.venueGroupId,
                ticketInfoUrl = eventState.ticketInfoUrl,
                importantInfo = eventState.importantInfo,
                additionalInfo = eventState.additionalInfo,
                showDispatchInfoButton = showDispatchInfoButton,
                showEventInfoButton = showEventInfoButton,
            )
        }
    }
}
