/*
 * Provides two ready-made composable lambdas that show the souvenir ticket content inside a
 * Material 3 Surface with a click handler that does nothing.
 */
package com.dravirix.moa.walletui.ui.screens.p24only.souvenirticket

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * One lambda hides the progress indicator and the matching pair below shows it.
 */
private val contentFalse: @Composable () -> Unit = {
    SouvenirTicketContent(onSouvenirTicketClick = {}, isProgressVisible = false)
}

public val surfaceWithContentFalse: @Composable () -> Unit = {
    Surface(
        content = contentFalse
    )
}

private val contentTrue: @Composable () -> Unit = {
    SouvenirTicketContent(onSouvenirTicketClick = {}, isProgressVisible = true)
}

public val surfaceWithContentTrue: @Composable () -> Unit = {
    Surface(
        content = contentTrue
    )
}
