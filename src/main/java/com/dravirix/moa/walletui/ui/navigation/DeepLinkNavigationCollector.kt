/*
 * Turns each WalletDeepLinkEvent collected from a flow into one navigation step, picking the
 * navigator that owns the target. The root navigator opens full-screen destinations and root
 * dialogs. The pane navigator and the detail nav controller drive the list-detail layout, and the
 * detail pane navigator shows errors inside the detail graph. Where a branch calls
 * onGoBackToOverviewScreen, that call runs before its navigation. Events are handled one at a
 * time, in the order the flow emits them.
 */
package com.dravirix.moa.walletui.ui.navigation

import android.content.Context
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.navigation.NavHostController
import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import com.dravirix.moa.walletui.ui.screens.dialog.error.ErrorDialogNavArgs
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenViewModel
import com.dravirix.moa.walletui.ui.utils.openBrowserWithUrl
import com.ramcosta.composedestinations.generated.destinations.DetailPaneErrorDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootErrorDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootLoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootOverlayDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTanValidationScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.flow.FlowCollector

/**
 * Deep link navigation logic for wallet.
 */
internal class DeepLinkNavigationCollector(
    private val onGoBackToOverviewScreen: () -> Unit,
    private val rootNavigator: DestinationsNavigator,
    private val overviewScreenViewModel: OverviewScreenViewModel,
    private val paneNavigator: ThreePaneScaffoldNavigator<Any>,
    private val detailNavController: NavHostController,
    private val context: Context,
    private val deviceDependentDialogStyle: DeviceDependentDialogStyle,
    private val detailPaneNavigator: DestinationsNavigator,
) : FlowCollector<WalletDeepLinkEvent> {

    override suspend fun emit(
        value: WalletDeepLinkEvent,
    ) {
        when (value) {
            is WalletDeepLinkEvent.TanValidation -> {
                onGoBackToOverviewScreen()
                // Popping up to the same destination inclusively removes any existing entry first,
                // so repeated TAN deep links leave one copy on the back stack instead of stacking.
                rootNavigator.navigate(RootTanValidationScreenDestination()) {
                    popUpTo(RootTanValidationScreenDestination) {
                        inclusive = true
                    }
                }
            }

            is WalletDeepLinkEvent.EventOverview -> {
                onGoBackToOverviewScreen()
                // The same inclusive popUpTo replaces an existing overview entry with a fresh one
                // flagged as coming from a deep link.
                rootNavigator.navigate(OverviewScreenDestination(isFromDeepLink = true)) {
                    popUpTo(OverviewScreenDestination) {
                        inclusive = true
                    }
                }
                // The tab is reset to index 0 after the navigation call, so the link always lands
                // on the first tab.
                overviewScreenViewModel.setTabIndex(0)
            }

            is WalletDeepLinkEvent.EventDetailsWallet -> {
                // Passing false keeps the overview entry and removes only what sits above it,
                // clearing dialogs and screens before the detail pane changes.
                rootNavigator.popBackStack(OverviewScreenDestination, false)
                // With an empty event id, no detail is opened and the detail graph is popped one
                // step instead.
                if (value.tdlEventId.isNotEmpty()) {
                    paneNavigator.navigateTo(
                        ListDetailPaneScaffoldRole.Detail,
                        EventDetailScreenNavArgs(
                            tdlEventId = value.tdlEventId,
                            isFromDeepLink = true,
                        ),
                    )
                } else {
                    detailNavController.popBackStack()
                }
            }

            is WalletDeepLinkEvent.News -> {
                val eventId = value.tdlEventId
                rootNavigator.navigate(
                    RootMessageHubInfoDialogScreenDestination(
                        tdlEventId = eventId,
                        isFromDeepLink = true,
                    ),
                ) {
                    // The non-inclusive popUpTo clears everything above the overview, so the info
                    // dialog opens directly over it.
                    popUpTo(OverviewScreenDestination) {
                        inclusive = false
                    }
                }
            }

            is WalletDeepLinkEvent.ExternalUrl -> {
                // Any open overlay dialog, including its own entry, is popped before the browser
                // opens; if none is on the stack, the pop does nothing.
                rootNavigator.popBackStack(RootOverlayDialogScreenDestination, true)
                openBrowserWithUrl(context, value.url, true)
            }

            is WalletDeepLinkEvent.CRMOverlay -> {
                // Events without data are dropped with no navigation.
                if (value.hasData()) {
                    rootNavigator.navigate(
                        RootOverlayDialogScreenDestination(value.overlay, value.overlayId),
                    )
                }
            }

            is WalletDeepLinkEvent.Login -> {
                // With no popUpTo, login is pushed on top of whatever the root stack already
                // holds.
                rootNavigator.navigate(RootLoginScreenDestination())
            }

            is WalletDeepLinkEvent.TicketClaim -> {
                onGoBackToOverviewScreen()
                DialogDestinationNavigator.navigateToTicketReceiveScreen(
                    deviceDependentDialogStyle = deviceDependentDialogStyle,
                    navigator = rootNavigator,
                    redeemItem = value.redeemItem,
                )
            }

            is WalletDeepLinkEvent.Error -> {
                val errorDialogNavArgs = ErrorDialogNavArgs(
                    errorWalletTranslatable = value.errorWalletTranslatable,
                )
                // When the detail graph is active, the error dialog opens through the detail pane
                // navigator so it appears within that pane; otherwise it opens on the root stack.
                if (paneNavigator.isDetailGraphActive()) {
                    detailPaneNavigator.navigate(
                        DetailPaneErrorDialogScreenDestination(
                            errorDialogNavArgs,
                        ),
                    )
                } else {
                    rootNavigator.navigate(RootErrorDialogScreenDestination(errorDialogNavArgs))
                }
            }
        }
    }
}
