/*
 * Holds one button colour set: a container, content and border colour for each of the enabled,
 * pressed and disabled states.
 */
package com.dravirix.moa.android.core.ui.composables.button.base.primary

import androidx.compose.ui.graphics.Color

data class EDSAppPrimaryButtonColors(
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
