package com.dravirix.moa.walletui.ui.screens.overview

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootLoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMenuScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.utils.route
import org.koin.compose.viewmodel.koinViewModel

// Reads the back stack, derives whether the overview is the current route and
// wires the navigation and TAN callbacks into OverviewScreenParent.
// Both view models are resolved against the hosting activity's store.
@Composable
fun OverviewScreenPane(
    navigator: NavHostController,
    onShowEventDetailScreen: (String) -> Unit,
    overviewScreenViewModel: OverviewScreenViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
    walletAppViewModel: WalletAppViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
    showHeader: Boolean,
    onTanAction: () -> Unit
) {
    val entries by navigator.currentBackStack.collectAsStateWithLifecycle()
    // An empty back stack gives a null entry and route, so isOverviewRoute is false.
    val entry = entries.lastOrNull()
    val lastRoute = entry?.route()?.route

    // Keyed on the route string rather than the entry, so back stack emissions that leave the top
    // route unchanged reuse the cached flag.
    val isOverviewRoute = remember(lastRoute) {
        entry?.route()?.route == OverviewScreenDestination.route
    }

    // Remembering each callback against its owner keeps the lambda instances stable across
    // recompositions, so OverviewScreenParent sees unchanged arguments.
    val onShowMessageHub = remember(navigator) {
        { messageId: String -> navigator.navigate(RootMessageHubInfoDialogScreenDestination(messageId).route) }
    }

    val onLogin = remember(navigator) { { navigator.navigate(RootLoginScreenDestination.route) } }
    val onMenu = remember(navigator) { { navigator.navigate(RootMenuScreenDestination.route) } }
    // onTanAction is a key so a new caller lambda replaces the stale one. The view model is told
    // first, then the caller.
    val onTanConfirm = remember(overviewScreenViewModel, onTanAction) { 
        { 
            overviewScreenViewModel.onTanAction()
            onTanAction()
        } 
    }
    val onTanCancel = remember(overviewScreenViewModel) { { overviewScreenViewModel.onTanActionCancel() } }

    val onMyOffers = remember(overviewScreenViewModel) {
        { overviewScreenViewModel.onMyOffersFromOverviewClicked() }
    }

    OverviewScreenParent(
        onShowEventDetailScreen,
        onShowMessageHub,
        onLogin,
        onMenu,
        showHeader,
        isOverviewRoute,
        overviewScreenViewModel,
        walletAppViewModel,
        onTanConfirm,
        onTanCancel,
        onMyOffers
    )
}
