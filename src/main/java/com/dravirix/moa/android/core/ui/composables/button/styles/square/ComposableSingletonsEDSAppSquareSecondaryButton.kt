/*
 * Holds ready-made composable lambdas, each rendering one configuration of EDSAppSquareButton in
 * the SECONDARY hierarchy. The configurations are enabled or disabled, a start icon, an end icon
 * or both, loading, and three explicit sizes. Every lambda passes a no-op onClick and
 * Modifier.wrapContentSize(), so the button takes only its own measured size and a tap does
 * nothing. The properties share no state and can be invoked in any order from any composition.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.square

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsEDSAppSquareSecondaryButton {
    val buttonEnabled: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button Enabled",
                onClick = {},
                modifier = Modifier.wrapContentSize(),
            )
        }

    /**
     * Differs from buttonEnabled only in its label and in passing isEnabled = false.
     */
    val buttonDisabled: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button Disabled",
                onClick = {},
                modifier = Modifier.wrapContentSize(),
                isEnabled = false,
            )
        }

    /**
     * rememberVectorPainter is itself composable, so the painter is built inside the lambda at
     * composition time and remembered at that call site, not created once when the object loads.
     */
    val buttonWithStartIcon: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button with Icon",
                startIcon = rememberVectorPainter(image = Icons.Default.ShoppingCart),
                onClick = {},
                modifier = Modifier.wrapContentSize(),
            )
        }

    val buttonWithEndIcon: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button with Icon",
                endIcon = rememberVectorPainter(image = Icons.Default.ShoppingCart),
                onClick = {},
                modifier = Modifier.wrapContentSize(),
            )
        }

    /**
     * Calls rememberVectorPainter twice, so the start and end icons get two separately remembered
     * painters built from the same ShoppingCart vector.
     */
    val buttonWithTwoIcons: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button with Icon",
                startIcon = rememberVectorPainter(image = Icons.Default.ShoppingCart),
                endIcon = rememberVectorPainter(image = Icons.Default.ShoppingCart),
                onClick = {},
                modifier = Modifier.wrapContentSize(),
            )
        }

    /**
     * Despite the generic name, this passes isEnabled = false, so it shows the disabled start-icon
     * case. It is not an enabled counterpart of buttonWithStartIcon.
     */
    val buttonWithIcon: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button with Icon",
                startIcon = rememberVectorPainter(image = Icons.Default.ShoppingCart),
                onClick = {},
                modifier = Modifier.wrapContentSize(),
                isEnabled = false,
            )
        }

    /**
     * Sets isEnabled and isLoading to true together, so the button receives both flags at once.
     */
    val buttonWithIconEnabledLoading: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button with Icon",
                isEnabled = true,
                isLoading = true,
                startIcon = rememberVectorPainter(image = Icons.Default.ShoppingCart),
                onClick = {},
                modifier = Modifier.wrapContentSize(),
            )
        }

    /**
     * Only the three size-specific lambdas pass size: SMALL here, then MEDIUM and LARGE below.
     * Every other lambda in this object falls back to whatever default EDSAppSquareButton declares
     * for size.
     */
    val buttonWithIconSmall: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button with Icon",
                isEnabled = true,
                isLoading = false,
                startIcon = rememberVectorPainter(image = Icons.Default.ShoppingCart),
                size = ButtonSize.SMALL,
                onClick = {},
                modifier = Modifier.wrapContentSize(),
            )
        }

    val buttonWithIconMedium: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button with Icon",
                isEnabled = true,
                isLoading = false,
                startIcon = rememberVectorPainter(image = Icons.Default.ShoppingCart),
                size = ButtonSize.MEDIUM,
                onClick = {},
                modifier = Modifier.wrapContentSize(),
            )
        }

    /**
     * Same arguments as the SMALL and MEDIUM lambdas except for size, so the three differ only in
     * the ButtonSize value they pass.
     */
    val buttonWithIconLarge: @Composable () -> Unit =
        @Composable {
            EDSAppSquareButton(
                buttonHierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                label = "Button with Icon",
                isEnabled = true,
                isLoading = false,
                startIcon = rememberVectorPainter(image = Icons.Default.ShoppingCart),
                size = ButtonSize.LARGE,
                onClick = {},
                modifier = Modifier.wrapContentSize(),
            )
        }
}
