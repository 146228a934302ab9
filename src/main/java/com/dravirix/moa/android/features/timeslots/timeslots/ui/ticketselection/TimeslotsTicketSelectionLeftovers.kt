/*
 * Shows previews of the timeslots ticket selection screen with different color providers and fee
 * hints, and holds small private helpers for that screen's UI. Each preview wraps
 * TimeslotsTicketSelectionScreen in DravirixAppDesignTheme. infoCardContent places an info icon
 * beside a title and an HTML description, and passes any tapped link up through a callback. The
 * last three helpers only read a State or write a MutableState, so Compose handles recomposition.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.text.html.HtmlTextView
import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * Passes only the combo color provider, so every other parameter of TimeslotsTicketSelectionScreen
 * takes its default value.
 */
@Preview(name = "Timeslots-TicketSelection-ComboAtLeast", showBackground = true)
@Composable
private fun Preview_TimeslotsTicketSelection() {
    DravirixAppDesignTheme(
        content = { TimeslotsTicketSelectionScreen(TimeslotsComboColorProvider) },
    )
}

// region FeeHint: Commission

@Composable
private fun Preview_TimeslotsTicketSelection_FeeHint_Commission() {
    // Uses the exclusive color provider with a Commission fee hint that carries both a price and a
    // separate VAT price.
    DravirixAppDesignTheme(
        content = {
            TimeslotsTicketSelectionScreen(
                dravirixThemeColors = TimeslotsExclusiveColorProvider,
                feeHint = SeatingTicketSelectionFeeHint.Commission(
                    value = Price(value = 2450, currencySymbol = "€"),
                    vatAmount = Price(value = 360, currencySymbol = "€"),
                )
            )
        },
    )
}

// endregion

// region FeeHint: PriceHint

@Composable
private fun Preview_TimeslotsTicketSelection_FeeHint_PriceHint() {
    // Uses the same colors as the commission preview but a PriceHint fee hint with a valueBoldEnd
    // of 2 and an action label.
    DravirixAppDesignTheme(
        content = {
            TimeslotsTicketSelectionScreen(
                dravirixThemeColors = TimeslotsExclusiveColorProvider,
                feeHint = SeatingTicketSelectionFeeHint.PriceHint(
                    value = Price(value = 2450, currencySymbol = "€"),
                    valueBoldEnd = 2,
                    actionText = "Buchungsgebühren",
                )
            )
        },
    )
}

// endregion
@Composable
private fun infoCardContent(
    title: String,
    description: String,
    openDialogType: (String) -> Unit,
) {
    // The s12 spacing serves as both outer padding and the gap between items, and vertical
    // centering lines the icon up with the middle of the text block.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalSpacing.current.s12),
        horizontalArrangement = Arrangement.spacedBy(
            space = LocalSpacing.current.s12,
            alignment = Alignment.Start,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription makes accessibility services skip the icon, so the title
        // beside it carries the meaning.
        Icon(
            painter = painterResource(id = R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        // weight(1f) gives the column all the width left after the 20dp icon and the gap, so long
        // text wraps instead of pushing the icon aside.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DravirixText(
                text = title,
                style = LocalTypographies.current.heading.xxSmall,
                modifier = Modifier.fillMaxWidth(),
            )
            // The link value from the HTML is passed unchanged to openDialogType, so the caller
            // receives the raw link string.
            HtmlTextView(
                modifier = Modifier.fillMaxWidth(),
                text = description,
                typography = LocalTypographies.current.paragraph.small,
                onLinkClicked = { openDialogType(it) },
            )
        }
    }
}

/**
 * Reading value during composition subscribes the caller to later changes.
 */
private fun State<Boolean>.isExpanded(): Boolean {
    return value
}

/**
 * Returns the current color, so a caller in composition recomposes when the color changes.
 */
private fun ticketCategoryViewColor(
    colorState: State<Color>,
): Color {
    return colorState.value
}

/**
 * Replaces the dialog state, which recomposes any composable that reads comboDialogState.
 */
private fun setTimeslotTicketBookingOptionState(
    comboDialogState: MutableState<ComboDealDialogState>,
    newState: ComboDealDialogState,
) {
    comboDialogState.value = newState
}
