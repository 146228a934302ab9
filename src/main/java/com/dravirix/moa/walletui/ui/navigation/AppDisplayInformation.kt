package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

data class AppDisplayInformation(
    val isNetworkAvailable: Boolean,
    val hasDrawer: Boolean
)

/**
 * Fallback when nothing provides a value: network treated as unavailable and no drawer shown.
 */
val LocalAppDisplayInformation: ProvidableCompositionLocal<AppDisplayInformation> = staticCompositionLocalOf {
    AppDisplayInformation(
        isNetworkAvailable = false,
        hasDrawer = false
    )
}
