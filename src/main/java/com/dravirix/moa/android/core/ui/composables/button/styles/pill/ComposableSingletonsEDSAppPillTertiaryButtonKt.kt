/*
 * Provides one stored composable lambda per preview state of EDSAppPillTertiaryButton, covering
 * default, disabled, each icon arrangement, loading, and small, medium and large sizes. All calls
 * hand over a no-op click lambda and Modifier.wrapContentSize(), letting the button measure
 * itself, and leave unspecified trailing parameters at their defaults. Since the lambdas are vals
 * of an object they are allocated once and reused; nothing is shared between them, and they must
 * be called within a composition because rememberVectorPainter is composable.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.pill

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

// Preview content for the tertiary pill button variants.
internal object `ComposableSingletons$EDSAppPillTertiaryButtonKt` {
    /**
     * Everything past the modifier falls back to EDSAppPillTertiaryButton's defaults, so changing
     * those defaults changes this preview.
     */
    internal val enabledButton: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button Enabled",
            {},
            Modifier.wrapContentSize(),
        )
    }

    /**
     * The two nulls exist only to reach the sixth position positionally; false there marks this as
     * the disabled case.
     */
    internal val disabledButton: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button Disabled",
            {},
            Modifier.wrapContentSize(),
            null,
            null,
            false,
        )
    }

    internal val leadingIconButton: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    internal val trailingIconButton: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            null,
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    /**
     * Each rememberVectorPainter call is remembered by its own call position, so the two painters
     * here are distinct objects despite drawing the same cart icon.
     */
    internal val bothIconsButton: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    internal val disabledLeadingIconButton: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            false,
        )
    }

    /**
     * The seventh argument is true only here, with the sixth also true and the painter in the
     * fourth position.
     */
    internal val loadingButton: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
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
     * True then false in the sixth and seventh positions keeps the size variants enabled and out
     * of the loading case, isolating ButtonSize.SMALL.
     */
    internal val smallButton: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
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
        EDSAppPillTertiaryButton(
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

    /**
     * Differs from mediumButton only by ButtonSize.LARGE, the last argument passed.
     */
    internal val largeButton: @Composable () -> Unit = {
        EDSAppPillTertiaryButton(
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
