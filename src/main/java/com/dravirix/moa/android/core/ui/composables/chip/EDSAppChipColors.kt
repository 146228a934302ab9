package com.dravirix.moa.android.core.ui.composables.chip

import androidx.compose.ui.graphics.Color

/** Container, content and border colours of a chip for the enabled, pressed and disabled states. */
data class EDSAppChipColors(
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
