/*
 * Shows a translated label above a single-choice Material 3 segmented button row built from the
 * given enum values, in list order. Selection is not held here: the caller passes the current
 * value and updates it from onSelectedChange. The row therefore shows nothing selected while
 * selected is null or not in values.
 */
package com.dravirix.moa.walletui.ui.common.segmentationbutton

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText

/**
 * One choice among the entries of an enum, as a row of segments under a label.
 */
@Composable
fun <T : Enum<T>> SegmentedEnumSelector(
    values: List<T>,
    selected: T?,
    onSelectedChange: (T) -> Unit,
    itemLabel: (T) -> WalletTextRes,
    groupLabel: WalletTextRes,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        WalletText(text = rememberLocalizedTextRes(groupLabel))
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            // The index and count give each segment its shape, so only the first and last segments
            // get the rounded outer corners, and the order of values decides which ends those are.
            values.forEachIndexed { index, value ->
                SegmentedButton(
                    selected = value == selected,
                    onClick = { onSelectedChange(value) },
                    shape = SegmentedButtonDefaults.itemShape(index = index, count = values.size),
                ) {
                    WalletText(text = rememberLocalizedTextRes(itemLabel(value)))
                }
            }
        }
    }
}
