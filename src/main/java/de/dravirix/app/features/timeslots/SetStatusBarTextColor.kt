package de.dravirix.app.features.timeslots

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** Makes the status bar icons white (on dark backgrounds) or dark (on light ones). */
@Composable
fun SetStatusBarTextColor(whiteTextColor: Boolean) {
    val view = LocalView.current
    if (view.isInEditMode) {
        return
    }
    SideEffect {
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !whiteTextColor
    }
}
