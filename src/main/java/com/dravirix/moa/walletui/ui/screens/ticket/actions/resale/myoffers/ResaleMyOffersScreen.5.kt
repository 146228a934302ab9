package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.i18n.WalletPluralTextRes
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedPluralRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

@Composable
private fun OfferDetailRows(ui: ResaleOfferItemUi) {
    val idLabel = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_offer_id_label)
    val expiresLabel = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_time_left_label)
    val ticketsLabel = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_ticket_count_label)
    val totalLabel = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_total_price_label)

    // Days uses a plural resource, so the wording follows the count. Dash shows a fixed en dash,
    // and a null display leaves the value empty.
    val expiresValue = when (val display = ui.timeLeftDisplay) {
        is TimeLeftDisplay.Days -> rememberLocalizedPluralRes(
            WalletPluralTextRes.resale_plural_days,
            display.count
        )
        is TimeLeftDisplay.Dash -> "–"
        null -> ""
    }
    val totalValue = ui.formattedTotalPrice
    val sectionSpacing = LocalDimens.current.container.gap.md

    Column(verticalArrangement = Arrangement.spacedBy(sectionSpacing)) {
        // Prefers the short id, then the full offer id; with neither, the label still shows over
        // an empty value so the grid keeps its shape.
        DetailRow(idLabel, ui.shortId ?: ui.offerId ?: "", expiresLabel, expiresValue)
        // A null ticket count shows as empty, not "0".
        DetailRow(totalLabel, totalValue, ticketsLabel, ui.ticketCount?.toString() ?: "")
    }
}

@Composable
private fun DetailRow(
    leftLabel: String,
    leftValue: String,
    rightLabel: String,
    rightValue: String,
) {
    // Same gap token as between the rows, so horizontal and vertical spacing match.
    val sectionSpacing = LocalDimens.current.container.gap.md
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(sectionSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Equal weights split the width left over after the gap in half, so the right-hand column
        // lines up across both rows whatever the text lengths.
        DetailColumn(modifier = Modifier.weight(1f), label = leftLabel, value = leftValue)
        DetailColumn(modifier = Modifier.weight(1f), label = rightLabel, value = rightValue)
    }
}

@Composable
private fun DetailColumn(modifier: Modifier, label: String, value: String) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        EDSAppText(
            text = label,
            style = LocalTextStyles.current.label.default.small,
            color = LocalColors.current.content.secondary,
        )
        EDSAppText(
            text = value,
            style = LocalTextStyles.current.title.emphasize.xxSmall,
            color = LocalColors.current.content.primary,
        )
    }
}
