package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

// Content of a ticket category card: its name, marketing labels, default booking option and the
// list of reductions with their booking options.
@Composable
private fun ColumnScope.ticketCategoryContent(
    model: TimeslotPriceCategoryUiModel,
    isVisible: Boolean,
    onSelect: (TimeslotReductionUiModel) -> Unit,
    onDetails: (TimeslotReductionUiModel) -> Unit,
    isEnabled: Boolean
) {
    Column(modifier = Modifier.padding(LocalSpacing.current.s16)) {
        DravirixText(
            text = model.name,
            style = LocalTypographies.current.heading.xSmall,
            modifier = Modifier.fillMaxWidth(),
        )

        // The spacer sits inside the check, so an empty label list leaves no gap under the name.
        if (model.marketingLabels.isNotEmpty()) {
            Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
            CategoryMarketingLabels(
                model.marketingLabels,
                modifier = Modifier.fillMaxWidth()
            )
        }

        // The default option shows a divider only when the reduction list is expanded and
        // non-empty, so a collapsed card or one with no reductions ends without a trailing border.
        TimeslotTicketBookingOption(
            model = model.defaultReduction,
            onSelect = remember(onSelect, model) { { onSelect(model.defaultReduction) } },
            onDetails = remember(onDetails, model) { { onDetails(model.defaultReduction) } },
            showBottomBorder = isVisible && model.reductions.isNotEmpty(),
            bookingEnabled = isEnabled
        )


        // Only the reductions expand and collapse; the default booking option above stays visible
        // either way.
        AnimatedVisibility(visible = isVisible) {
            Column {
                // Every reduction except the last gets a bottom border, so dividers appear only
                // between rows.
                model.reductions.forEachIndexed { index, reduction ->
                    val hasBottomBorder = model.reductions.lastIndex != index

                    TimeslotTicketBookingOption(
                        model = reduction,
                        onSelect = remember(onSelect, reduction) { { onSelect(reduction) } },
                        onDetails = remember(onDetails, reduction) { { onDetails(reduction) } },
                        showBottomBorder = hasBottomBorder,
                        bookingEnabled = isEnabled
                    )
                }
            }
        }
    }
}
