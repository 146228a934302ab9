/*
 * Groups two translatable labels with a Boolean flag as immutable data-class properties.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.bottomsection

import com.dravirix.moa.android.core.connect.l10n.Translatable

data class TimeslotsProcessIndicator(
    val labelDefault: Translatable,
    val labelFullFilled: Translatable,
    val isFullFilled: Boolean,
)
