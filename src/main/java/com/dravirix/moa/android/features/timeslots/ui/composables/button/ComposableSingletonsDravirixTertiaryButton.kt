/*
 * Gives composable lambdas that draw DravirixTertiaryButton as enabled, disabled, with an icon,
 * disabled with an icon, and full width with an icon. The lambdas carry no shared state and can be
 * composed in any order. Clicking any of them does nothing, since every onClick is empty.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dravirix.moa.android.features.timeslots.R

// Preview contents showing the tertiary button variants
object `ComposableSingletons$DravirixTertiaryButtonKt` {

    /**
     * Only text and onClick are given here, so every other setting falls back to
     * DravirixTertiaryButton's defaults.
     */
    internal val enabledButton: @Composable () -> Unit = {
        DravirixTertiaryButton(
            text = "Button Enabled",
            onClick = {},
        )
    }

    internal val disabledButton: @Composable () -> Unit = {
        DravirixTertiaryButton(
            text = "Button Disabled",
            onClick = {},
            isEnabled = false,
        )
    }

    internal val iconButton: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixTertiaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
        )
    }

    /**
     * The disabled icon variant loads the same cart drawable as iconButton through
     * painterResource, which must run during composition, and adds isEnabled = false.
     */
    internal val disabledIconButton: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixTertiaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
            isEnabled = false,
        )
    }

    /**
     * The only tertiary variant that sets fillMaxWidth = true, used to preview the button
     * stretched to its parent's width.
     */
    internal val fullWidthIconButton: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixTertiaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
            isEnabled = true,
            fillMaxWidth = true,
        )
    }
}
