/*
 * Routes one mono button call to the primary or tertiary variant based on the hierarchy value and
 * passes every other argument through unchanged. Defaults such as empty text, no icons, enabled,
 * not loading and medium size are applied here before forwarding.
 */
package com.dravirix.moa.android.core.ui.composables.button.mono.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

/**
 * Arguments are passed positionally, so both variants must keep this parameter order.
 */
@Composable
fun EDSAppMonoButton(
    hierarchy: EDSAppMonoButtonHierarchy,
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: () -> Unit,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    size: ButtonSize = ButtonSize.MEDIUM
) {
    // Each enum value maps to exactly one variant, so a new hierarchy value needs its own branch
    // here.
    when (hierarchy) {
        EDSAppMonoButtonHierarchy.PRIMARY -> EDSAppMonoPrimaryButton(
            modifier,
            text,
            onClick,
            leadingIcon,
            trailingIcon,
            enabled,
            isLoading,
            size
        )

        EDSAppMonoButtonHierarchy.TERTIARY -> EDSAppMonoTertiaryButton(
            modifier,
            text,
            onClick,
            leadingIcon,
            trailingIcon,
            enabled,
            isLoading,
            size
        )
    }
}
