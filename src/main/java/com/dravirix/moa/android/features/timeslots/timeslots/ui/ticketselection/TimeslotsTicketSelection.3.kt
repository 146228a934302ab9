package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalShapes
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypography

@Composable
private fun ComboDealInfoCard(
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        shape = LocalShapes.current.three,
        color = LocalColors.current.background.container.info,
        contentColor = LocalColors.current.content.page.mainDefault,
    ) {
        timeslotsComboDealInfoContent()
    }
}

@Composable
private fun TicketCategoryView(
    timeslotTicketCategory: TimeslotPriceCategoryUiModel,
    isSelected: Boolean,
    onCategorySelected: () -> Unit,
    onSubtractTicketFromBasket: (TimeslotReductionUiModel) -> Unit,
    onAddTicketToBasket: (TimeslotReductionUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the border colour animates and the stroke width stays fixed, so selecting a card never
    // shifts the layout.
    val selectedBorder by animateColorAsState(
        if (isSelected) {
            LocalColors.current.background.accent.themeDefault
        } else {
            LocalColors.current.background.accent.neutralNone
        },
    )
    val ticketAvailable = timeslotTicketCategory.defaultReduction.isAvailable
    // Quantity controls are enabled only on the selected card, and only while its default
    // reduction is available.
    val selectedAvailable = isSelected && ticketAvailable

    // An unavailable card is disabled, so it cannot be selected and is drawn with the disabled
    // colours.
    Card(
        onClick = onCategorySelected,
        modifier = modifier,
        enabled = ticketAvailable,
        border = BorderStroke(width = LocalSpacing.current.s2, color = selectedBorder),
        colors =
            CardDefaults.cardColors(
                containerColor = LocalColors.current.background.container.alternateListingDefault,
                contentColor = LocalColors.current.content.page.alternateDefault,
                disabledContainerColor = LocalColors.current.background.container.alternateListingSoft,
                disabledContentColor = LocalColors.current.content.accent.neutralDefault,
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = LocalSpacing.current.s4,
                pressedElevation = LocalSpacing.current.s2,
            ),
    ) {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = LocalSpacing.current.s4, vertical = LocalSpacing.current.s8),
            verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.s4),
        ) {
            // A null name omits the title, but the spacer below is still added.
            timeslotTicketCategory.name?.let { name ->
                Text(
                    text = name,
                    style = LocalTypography.current.title3SemiBold,
                )
            }

            VerticalSpacer(size = LocalSpacing.current.s6)
            // This `when` has no else branch, so an empty range list shows no price at all.
            when {
                // One range shows a single price together with its reductions. Several ranges show
                // only the range list.
                timeslotTicketCategory.priceCategoryRanges.size == 1 ->
                    SinglePriceView(
                        priceCategoryRange = timeslotTicketCategory.priceCategoryRanges[0],
                        priceCategoryReductions = timeslotTicketCategory.priceCategoryReductions,
                    )
                timeslotTicketCategory.priceCategoryRanges.size > 1 ->
                    PriceRangesView(timeslotTicketCategory.priceCategoryRanges)
            }

            // The status reflects only the default reduction, the same flag that enables the card.
            TicketAvailabilityStatusView(timeslotTicketCategory.defaultReduction.isAvailable)

            // With no included price categories, one amount selector edits the default reduction.
            // Otherwise the combo-deal view receives the whole category and forwards the same add
            // and subtract callbacks.
            when (timeslotTicketCategory.includedDefaultReductionPriceCategories.size) {
                0 ->
                    TicketAmountSelectorView(
                        ticketAmount = timeslotTicketCategory.defaultReduction.amount,
                        ticketAvailable = timeslotTicketCategory.defaultReduction.isAvailable && isSelected,
                        subtractFromBasket = {
                            onSubtractTicketFromBasket.invoke(timeslotTicketCategory.defaultReduction)
                        },
                        addToBasket = {
                            onAddTicketToBasket.invoke(timeslotTicketCategory.defaultReduction)
                        },
                    )
                else ->
                    ComboDealTicketCategorySelectionView(
                        timeslotTicketCategory = timeslotTicketCategory,
                        ticketAvailable = selectedAvailable,
                        onSubtractTicketFromBasket = onSubtractTicketFromBasket,
                        onAddTicketToBasket = onAddTicketToBasket,
                    )
            }
        }
    }
}
