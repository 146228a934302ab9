/*
 * Holds one tertiary button's nine colors, three roles for each of the enabled, pressed and
 * disabled states.
 */
package com.dravirix.moa.android.core.ui.composables.button.base.tertiary

import androidx.compose.ui.graphics.Color

/**
 * The internal constructor means code outside this module cannot build one directly.
 */
data class EDSAppTertiaryButtonColors internal constructor(
    val containerColorEnabled: Color,
    val contentColorEnabled: Color,
    val borderColorEnabled: Color,
    val containerColorPressed: Color,
    val contentColorPressed: Color,
    val borderColorPressed: Color,
    val containerColorDisabled: Color,
    val contentColorDisabled: Color,
    val borderColorDisabled: Color
)
