/*
 * Shows the login entry screen and connects it to the activity-scoped WalletAppViewModel.
 * LoginScreen collects the view model's loading flag as lifecycle-aware state and passes it, with
 * callbacks, to the stateless LoginContent. The login button calls doLogin on the view model, and
 * the screen pops itself when the view model emits onLoginCompleted. System back and the toolbar
 * close button both report a cancel to the view model, with the nav arg's
 * setAppStartupToFinishOnCancel flag, before popping. The previews render LoginContent alone at
 * fixed sizes, in idle and loading states.
 */
package com.dravirix.moa.walletui.ui.screens.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.ui.utils.collectLatestLifecycleAware
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.BackPressHandler
import com.dravirix.moa.walletui.ui.common.buttons.WalletButtonWhite
import com.dravirix.moa.walletui.ui.common.edgetoedge.navigationBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.edgetoedge.statusBarEdgeToEdge
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.statusbar.AdaptStatusBarTextColor
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.dialog.ToolBarCloseRight
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppTypography
import com.dravirix.moa.walletui.wallet.WalletAppViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.viewmodel.koinActivityViewModel

/**
 * Gets the view model through koinActivityViewModel by default, so it shares one instance with
 * other screens in the same activity, including the loading flag and the completion event.
 */
@Composable
fun LoginScreen(
    navigator: DestinationsNavigator,
    navArgs: LoginNavArgs,
    walletAppViewModel: WalletAppViewModel = koinActivityViewModel(),
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. Reading
    // .value below makes LoginContent recompose whenever the loading flag changes.
    val isLoadingLoginData = walletAppViewModel.isLoadingLoginData.collectAsStateWithLifecycle()
    // Handles system back: reports the cancel to the view model first, then pops, so the cancel is
    // sent even though the screen is leaving.
    BackPressHandler {
        walletAppViewModel.loginScreenCanceled(navArgs.setAppStartupToFinishOnCancel)
        navigator.popBackStack()
    }

    // Read during composition because the LaunchedEffect block is not composable and cannot read
    // the CompositionLocal itself.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Leave the screen once the login has completed
    LaunchedEffect(Unit) {
        // With the Unit key, the collector starts once when the screen enters composition and is
        // cancelled when it leaves. Each completion event pops the back stack once, and the helper
        // ties collection to lifecycleOwner.
        walletAppViewModel.onLoginCompleted.collectLatestLifecycleAware(lifecycleOwner) {
            navigator.popBackStack()
        }
    }
    AdaptStatusBarTextColor(localAppColorScheme.current.accent)
    // When wasIntentional is true, the cancel is reported to the view model and then the stack is
    // popped. When it is false, the screen only pops and no cancel is reported.
    LoginContent(
        onNavigateBack = { wasIntentional ->
            if (wasIntentional) {
                walletAppViewModel.loginScreenCanceled(navArgs.setAppStartupToFinishOnCancel)
            }
            navigator.popBackStack()
        },
        doLogin = {
            walletAppViewModel.doLogin()
        },
        isLoadingLoginData = isLoadingLoginData.value
    )
}

/**
 * Holds no state and talks to no view model; everything comes in through parameters, so the
 * previews can render it directly.
 */
@Composable
internal fun LoginContent(
    onNavigateBack: (wasIntentional: Boolean) -> Unit,
    doLogin: () -> Unit,
    isLoadingLoginData: Boolean
) {
    // Both the top bar and the body use the accent colour, so the toolbar and the content show one
    // unbroken background.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column(
                modifier = Modifier
                    .background(localAppColorScheme.current.accent)
                    .fillMaxWidth()
                    .statusBarEdgeToEdge()
            ) {
                // Closing with this button always counts as intentional, so it takes the cancel
                // path in onNavigateBack.
                ToolBarCloseRight(
                    backgroundColor = localAppColorScheme.current.accent,
                    onClose = { onNavigateBack(true) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .background(localAppColorScheme.current.accent)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(localAppSizes.current.xl)
                .padding(paddingValues),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // heightIn bounds this spacer between default and twice default, however much space
            // its weight would give it.
            Spacer(
                modifier = Modifier
                    .weight(0.6f)
                    .heightIn(
                        min = localAppSizes.current.default,
                        max = localAppSizes.current.default * 2f
                    )
            )
            // A null contentDescription makes the logo decorative, so accessibility services skip
            // it.
            Image(
                modifier = Modifier.fillMaxWidth(),
                painter = painterResource(R.drawable.doubleembleme_logo),
                contentDescription = null
            )

            // The gap between logo and headline may grow up to logoScreenVSpacing but never falls
            // below default.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(
                        min = localAppSizes.current.default,
                        max = localAppSizes.current.logoScreenVSpacing
                    )
            )

            WalletText(
                modifier = Modifier
                    .fillMaxWidth(),
                text = rememberLocalizedTextRes(WalletTextRes.welcome_screen_general_headline),
                style = localAppTypography.current.h2,
                color = localAppColorScheme.current.foreground,
                textAlign = TextAlign.Center
            )

            // Uses a smaller weight than the spacer above it, with the same height bounds.
            Spacer(
                modifier = Modifier
                    .weight(0.8f)
                    .heightIn(
                        min = localAppSizes.current.default,
                        max = localAppSizes.current.logoScreenVSpacing
                    )
            )

            // The hint and the button are grouped under a fixed spacedBy gap, so the weighted
            // spacers never pull them apart.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(localAppSizes.current.large),
            ) {
                WalletText(
                    modifier = Modifier.fillMaxWidth(),
                    text = rememberLocalizedTextRes(WalletTextRes.welcome_screen_general_access_hint_small),
                    style = localAppTypography.current.bodyMedium,
                    color = localAppColorScheme.current.foreground,
                    textAlign = TextAlign.Center
                )

                // The inset is four times default on each side; with a default of 8.dp, for
                // example, the button sits 32.dp in from each edge. isLoading mirrors the view
                // model's flag while a login is being prepared.
                WalletButtonWhite(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = localAppSizes.current.default * 4f,
                            end = localAppSizes.current.default * 4f
                        ),
                    text = rememberLocalizedTextRes(WalletTextRes.welcome_screen_general_login_register),
                    onClick = { doLogin() },
                    isLoading = isLoadingLoginData
                )
            }

            // Bottom spacer with larger bounds than the others (two to six times default), keeping
            // room below the button at the end of the scrolling column.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(
                        min = localAppSizes.current.default * 2f,
                        max = localAppSizes.current.default * 6f
                    )
                    .navigationBarEdgeToEdge()
            )
        }
    }
}

/**
 * Renders the idle state at 320 by 480 dp, with all callbacks as no-ops.
 */
@Preview(showBackground = true, backgroundColor = 0xFFE2F4FF, widthDp = 320, heightDp = 480)
@Composable
fun LoginScreenPreview() {
    DynamicWalletAppTheme {
        LoginContent(
            onNavigateBack = {},
            doLogin = {},
            isLoadingLoginData = false
        )
    }
}

/**
 * Same size as the idle preview but with isLoadingLoginData set to true, to show the button's
 * loading look.
 */
@Preview(showBackground = true, backgroundColor = 0xFFE2F4FF, widthDp = 320, heightDp = 480)
@Composable
fun LoginScreenPreview_Loading() {
    DynamicWalletAppTheme {
        LoginContent(
            onNavigateBack = {},
            doLogin = {},
            isLoadingLoginData = true
        )
    }
}

/**
 * Only 200 dp tall, shorter than the content, so it shows how the scroll and the spacers' minimum
 * heights behave on a small screen.
 */
@Preview(showBackground = true, backgroundColor = 0xFFE2F4FF, widthDp = 320, heightDp = 200)
@Composable
fun LoginScreenSmallPreview() {
    DynamicWalletAppTheme {
        LoginContent(
            onNavigateBack = {},
            doLogin = {},
            isLoadingLoginData = false
        )
    }
}
