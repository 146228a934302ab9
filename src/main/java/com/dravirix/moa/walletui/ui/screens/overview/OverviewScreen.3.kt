package com.dravirix.moa.walletui.ui.screens.overview

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

@Composable
private fun OverviewScreenParent(
	onShowEventDetailScreen: (String) -> Unit,
	onShowMessageHub: (String) -> Unit,
	onNavToLoginScreen: () -> Unit,
	onNavToMenu: () -> Unit,
	showHeader: Boolean,
	isOnTop: Boolean,
	overviewScreenViewModel: OverviewScreenViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
	walletAppViewModel: WalletAppViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ComponentActivity),
	onTanAction: () -> Unit,
	onTanActionCancel: () -> Unit,
	onMyOffersClicked: () -> Unit = {}
) {
	val state by overviewScreenViewModel.uiState.collectAsStateWithLifecycle()
	val inPreview = LocalInspectionMode.current
	val loginState by walletAppViewModel.loginState.collectAsStateWithLifecycle()
	val ask4PushRights by walletAppViewModel.ask4PushRights.collectAsStateWithLifecycle()
	val customerInfo by walletAppViewModel.customerInfo.collectAsStateWithLifecycle()
	val isLoadingLoginData by walletAppViewModel.isLoadingLoginData.collectAsStateWithLifecycle()
	val startUpEvent by walletAppViewModel.onShowLoginScreen.collectAsStateWithLifecycle()
	val calledFromErrorScreen by walletAppViewModel.calledFromErrorScreen.collectAsStateWithLifecycle()

	// Recomputed only when customerInfo changes. It is null when there is no customer info.
	val fullName = remember(customerInfo) {
		customerInfo?.fullName()
	}

	// Keyed on Unit, so this runs once when the screen enters composition, not on every
	// recomposition.
	LaunchedEffect(Unit) {
		walletAppViewModel.disableSystemSplash()
	}

	// In inspection mode (previews), no view model side effects or navigation run.
	if (!inPreview) {
		SideEffect {
			// Re-evaluate after each composition whether the login screen should be shown.
			walletAppViewModel.evaluateShouldShowLoginScreen()
		}

		// onConsumed clears the startup event so the navigation to login does not fire again on
		// recomposition.
		NavigationEventEffect(
			event = startUpEvent,
			onConsumed = { walletAppViewModel.onShowStartupLoginConsumed() },
			action = onNavToLoginScreen
		)
	}

	// region CheckPushPermission
	val appUIFeatureToggle = LocalAppUIFeatureToggle.current

	// Only non-MOA builds show the push permission flow. MOA builds just consume the request.
	if (!appUIFeatureToggle.isMOA()) {

		CheckPushPermission(
			ask4PushRights,
			{ pushAccepted ->
				walletAppViewModel.updatePushPermissionUserDecision(pushAccepted, true)
			},
			{
				walletAppViewModel.onAsk4PushRightsConsumed()
				walletAppViewModel.startupCheckPushPermissionDone()
			},
			{
				walletAppViewModel.setPushPermissionRequested()
			},
			{
				walletAppViewModel.startupCheckPushPermissionDone()
			}
		)
	} else {
		// Keyed on ask4PushRights, so it reruns whenever the flag changes. It clears a pending
		// request without prompting, in the same order as the callback in the other branch.
		LaunchedEffect(ask4PushRights) {
			if (ask4PushRights) {
				walletAppViewModel.onAsk4PushRightsConsumed()
				walletAppViewModel.startupCheckPushPermissionDone()
			}
		}
	}
	// endregion CheckPushPermission

	OverviewScreenContent(
		onNavToMenu = { onNavToMenu() },
		onShowEventDetailScreen = { tdlEventId -> onShowEventDetailScreen(tdlEventId) },
		onShowMessageHub = onShowMessageHub,
		setTabIndex = { tabIndex -> overviewScreenViewModel.setTabIndex(tabIndex) },
		openWebOrderScreen = { overviewScreenViewModel.onOpenWebOrder() },
		state = state,
		loginState = loginState,
		fullName = fullName,
		calledFromErrorScreen = calledFromErrorScreen,
		isOnTop = isOnTop,
		onBack = { walletAppViewModel.closeActivity() },
		onLogin = { walletAppViewModel.doLogin() },
		trackScreen = { screenKey -> overviewScreenViewModel.trackScreen(screenKey) },
		trackEvent = { eventKey -> overviewScreenViewModel.trackEvent(eventKey) },
		isLoadingLoginData = isLoadingLoginData,
		showHeader = showHeader,
		setJumpToTopBubbleText = { text -> overviewScreenViewModel.setJumpedToTopForBubbleText(text) },
		setJumpToTopMessages = { messages -> overviewScreenViewModel.setJumpedToTopForMessages(messages) },
		setJumpToTopLoginState = { loginState -> overviewScreenViewModel.setJumpedToTopForLoginState(loginState) },
		modifier = Modifier.fillMaxSize(),
		onTanAction = onTanAction,
		onTanActionCancel = onTanActionCancel,
		onMyOffersClicked = onMyOffersClicked
	)
}
