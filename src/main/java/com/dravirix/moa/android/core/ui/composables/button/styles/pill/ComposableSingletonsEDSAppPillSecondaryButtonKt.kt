/*
 * Supplies fixed composable lambdas showing EDSAppPillSecondaryButton in each preview state:
 * default, disabled, leading, trailing and both icons, loading, and three sizes. Each call uses an
 * empty click handler and Modifier.wrapContentSize() so the button sizes to its content, and
 * relies on default values for any trailing parameters it omits. As object vals the lambdas are
 * created once, hold no shared state, and have to be invoked from composable context since
 * rememberVectorPainter only works during composition.
 */
package com.dravirix.moa.android.core.ui.composables.button.styles.pill

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize

// Preview content for the secondary pill button variants.
internal object `ComposableSingletons$EDSAppPillSecondaryButtonKt` {
    /**
     * With just three arguments, the enabled appearance comes wholly from
     * EDSAppPillSecondaryButton's default parameter values.
     */
    internal val enabledButton: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button Enabled",
            {},
            Modifier.wrapContentSize(),
        )
    }

    /**
     * Positional calls cannot skip parameters, so both painter slots get null just to reach the
     * sixth argument, set to false.
     */
    internal val disabledButton: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button Disabled",
            {},
            Modifier.wrapContentSize(),
            null,
            null,
            false,
        )
    }

    internal val leadingIconButton: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    /**
     * Null in the fourth position and the painter in the fifth mirror leadingIconButton, which
     * puts the painter fourth.
     */
    internal val trailingIconButton: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            null,
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    internal val bothIconsButton: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            rememberVectorPainter(Icons.Default.ShoppingCart),
        )
    }

    /**
     * Combines the fourth-position painter from leadingIconButton with false in the sixth
     * position, so the icon and the disabled flag appear together.
     */
    internal val disabledLeadingIconButton: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            false,
        )
    }

    /**
     * True in both the sixth and seventh positions; every other variant passes false or omits the
     * seventh.
     */
    internal val loadingButton: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
            "Button with Icon",
            {},
            Modifier.wrapContentSize(),
            rememberVectorPainter(Icons.Default.ShoppingCart),
            null,
            true,
            true,
        )
    }

    internal val smallButton: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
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
        EDSAppPillSecondaryButton(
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
     * Same arguments as smallButton and mediumButton apart from ButtonSize.LARGE, so any visual
     * difference between the three comes from the size value alone.
     */
    internal val largeButton: @Composable () -> Unit = {
        EDSAppPillSecondaryButton(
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
