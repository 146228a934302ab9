/*
 * Pill-shaped primary button: passes every argument straight to the shared primary base button and
 * adds only two choices of its own, the pill size style and the theme's fully rounded shape.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.pill

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryBaseButton
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryButton
import com.dravirix.moa.android.core.ui.composables.button.base.primary.EDSAppPrimaryButtonColors
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.theme.LocalShapes

/**
 * A pill-shaped primary button, with optional icons and a loading state.
 */
@Composable
public fun EDSAppPillPrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM,
    colors: EDSAppPrimaryButtonColors = EDSAppPrimaryButton.defaultColors(),
) {
    // Enabled, loading and colour handling live in EDSAppPrimaryBaseButton; this call only maps
    // size through rememberPillButtonStyle and fixes the shape to LocalShapes.current.full, so a
    // new pill size preset goes into that style function.
    EDSAppPrimaryBaseButton(
        text = text,
        onClick = onClick,
        modifier = modifier,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        enabled = enabled,
        isLoading = isLoading,
        edsAppButtonStyle = rememberPillButtonStyle(size),
        colors = colors,
        shape = LocalShapes.current.full,
    )
}
