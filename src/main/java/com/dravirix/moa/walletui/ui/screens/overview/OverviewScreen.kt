package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.generated.destinations.DetailPaneEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootLoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMenuScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTanValidationScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.viewmodel.koinActivityViewModel

// Wires navigation callbacks and the activity-scoped view models into the overview screen content.
@Composable @RootGraph
fun OverviewScreen(
    navigator: DestinationsNavigator,
    overviewScreenViewModel: OverviewScreenViewModel = koinActivityViewModel(),
    walletAppViewModel: WalletAppViewModel = koinActivityViewModel(),
) {
    // CompositionLocal values can only be read during composition, so the style is read here and
    // captured by the click callback, which runs outside composition.
    val deviceDependentDialogStyle =
        LocalAppDisplayInformation.current.deviceDependentDialogStyle

    // The view model is notified before navigating to TAN validation, while cancelling only
    // notifies it and stays on this screen.
    OverviewScreenParent(
        onEventClick = { tdlEventId ->
            navigator.navigate(
                DetailPaneEventDetailScreenDestination(
                    EventDetailScreenNavArgs(tdlEventId = tdlEventId)
                )
            )
        },
        onMessageHubInfoClick = { messageId ->
            DialogDestinationNavigator.navigateToMessageHubInfo(
                deviceDependentDialogStyle = deviceDependentDialogStyle,
                navigator = navigator,
                navArgs = MessageHubInfoDialogScreenNavArgs(messageId),
                showAlsoLabel = true
            )
        },
        onLoginClick = {
            navigator.navigate(RootLoginScreenDestination())
        },
        onMenuClick = {
            navigator.navigate(RootMenuScreenDestination)
        },
        showAddTicketButton = true,
        showMenuButton = true,
        model = overviewScreenViewModel,
        walletAppViewModel = walletAppViewModel,
        onTanAction = {
            overviewScreenViewModel.onTanAction()
            navigator.navigate(RootTanValidationScreenDestination())
        },
        onTanActionCancel = {
            overviewScreenViewModel.onTanActionCancel()
        },
    )
}

/**
 * The minimum must stay below the maximum, which leaves a 64 dp span between the two heights.
 */
private val dravirixMinHeaderHeight = 56.dp
private val dravirixMaxHeaderHeight = 120.dp

private const val TAG = "OverviewScreen"

private const val ITEM_SPONSORS = "sponsors"

/**
 * This is a Long in milliseconds, so 100L is a tenth of a second.
 */
private const val UI_BUILD_UP_DELAY_IN_MS = 100L
