package com.dravirix.moa.android.features.timeslots.ui.composables.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.dravirix.moa.android.features.timeslots.R

// Preview contents showing the tertiary button variants
object `ComposableSingletons$DravirixTertiaryButtonKt` {

    /**
     * With isEnabled omitted, this shows the button with its default value, for comparison with
     * the next variant.
     */
    internal val `lambda$498806095`: @Composable () -> Unit = {
        DravirixTertiaryButton(
            text = "Button Enabled",
            onClick = {},
        )
    }

    internal val `lambda$1159834408`: @Composable () -> Unit = {
        DravirixTertiaryButton(
            text = "Button Disabled",
            onClick = {},
            isEnabled = false,
        )
    }

    /**
     * The icon painter is loaded within this lambda, since painterResource may only be called from
     * composable code.
     */
    internal val `lambda$2128301059`: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixTertiaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
        )
    }

    internal val `lambda$134570740`: @Composable () -> Unit = {
        val icon = painterResource(R.drawable.ic_shopping_cart)
        DravirixTertiaryButton(
            text = "Button with Icon",
            onClick = {},
            iconResId = icon,
            isEnabled = false,
        )
    }

    /**
     * This is the single variant that passes fillMaxWidth = true. It also gives isEnabled
     * explicitly instead of leaving it at its default.
     */
    internal val `lambda$-1402796952`: @Composable () -> Unit = {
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
