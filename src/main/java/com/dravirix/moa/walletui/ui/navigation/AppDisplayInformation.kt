package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * How the wallet is laid out right now: both panes side by side (split mode), whether screens
 * open in the detail pane's graph, and which dialog style the device calls for.
 */
data class AppDisplayInformation(
    val isSplitMode: Boolean,
    val isDetailGraphActive: Boolean,
    val deviceDependentDialogStyle: DeviceDependentDialogStyle = DeviceDependentDialogStyle.DEFAULT,
) {
    @JvmName("detailGraphActive")
    fun isDetailGraphActive(): Boolean = isDetailGraphActive
}

/**
 * How a dialog destination is shown: the default dialog, a dialog over the full width, or edge
 * to edge.
 */
enum class DeviceDependentDialogStyle {
    DEFAULT,
    FULL_WIDTH,
    EDGE_TO_EDGE,
}

/**
 * Fallback when nothing provides a value: a single pane with the root graph active.
 */
val LocalAppDisplayInformation: ProvidableCompositionLocal<AppDisplayInformation> = staticCompositionLocalOf {
    AppDisplayInformation(
        isSplitMode = false,
        isDetailGraphActive = false,
    )
}

@get:JvmName("getLowerCaseLocalAppDisplayInformation")
val localAppDisplayInformation get() = LocalAppDisplayInformation
