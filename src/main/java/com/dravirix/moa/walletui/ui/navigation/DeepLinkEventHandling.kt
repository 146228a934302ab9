package com.dravirix.moa.walletui.ui.navigation

import android.content.Context
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.navigation.NavHostController
import com.dravirix.moa.walletui.events.NavigationEventBus
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Collects the navigation bus into the deep link collector until the calling coroutine is
 * cancelled.
 */
internal suspend fun handleDeepLinkEvents(
    navigationEventBus: NavigationEventBus,
    navigateToOverviewScreen: () -> Unit,
    navigatorOverview: DestinationsNavigator,
    viewModelOverview: OverviewScreenViewModel,
    paneNavigator: ThreePaneScaffoldNavigator<Any>,
    navControllerDetail: NavHostController,
    context: Context,
    dialogStyle: DeviceDependentDialogStyle,
    detailDestinationsNavigator: DestinationsNavigator,
) {
    navigationEventBus.events.collect(
        DeepLinkNavigationCollector(
            onGoBackToOverviewScreen = navigateToOverviewScreen,
            rootNavigator = navigatorOverview,
            overviewScreenViewModel = viewModelOverview,
            paneNavigator = paneNavigator,
            detailNavController = navControllerDetail,
            context = context,
            deviceDependentDialogStyle = dialogStyle,
            detailPaneNavigator = detailDestinationsNavigator,
        )
    )
}

/**
 * True while the detail pane is shown, alone or beside the list: screens then open in the detail
 * pane's graph.
 */
fun <T> ThreePaneScaffoldNavigator<T>.isDetailGraphActive(): Boolean = isDetailPaneVisible()
