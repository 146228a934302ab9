package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Resolves to ParentActivityInformation(false, false) when no provider sets a value.
 */
val LocalParentActivityInformation = staticCompositionLocalOf { ParentActivityInformation(false, false) }

/**
 * What the hosting activity shows around the wallet.
 */
data class ParentActivityInformation(
    val hasToolbar: Boolean,
    val hasBottomNavigation: Boolean,
)
