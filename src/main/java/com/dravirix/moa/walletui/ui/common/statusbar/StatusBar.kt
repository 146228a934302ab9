package com.dravirix.moa.walletui.ui.common.statusbar

import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat
import com.dravirix.moa.walletui.common.getActivityWindow

/**
 * Light or dark status bar icons to suit the given background, restored when the screen leaves.
 */
@Composable
fun AdaptStatusBarTextColor(background: Color) {
    val window = getActivityWindow() ?: return
    val view = LocalView.current
    DisposableEffect(window, background) {
        val controller = WindowCompat.getInsetsController(window, view)
        val before = controller.isAppearanceLightStatusBars
        controller.isAppearanceLightStatusBars = background.luminance() > 0.5f
        onDispose { controller.isAppearanceLightStatusBars = before }
    }
}

/**
 * Inside a dialog destination: lets the dialog's window draw under the status bar like the
 * activity behind it.
 */
@Composable
fun AdaptDialogStatusBarColor() {
    val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window ?: return
    val activityWindow = getActivityWindow() ?: return
    DisposableEffect(dialogWindow) {
        matchSystemBars(dialogWindow, activityWindow)
        onDispose { }
    }
}

/**
 * Inside an edge-to-edge dialog destination: the dialog window draws behind the system bars and
 * uses the activity's status bar icon colour. With null nothing changes.
 */
@Composable
fun AdaptToEdgeToEdgeDialogStyle(activityWindow: Window? = getActivityWindow()) {
    val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window ?: return
    activityWindow ?: return
    DisposableEffect(dialogWindow) {
        WindowCompat.setDecorFitsSystemWindows(dialogWindow, false)
        matchSystemBars(dialogWindow, activityWindow)
        onDispose { }
    }
}

private fun matchSystemBars(dialogWindow: Window, activityWindow: Window) {
    val activityBars = WindowCompat.getInsetsController(activityWindow, activityWindow.decorView)
    val dialogBars = WindowCompat.getInsetsController(dialogWindow, dialogWindow.decorView)
    dialogBars.isAppearanceLightStatusBars = activityBars.isAppearanceLightStatusBars
    dialogBars.isAppearanceLightNavigationBars = activityBars.isAppearanceLightNavigationBars
}
