package com.dravirix.moa.android.features.onboarding.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Scaffold
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics

/**
 * The frame of every onboarding screen: a transparent scaffold, so the workflow's background shows
 * through, with an optional top bar, a bottom bar for the step's buttons and a snackbar host. The
 * content gets the paddings that keep it clear of the bars.
 */
@Composable
fun OnboardingScreenScaffold(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = content,
    )
}

/**
 * Gives the clickable element an accessibility label for its click action, read out by screen
 * readers as "double tap to [label]".
 */
fun Modifier.onboardingClickActionLabel(
    label: String,
    onClick: () -> Unit,
): Modifier = semantics {
    onClick(label = label) {
        onClick()
        true
    }
}
