/*
 * Holds ready-made composable lambdas that each render EDSAppPillPrimaryButton in one fixed setup:
 * plain, disabled, icon placements, loading, and ButtonSize.SMALL, MEDIUM and LARGE. Every lambda
 * passes a no-op click handler and Modifier.wrapContentSize(), so the button keeps its own
 * measured size, and leaves any omitted trailing arguments to the function's defaults. The lambdas
 * sit in vals of an object, so each is built once and reused; they share no state, but each must
 * run inside a composition because rememberVectorPainter is composable.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.pill

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

// Preview content for the primary pill button variants.
internal object `ComposableSingletons$EDSAppPillPrimaryButtonKt` {
    /**
     * Only text, click handler and modifier are given, so how this one looks rests entirely on
     * EDSAppPillPrimaryButton's defaults.
     */
    internal val enabledButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button Enabled",
            {},
            Modifier.wrapContentSize(),
        )
    }

    /**
     * Nulls fill both painter positions so that the sixth argument can be set; false there is the
     * only difference from enabledButton.
     */
    internal val disabledButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button Disabled",
            {},
            Modifier.wrapContentSize(),
            null,
            null,
            false,
        )
    }

    /**
     * rememberVectorPainter caches the cart painter for this call site, so recomposition reuses it
     * instead of rebuilding it.
     */
    internal val leadingIconButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    internal val trailingIconButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            null,
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    /**
     * Two separate rememberVectorPainter calls give the fourth and fifth positions their own
     * remembered painters of the same icon.
     */
    internal val bothIconsButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    internal val disabledLeadingIconButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            false,
        )
    }

    /**
     * Only the loading variants pass true in the seventh position, while the sixth stays true.
     */
    internal val loadingButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            true,
            true,
        )
    }

    /**
     * The size variants repeat loadingButton's arguments except false in the seventh position, so
     * ButtonSize is the only thing that differs among smallButton, mediumButton and largeButton.
     */
    internal val smallButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            true,
            false,
            ButtonSize.SMALL,
        )
    }

    internal val mediumButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            true,
            false,
            ButtonSize.MEDIUM,
        )
    }

    internal val largeButton: @Composable () -> Unit = {
        EDSAppPillPrimaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            true,
            false,
            ButtonSize.LARGE,
        )
    }
}
