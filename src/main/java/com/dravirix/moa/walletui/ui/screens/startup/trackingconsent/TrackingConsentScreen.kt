/*
 * Connects the tracking consent view model to a stateless layout. The view model is initialized
 * when the screen enters composition, its state is collected with the lifecycle, and two one-shot
 * events choose the way out. nextScreenEvent pops back to the previous screen;
 * splashNextScreenEvent replaces the start-up screens with the overview. The layout only reports
 * switch changes and button taps, and the switches show whatever the state holds.
 */
package com.dravirix.moa.walletui.ui.screens.startup.trackingconsent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.subviews.SettingSwitchItem
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.ramcosta.composedestinations.generated.destinations.FakeSplashScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.EventEffect
import org.koin.compose.viewmodel.koinViewModel

/**
 * Asks which tracking the user allows. Essential tracking is always on; functional tracking is the
 * choice. Saving goes on to the overview when the screen came from the splash, else back.
 */
@Composable
fun TrackingConsentScreen(
    navigator: DestinationsNavigator,
    viewModel: TrackingConsentScreenViewModel = koinViewModel(),
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // LaunchedEffect(Unit) runs initialize once each time the screen enters composition, not on
    // recompositions; it runs again if the screen leaves and comes back.
    LaunchedEffect(Unit) { viewModel.initialize() }
    // Both events share onNavigationEventConsumed, so that callback has to reset whichever event
    // fired.
    EventEffect(event = uiState.nextScreenEvent, onConsumed = viewModel::onNavigationEventConsumed) {
        navigator.popBackStack()
    }
    EventEffect(event = uiState.splashNextScreenEvent, onConsumed = viewModel::onNavigationEventConsumed) {
        // popUpTo the splash with inclusive = true removes the splash and this consent screen
        // stacked above it, so pressing back on the overview returns to neither.
        navigator.navigate(OverviewScreenDestination()) {
            popUpTo(FakeSplashScreenDestination) { inclusive = true }
        }
    }
    // Accept all first calls setFunctional(true) and only then asks for the save; the other button
    // saves whatever the switch shows. onNoBrowserAvailable is only passed through to both switch
    // items.
    TrackingConsentScreenContent(
        consentFull = uiState.isFunctionalOn,
        isSaving = uiState.isSaving,
        onRemoteTrackingSettingChanged = viewModel::setFunctional,
        onAcceptAllClick = {
            viewModel.setFunctional(true)
            viewModel.saveLastConsentAndProceed()
        },
        onSubmitClick = viewModel::saveLastConsentAndProceed,
        onNoBrowserAvailable = viewModel::onNoBrowserAvailable,
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Stateless: it draws only the values passed in. Its defaults let callers leave out the saving
 * state, the accept-all action and the browser callback.
 */
@Composable
internal fun TrackingConsentScreenContent(
    consentFull: Boolean,
    onRemoteTrackingSettingChanged: (Boolean) -> Unit,
    onSubmitClick: () -> Unit,
    modifier: Modifier = Modifier,
    isSaving: Boolean = false,
    onAcceptAllClick: () -> Unit = {},
    onNoBrowserAvailable: () -> Unit = {},
) {
    // verticalScroll comes before padding, so the padding lies inside the scrolled content and
    // moves with it. The texts can be taller than a small screen.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(LocalAppSizes.current.default),
    ) {
        WalletText(
            text = rememberLocalizedTextRes(WalletTextRes.tracking_consent_main_headline),
            style = LocalAppTypography.current.h1,
        )
        VerticalSpacer(LocalAppSizes.current.default)
        WalletText(
            text = rememberLocalizedTextRes(WalletTextRes.tracking_consent_main_description),
            style = LocalAppTypography.current.bodyMedium,
        )
        VerticalSpacer(LocalAppSizes.current.big)
        // Essential tracking is always checked, disabled and given a no-op change handler, so it
        // can neither be turned off nor report a change.
        SettingSwitchItem(
            checked = true,
            onCheckedChange = {},
            onNoBrowserAvailable = onNoBrowserAvailable,
            text = rememberLocalizedTextRes(WalletTextRes.tracking_consent_essential),
            enabled = false,
            modifier = Modifier.fillMaxWidth(),
        )
        WalletText(
            text = rememberLocalizedTextRes(WalletTextRes.tracking_consent_essential_description),
            style = LocalAppTypography.current.bodyMedium,
        )
        VerticalSpacer(LocalAppSizes.current.default)
        // The functional switch is controlled: it shows consentFull and only reports changes, so
        // it moves only once isFunctionalOn in the state changes.
        SettingSwitchItem(
            checked = consentFull,
            onCheckedChange = onRemoteTrackingSettingChanged,
            onNoBrowserAvailable = onNoBrowserAvailable,
            text = rememberLocalizedTextRes(WalletTextRes.tracking_consent_functional),
            modifier = Modifier.fillMaxWidth(),
        )
        WalletText(
            text = rememberLocalizedTextRes(WalletTextRes.tracking_consent_functional_description),
            style = LocalAppTypography.current.bodyMedium,
        )
        VerticalSpacer(LocalAppSizes.current.big)
        // Both buttons are disabled while isSaving is true, so a second save cannot be requested
        // while one is running.
        WalletPrimaryButton(
            text = rememberLocalizedTextRes(WalletTextRes.tracking_consent_button_all),
            onClick = onAcceptAllClick,
            enabled = !isSaving,
            modifier = Modifier.fillMaxWidth(),
        )
        VerticalSpacer(LocalAppSizes.current.default)
        WalletSecondaryButton(
            text = rememberLocalizedTextRes(WalletTextRes.tracking_consent_button_save_settings),
            onClick = onSubmitClick,
            enabled = !isSaving,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
