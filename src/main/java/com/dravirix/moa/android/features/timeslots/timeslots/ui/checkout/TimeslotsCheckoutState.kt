package com.dravirix.moa.android.features.timeslots.timeslots.ui.checkout

import com.dravirix.moa.android.core.connect.l10n.Translatable

/**
 * The basket call to action: items in the basket, adding in progress, and the error of a failed
 * add (shown in a dialog until dismissed).
 */
data class TimeslotsCheckoutState(
    val basketCount: Int = 0,
    val isLoading: Boolean = false,
    val errorText: Translatable? = null,
)
