package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.text.html.HtmlTextView
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeHintUiModel
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.FeeInfoUiModel
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * Lays out the ticket categories with the fee hint placed around them. Selection and basket
 * changes are only passed on through the callbacks and never kept here.
 */
@Composable
fun TimeslotsTicketSelection(
    ticketCategories: List<TimeslotPriceCategoryUiModel>,
    selectedTimeslotTicketCategoryId: TimeslotsPriceCategoryId?,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (id: TimeslotsPriceCategoryId, timeslotReduction: TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (id: TimeslotsPriceCategoryId, timeslotReduction: TimeslotReductionUiModel) -> Unit,
    feeInfo: FeeInfoUiModel?,
    onShowFeeTable: (String) -> Unit,
    commissionText: String?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A commission hint is shown above the categories, any other fee hint as legal text below them.
        if (feeInfo?.feeHint == FeeHintUiModel.COMMISSION && commissionText != null) {
            CommissionsInfo(
                onShowFeeTable = onShowFeeTable,
                commissionText = commissionText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )

            // The gap comes only with the commission block, so without that block the ticket list
            // starts at the top of the column.
            Spacer(modifier = Modifier.height(LocalSpacing.current.s24))
        }

        TicketSelection(
            ticketCategories = ticketCategories,
            selectedTimeslotTicketCategoryId = selectedTimeslotTicketCategoryId,
            onCategorySelected = onCategorySelected,
            onSubtractTicketFromBasket = onSubtractTicketFromBasket,
            onAddTicketToBasket = onAddTicketToBasket,
            modifier = Modifier.fillMaxWidth()
        )

        // The same commissionText fills both places, and the commission case is skipped here, so
        // the text appears at most once. It goes above the list for a commission hint, below it
        // for any other hint, and nowhere when there is no fee info.
        when (val feeHint = feeInfo?.feeHint) {
            null,
            FeeHintUiModel.COMMISSION -> Unit
            else -> {
                // A non-commission hint without commissionText adds nothing below the list.
                if (commissionText != null) {
                    PriceCategoryLegalText(
                        legalText = commissionText,
                        feeHint = feeHint,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

@Composable
private fun PriceCategoryLegalText(
    legalText: String,
    feeHint: FeeHintUiModel,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This gap sits inside the legal text block, so no space trails the ticket list when that
        // text is absent.
        Spacer(modifier = Modifier.height(LocalSpacing.current.s24))

        HtmlTextView(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalSpacing.current.s16),
            text = legalText,
            typography = LocalTypographies.current.paragraph.small,
            color = LocalColors.current.content.page.mainModerate
        )
    }
}
