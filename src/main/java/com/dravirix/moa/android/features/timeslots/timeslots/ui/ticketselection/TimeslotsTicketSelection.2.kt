package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing

// Column of price category entries, with a combo-deal info card above them
// when any category has combo deals and a spacer between entries.
@Composable
private fun TicketSelection(
    priceCategories: List<TimeslotPriceCategoryUiModel>,
    selectedCategoryId: TimeslotsPriceCategoryId?,
    onCategorySelected: (TimeslotPriceCategoryUiModel) -> Unit,
    onSubtractTicketFromBasket: (
        categoryId: TimeslotsPriceCategoryId,
        ticketUiModel: TimeslotReductionUiModel
    ) -> Unit,
    onAddTicketToBasket: (
        categoryId: TimeslotsPriceCategoryId,
        ticketUiModel: TimeslotReductionUiModel
    ) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Recomputed only when priceCategories differs by equals from the previous key. An empty
        // list gives false, so no info card appears.
        val hasComboDeals by remember(priceCategories) {
            derivedStateOf { priceCategories.any { it.containsComboDeals } }
        }

        if (hasComboDeals) {
            ComboDealInfoCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )
            // Separates the info card from the first category.
            Spacer(modifier = Modifier.height(LocalSpacing.current.s24))
        }

        priceCategories.forEachIndexed { index, categoryUiModel ->
            val isSelected = selectedCategoryId == categoryUiModel.id

            // The lambda is remembered per callback and category, so TicketCategoryView gets the
            // same instance across recompositions unless either changes. A fresh lambda on each
            // pass would count as a changed argument.
            val categoryClick = remember(onCategorySelected, categoryUiModel) {
                { onCategorySelected(categoryUiModel) }
            }

            // Keyed on categoryUiModel, so the captured id always matches the entry this view
            // shows.
            val subtractClick = remember(onSubtractTicketFromBasket, categoryUiModel) {
                {
                    ticketUiModel: TimeslotReductionUiModel ->
                    onSubtractTicketFromBasket(categoryUiModel.id, ticketUiModel)
                }
            }

            val addClick = remember(onAddTicketToBasket, categoryUiModel) {
                {
                    ticketUiModel: TimeslotReductionUiModel ->
                    onAddTicketToBasket(categoryUiModel.id, ticketUiModel)
                }
            }

            TicketCategoryView(
                categoryUiModel = categoryUiModel,
                isSelected = isSelected,
                onCategoryClicked = categoryClick,
                onSubtractTicketFromBasket = subtractClick,
                onAddTicketToBasket = addClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s16)
            )

            // Spacers go only between entries. A single category gets none, and an empty list
            // renders nothing here.
            if (index != priceCategories.lastIndex) {
                Spacer(
                    modifier = Modifier.height(LocalSpacing.current.s8)
                )
            }
        }
    }
}
