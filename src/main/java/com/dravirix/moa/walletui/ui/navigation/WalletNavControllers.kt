package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.navigation.NavHostController

/**
 * The wallet's two nav controllers (overview/list pane and detail pane) and the pane navigator,
 * handed to the host so it can react to back presses and tab re-selection.
 */
data class WalletNavControllers(
    val overviewNavController: NavHostController,
    val detailNavController: NavHostController,
    val paneNavigator: ThreePaneScaffoldNavigator<Any>,
)
