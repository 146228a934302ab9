/*
 * Stores a composable lambda that shows the subtraction-denied dialog with a dismiss callback that
 * does nothing.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.runtime.Composable

@JvmField
public val subtractionDeniedDialogPreviewContent: @Composable () -> Unit = {
    TimeslotsSubtractionDeniedDialog(onDismiss = {})
}
