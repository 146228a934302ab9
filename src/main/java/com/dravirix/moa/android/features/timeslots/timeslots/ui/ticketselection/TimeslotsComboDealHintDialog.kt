/*
 * Shows a themed dialog that explains a combo-deal rule built from a ComboDealHintParametersItem.
 * Each ticket count is first turned into a localized ticket phrase. The two phrases and the two
 * product names are then packed, in a fixed order, into the argument list of the translated rule
 * hint.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.dialog.EDSAppDialogView
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.ComboDealHintParametersItem

@Composable
fun TimeslotsComboDealHintDialog(
    onDismissRequest: () -> Unit,
    comboDealHintParametersItem: ComboDealHintParametersItem
) {
    val sourceAmount = rememberLocalizedTextRes(TextRes.Timeslots.TICKET, comboDealHintParametersItem.sourceAmount)
    val targetAmount = rememberLocalizedTextRes(TextRes.Timeslots.TICKET, comboDealHintParametersItem.targetAmount)

    // Format arguments for the CTT_RULE_HINT text
    val ctt = remember(comboDealHintParametersItem, targetAmount, sourceAmount) {
        // The list is rebuilt only when the item or either localized phrase changes. Its order
        // (source amount, source name, target amount, target name) is the order in which the
        // values reach CTT_RULE_HINT.
        listOf(
            sourceAmount,
            comboDealHintParametersItem.sourceName,
            targetAmount,
            comboDealHintParametersItem.targetName
        )
    }

    EDSAppDialogView(
        onDismissRequest = onDismissRequest,
        title = TextRes.Timeslots.CTT_RULE_TITLE.asTranslatable(),
        description = TextRes.Timeslots.CTT_RULE_HINT.asTranslatable(*ctt.toTypedArray())
    )
}

@Preview
@Composable
private fun PreviewTimeslotsComboDealHintDialog() =
    DravirixAppDesignTheme {
        TimeslotsComboDealHintDialog(
            onDismissRequest = {},
            comboDealHintParametersItem = mockComboDealHintParametersItem
        )
    }

/**
 * Declared as a getter, so each access builds a new sample item for the preview.
 */
private val mockComboDealHintParametersItem
    get() = ComboDealHintParametersItem(
        sourceName = "Sample Active",
        sourceAmount = 1,
        priceString = "135,00 €",
        targetName = "Sample Special",
        targetAmount = 1
    )
