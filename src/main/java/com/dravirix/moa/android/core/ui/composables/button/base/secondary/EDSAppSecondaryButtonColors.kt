package com.dravirix.moa.android.core.ui.composables.button.base.secondary

import androidx.compose.ui.graphics.Color

/**
 * Container, content and border colours of a secondary button for the enabled, pressed and
 * disabled states.
 */
data class EDSAppSecondaryButtonColors(
    val containerColorEnabled: Color,
    val contentColorEnabled: Color,
    val borderColorEnabled: Color,
    val containerColorPressed: Color,
    val contentColorPressed: Color,
    val borderColorPressed: Color,
    val containerColorDisabled: Color,
    val contentColorDisabled: Color,
    val borderColorDisabled: Color,
)
