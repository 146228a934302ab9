/*
 * Support for dialogs that fill the whole window. A DialogProperties factory drops the platform
 * default width and lets content draw behind the system bars. A dialog composable fills that
 * window with a background colour and provides a content colour to everything inside.
 */
package com.dravirix.moa.walletui.ui.common.fullscreendialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Properties of a dialog that covers the whole window, system bars included.
 */
fun DialogPropertiesFullscreen(
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = false,
): DialogProperties = DialogProperties(
    dismissOnBackPress = dismissOnBackPress,
    dismissOnClickOutside = dismissOnClickOutside,
    usePlatformDefaultWidth = false,
    decorFitsSystemWindows = false,
)

/**
 * The default properties dismiss on back press but not on a tap outside; passing other properties
 * can bring back the platform width.
 */
@Composable
fun DialogFullScreen(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogPropertiesFullscreen(),
    fgColor: Color,
    bgColor: Color,
    content: @Composable () -> Unit,
) {
    Dialog(onDismissRequest = onDismissRequest, properties = properties) {
        // Material text and icons inside read LocalContentColor, so they pick up fgColor without
        // being coloured one by one.
        CompositionLocalProvider(LocalContentColor provides fgColor) {
            // fillMaxSize covers the whole window because the default properties turn off
            // usePlatformDefaultWidth.
            Box(modifier = Modifier.fillMaxSize().background(bgColor)) {
                content()
            }
        }
    }
}
