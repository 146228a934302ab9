/*
 * Supplies composable lambdas showing DravirixSecondaryButton in the same five states as the
 * primary previews: enabled, disabled, icon, disabled icon and full-width icon. Each lambda is a
 * value that a caller composes by invoking it. No state is shared between them, and each onClick
 * is an empty lambda.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dravirix.moa.android.features.timeslots.R

// Preview contents showing the secondary button variants
object `ComposableSingletons$DravirixSecondaryButtonKt` {

    internal val enabledButton: @Composable () -> Unit = {
        DravirixSecondaryButton(
            text = "Button Enabled",
            onClick = {},
        )
    }

    /**
     * Apart from its label, this differs from enabledButton only by passing isEnabled = false.
     */
    internal val disabledButton: @Composable () -> Unit = {
        DravirixSecondaryButton(
            text = "Button Disabled",
            onClick = {},
            isEnabled = false,
        )
    }

    /**
     * The Painter is loaded with painterResource inside the lambda because that call is composable
     * and needs an active composition.
     */
    internal val iconButton: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixSecondaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
        )
    }

    internal val disabledIconButton: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixSecondaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
            isEnabled = false,
        )
    }

    /**
     * isEnabled is passed as true even though enabledButton leaves it out. fillMaxWidth = true
     * makes this the wide secondary variant.
     */
    internal val fullWidthIconButton: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixSecondaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
            isEnabled = true,
            fillMaxWidth = true,
        )
    }
}
