package com.dravirix.moa.walletui.ui.navigation.styles

import androidx.compose.ui.window.DialogProperties
import com.ramcosta.composedestinations.spec.DestinationStyle

/**
 * The platform's dialog width.
 */
object DefaultDialogStyle : DestinationStyle.Dialog() {
    override val properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
    )
}

/**
 * A dialog over the whole width of the window.
 */
object FullWidthDialogStyle : DestinationStyle.Dialog() {
    override val properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
        usePlatformDefaultWidth = false,
    )
}

/**
 * A dialog that also draws behind the system bars.
 */
object EdgeToEdgeDialogStyle : DestinationStyle.Dialog() {
    override val properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false,
    )
}
