/*
 * Keeps the fake splash screen's composable lambdas that capture no state as single shared
 * instances in one object, so each is created once rather than on every composition. The three
 * screen lambdas differ only in whether FakeSplashScreenContent shows its spinner.
 */
package com.dravirix.moa.walletui.ui.screens.startup.fakesplash

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.screens.subviews.ProgressBox
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

/**
 * Composable lambdas of the fake splash screen that do not capture any state.
 */
internal object ComposableSingletons {

    /**
     * Content shown while the spinner is visible.
     */
    val spinnerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        DynamicVerticalSpacer()
        ProgressBox(
            color = LocalAppColorScheme.current.foreground,
        )
    }

    /**
     * Fills the available space with the spinner turned off.
     */
    val contentWithoutSpinner: @Composable () -> Unit = {
        FakeSplashScreenContent(false, Modifier.fillMaxSize())
    }

    /**
     * Fills the available space with the spinner turned on.
     */
    val contentWithSpinner: @Composable () -> Unit = {
        FakeSplashScreenContent(true, Modifier.fillMaxSize())
    }

    /**
     * Makes the same call as contentWithSpinner but is held as a separate instance.
     */
    val contentWithSpinnerSecond: @Composable () -> Unit = {
        FakeSplashScreenContent(true, Modifier.fillMaxSize())
    }
}
