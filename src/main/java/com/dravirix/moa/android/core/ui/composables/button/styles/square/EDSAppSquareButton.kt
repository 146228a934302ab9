package com.dravirix.moa.android.core.ui.composables.button.styles.square

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.dravirix.moa.android.core.ui.composables.button.base.secondary.EDSAppSecondaryButton
import com.dravirix.moa.android.core.ui.composables.button.base.secondary.EDSAppSecondaryButtonColors
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

/**
 * Renders a square button based on the specified hierarchy.
 *
 * @param hierarchy Determines which [EDSAppSquareButton] variant is rendered.
 * @param text The button's label.
 * @param onClick Callback invoked when the button is clicked.
 * @param modifier Optional modifier to customize the layout.
 * @param leadingIcon Optional leading [Painter] icon.
 * @param trailingIcon Optional trailing [Painter] icon.
 * @param enabled Whether the button is clickable.
 * @param isLoading Whether the button shows its loading state.
 * @param size The button size.
 * @param secondaryColors Color overrides used only by the secondary variant.
 * @param clickLabel Optional label for the click action.
 */
@Composable
fun EDSAppSquareButton(
    hierarchy: EDSAppSquareButtonHierarchy,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM,
    secondaryColors: EDSAppSecondaryButtonColors = EDSAppSecondaryButton.defaultColors(),
    clickLabel: String? = null,
) {
    // Exactly one variant renders per call, and modifier, icons, enabled, isLoading, size and
    // clickLabel reach it unchanged. A new hierarchy value needs its own branch here.
    when (hierarchy) {
        // Primary and tertiary take no colors argument, so their appearance cannot be overridden
        // through this function.
        EDSAppSquareButtonHierarchy.PRIMARY -> EDSAppSquarePrimaryButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            enabled = enabled,
            isLoading = isLoading,
            size = size,
            clickLabel = clickLabel,
        )
        // Only this branch uses secondaryColors; PRIMARY and TERTIARY ignore it, though
        // defaultColors() still runs whenever the argument is omitted.
        EDSAppSquareButtonHierarchy.SECONDARY -> EDSAppSquareSecondaryButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            enabled = enabled,
            isLoading = isLoading,
            size = size,
            colors = secondaryColors,
            clickLabel = clickLabel,
        )
        EDSAppSquareButtonHierarchy.TERTIARY -> EDSAppSquareTertiaryButton(
            text = text,
            onClick = onClick,
            modifier = modifier,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            enabled = enabled,
            isLoading = isLoading,
            size = size,
            clickLabel = clickLabel,
        )
    }
}
