/*
 * Renders ProgressBox alone and inside a Material Surface, which supplies the theme's background
 * and content color.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

// Preview content for ProgressBox.
internal val progressBoxPreview: @Composable () -> Unit = {
    ProgressBox()
}

internal val progressBoxOnSurfacePreview: @Composable () -> Unit = {
    Surface {
        ProgressBox()
    }
}
