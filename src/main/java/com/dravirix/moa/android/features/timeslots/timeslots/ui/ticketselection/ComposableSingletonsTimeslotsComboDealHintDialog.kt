/*
 * Stores a composable lambda that renders the combo deal hint dialog with a fixed sample parameter
 * item and an empty dismiss callback, so the dialog draws without any live cart state.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.runtime.Composable
import com.dravirix.moa.shared.features.timeslots.api.cartmanager.models.ComboDealHintParametersItem

@JvmField
public val comboDealHintDialogPreviewContent: @Composable () -> Unit = {
    TimeslotsComboDealHintDialog(
        dismissDialog = {
        },
        comboDealHint = ComboDealHintParametersItem(
            parentCategoryPrice = 6617,
            parentCategoryClassName = "Jamie Doe",
            parentCategoryId = 2964,
            parentCategoryClassId = "Robin Roe",
        ),
    )
}
