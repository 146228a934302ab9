/*
 * Holds composable lambdas that render DravirixPrimaryButton in five preview states: enabled,
 * disabled, with an icon, disabled with an icon, and full width with an icon. The object keeps no
 * state, so the lambdas can be invoked in any order from inside a composition. Every onClick is
 * empty, so tapping does nothing.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dravirix.moa.android.features.timeslots.R

// Preview contents showing the primary button variants
object `ComposableSingletons$DravirixPrimaryButtonKt` {

    /**
     * Passes only text and onClick, so enabled state, icon and width come from the button's own
     * defaults.
     */
    internal val enabledButton: @Composable () -> Unit = {
        DravirixPrimaryButton(
            text = "Button Enabled",
            onClick = {},
        )
    }

    internal val disabledButton: @Composable () -> Unit = {
        DravirixPrimaryButton(
            text = "Button Disabled",
            onClick = {},
            isEnabled = false,
        )
    }

    /**
     * painterResource is itself composable, so the drawable is loaded inside the lambda at
     * composition time rather than when the object is created.
     */
    internal val iconButton: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixPrimaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
        )
    }

    internal val disabledIconButton: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixPrimaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
            isEnabled = false,
        )
    }

    /**
     * This is the only primary variant here that sets fillMaxWidth, asking the button to stretch
     * across its parent.
     */
    internal val fullWidthIconButton: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixPrimaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
            isEnabled = true,
            fillMaxWidth = true,
        )
    }
}
