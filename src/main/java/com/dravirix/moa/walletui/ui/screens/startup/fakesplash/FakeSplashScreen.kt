/*
 * First screen of the app. It draws a centred spinner that animates in and out, and waits for the
 * view model to trigger one of two navigation events. The consent route keeps the splash on the
 * back stack and tells the consent screen it came from here. The overview route removes the
 * splash. Both events share one consume callback, which clears both.
 */
package com.dravirix.moa.walletui.ui.screens.startup.fakesplash

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.ui.screens.startup.trackingconsent.TrackingConsentScreenNavArgs
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.ramcosta.composedestinations.generated.destinations.FakeSplashScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTrackingConsentScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.EventEffect
import org.koin.compose.viewmodel.koinViewModel

/** The first screen of the app: a splash until start-up is done, then consent or overview. */
@Composable
fun FakeSplashScreen(
    navigator: DestinationsNavigator,
    viewModel: FakeSplashScreenViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Navigation happens inside EventEffect, so it runs once for each triggered event and not on
    // every recomposition.
    EventEffect(event = uiState.onShowTrackingConsent, onConsumed = viewModel::onNavigationConsumed) {
        // The splash stays underneath this screen, and isFromSplashScreen tells the consent screen
        // that it was reached from here.
        navigator.navigate(RootTrackingConsentScreenDestination(TrackingConsentScreenNavArgs(isFromSplashScreen = true)))
    }
    EventEffect(event = uiState.onShowOverview, onConsumed = viewModel::onNavigationConsumed) {
        navigator.navigate(OverviewScreenDestination()) {
            // popUpTo with inclusive = true also removes the splash itself, so pressing back on
            // the overview does not return to it.
            popUpTo(FakeSplashScreenDestination) { inclusive = true }
        }
    }
    FakeSplashScreenContent(uiState.showSpinner, Modifier.fillMaxSize())
}

@Composable
internal fun FakeSplashScreenContent(showSpinner: Boolean, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.background(LocalAppColorScheme.current.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The spinner content is composed only while showSpinner is true, and is animated in and
        // out as that value changes.
        AnimatedVisibility(visible = showSpinner, content = ComposableSingletons.spinnerContent)
    }
}

/** Space above the spinner, scaled with the theme's sizes. */
@Composable
internal fun DynamicVerticalSpacer() {
    Spacer(modifier = Modifier.height(LocalAppSizes.current.huge))
}
