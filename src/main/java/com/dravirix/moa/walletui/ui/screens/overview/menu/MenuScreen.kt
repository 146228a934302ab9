/*
 * Shows the account menu and routes its taps. MenuScreen collects MenuScreenViewModel.uiState,
 * turns its one-shot URL event into a browser launch, and hands plain callbacks to
 * MenuScreenContent, which picks the entries from LoginState and the internal-build flag. Back and
 * tracking consent go straight through the DestinationsNavigator, and app settings through an
 * Android Intent. Account page, login and wallet reset go through the view model. Whether the
 * debug dialog is open is kept in local composable state, so it is not part of the view model's
 * state and is lost when MenuScreen leaves composition.
 */
package com.dravirix.moa.walletui.ui.screens.overview.menu

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.ui.common.environment.Environment
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.models.CustomerInfo
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.screens.dialog.DialogToolBar
import com.dravirix.moa.walletui.ui.screens.overview.menu.debug.DebugDialog
import com.dravirix.moa.walletui.ui.screens.startup.trackingconsent.TrackingConsentScreenNavArgs
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.utils.openBrowserWithUrl
import com.ramcosta.composedestinations.generated.destinations.RootTrackingConsentScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.EventEffect
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/** The account menu of the wallet. */
@Composable
fun MenuScreen(
    navigator: DestinationsNavigator,
    viewModel: MenuScreenViewModel = koinViewModel(),
    configProvider: WalletUIConfigProvider = koinInject(),
) {
    // Collection stops while the lifecycle is below STARTED. Because uiState is shared with
    // WhileSubscribed(5_000), the combined login and customer flows keep running for five seconds
    // after that, so a short trip to the background does not restart them.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    var showDebugDialog by remember { mutableStateOf(false) }
    // Keyed on Unit, so the screen is logged once each time MenuScreen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.trackScreen() }
    // When onOpenUrl is triggered, the block opens the URL. onOpenUrlConsumed then resets the
    // event to consumed, so the same URL is not opened again on the next recomposition. If
    // openBrowserWithUrl returns false, the view model emits its no-browser error.
    EventEffect(event = uiState.onOpenUrl, onConsumed = viewModel::onOpenUrlConsumed) { url ->
        if (!openBrowserWithUrl(context, url, true)) viewModel.onNoBrowserAvailable()
    }
    // Only the Debug entry sets this flag, and MenuScreenContent shows that entry only when
    // isInternalBuild is true.
    if (showDebugDialog) {
        // onRefresh only closes the dialog. onDeleteEvents starts the reset and closes at once
        // without waiting; the reset runs in viewModelScope, so it goes on after the dialog is
        // gone. Because customerInfo is null, the dialog shows no name line.
        DebugDialog(
            onDismiss = { showDebugDialog = false },
            onRefresh = { showDebugDialog = false },
            onDeleteEvents = {
                viewModel.onResetWallet()
                showDebugDialog = false
            },
            loginState = uiState.loginState,
            customerInfo = null,
        )
    }
    Column(modifier = Modifier.fillMaxSize()) {
        // Close pops this screen off the back stack.
        DialogToolBar(
            onDismiss = { navigator.popBackStack() },
            title = rememberLocalizedTextRes(WalletTextRes.menu_headline),
            showClose = true,
        )
        // CustomerInfo is built from firstName alone, so a null firstName means no name heading.
        // isInternalBuild is true for every environment other than PRODUCTION. canLogout is false,
        // so a logged-in user with a working login sees no primary button here. The account entry
        // calls onShowAccount, which fetches the account admin URL.
        MenuScreenContent(
            state = uiState.loginState,
            customerInfo = uiState.loginState.firstName?.let { CustomerInfo(firstName = it) },
            onClickAppSettings = {
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                )
            },
            onClickDeleteClick = viewModel::onShowAccount,
            onClickIntern = { showDebugDialog = true },
            onClickLegalInformation = {
                navigator.navigate(RootTrackingConsentScreenDestination(TrackingConsentScreenNavArgs(isFromSplashScreen = false)))
            },
            onCLickLogin = viewModel::onLogin,
            onCLickLogout = {},
            onClickVersion = {},
            modifier = Modifier.fillMaxSize(),
            configProvider = configProvider,
            canLogout = false,
            isInternalBuild = configProvider.getEnvironment() != Environment.PRODUCTION,
            showMenuTabIndicator = uiState.isLoadingAccountUrl,
        )
    }
}

/** Menu entries; which are shown depends on the login and the build. */
@Composable
internal fun MenuScreenContent(
    state: LoginState,
    customerInfo: CustomerInfo?,
    onClickAppSettings: () -> Unit,
    onClickDeleteClick: () -> Unit,
    onClickIntern: () -> Unit,
    onClickLegalInformation: () -> Unit,
    onCLickLogin: () -> Unit,
    onCLickLogout: () -> Unit,
    onClickVersion: () -> Unit,
    modifier: Modifier = Modifier,
    configProvider: WalletUIConfigProvider,
    canLogout: Boolean,
    isInternalBuild: Boolean,
    showMenuTabIndicator: Boolean,
) {
    // verticalScroll comes before padding, so the padding scrolls along with the entries instead
    // of staying fixed at the edges.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(LocalAppSizes.current.default),
    ) {
        // The name heading and its spacer appear only when customerInfo and its fullName are both
        // non-null.
        customerInfo?.fullName()?.let {
            WalletText(text = it, style = LocalAppTypography.current.h2)
            VerticalSpacer(LocalAppSizes.current.default)
        }
        // This condition is the exact opposite of the one for the login button below, so a user
        // gets either the account entry or the login button, never both.
        if (state.isLoggedIn() && !state.isLoginBroken()) {
            MenuEntry(rememberLocalizedTextRes(WalletTextRes.menu_action_show_account), onClickDeleteClick)
        }
        // Tracking consent and app settings are shown in every login state and every build.
        MenuEntry(rememberLocalizedTextRes(WalletTextRes.menu_action_tracking_consent), onClickLegalInformation)
        MenuEntry(rememberLocalizedTextRes(WalletTextRes.menu_action_push_settings), onClickAppSettings)
        // The Debug label is a fixed string, not a localized resource, and is shown only in
        // non-production builds.
        if (isInternalBuild) {
            MenuEntry("Debug", onClickIntern)
        }
        VerticalSpacer(LocalAppSizes.current.big)
        // A broken login counts as logged out. For example, isLoggedIn true with isLoginBroken
        // true gives the login button and hides the account entry.
        if (!state.isLoggedIn() || state.isLoginBroken()) {
            WalletPrimaryButton(
                text = rememberLocalizedTextRes(WalletTextRes.menu_button_login),
                onClick = onCLickLogin,
                modifier = Modifier.fillMaxWidth(),
            )
        } else if (canLogout) {
            // Drawn only when canLogout is true; showMenuTabIndicator then turns the button into a
            // loading button.
            WalletPrimaryButton(
                text = rememberLocalizedTextRes(WalletTextRes.menu_button_logout),
                onClick = onCLickLogout,
                isLoading = showMenuTabIndicator,
                modifier = Modifier.fillMaxWidth(),
            )
        }
        VerticalSpacer(LocalAppSizes.current.default)
        // The version name is followed by the version code in parentheses. Tapping it calls
        // onClickVersion, which MenuScreen passes as a no-op.
        WalletText(
            text = "${configProvider.getVersionName()} (${configProvider.getVersionCode()})",
            style = LocalAppTypography.current.bodySmall,
            modifier = Modifier.clickable(onClick = onClickVersion),
        )
    }
}

/**
 * One full-width menu row showing a text label.
 */
@Composable
private fun MenuEntry(text: String, onClick: () -> Unit) {
    // Padding comes after clickable, so the touch area and ripple cover the vertical padding as
    // well as the text.
    WalletText(
        text = text,
        style = LocalAppTypography.current.bodyLarge,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = LocalAppSizes.current.default),
    )
}
