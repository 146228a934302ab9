/*
 * Stacks the admission details in one column: a fixed localized label first, then whichever of the
 * time range and the admission text are present, each line in its own colour.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.utils.AdmissionData

/** The admission label in the secondary colour, then the time span and admission text in the primary one. */
@Composable
fun AdmissionInfoSection(modifier: Modifier = Modifier, data: AdmissionData, primaryColor: Color, secondaryColor: Color) {
    Column(modifier = modifier) {
        // The label is drawn even when both data fields are null, which leaves a heading with
        // nothing under it.
        WalletText(text = rememberLocalizedTextRes(WalletTextRes.timeslot_admission_time), color = secondaryColor)
        // Each optional line is skipped on null, so with only admission set the admission text
        // follows the label directly.
        data.timeRange?.let { WalletText(text = it, color = primaryColor) }
        data.admission?.let { WalletText(text = it, color = primaryColor) }
    }
}
