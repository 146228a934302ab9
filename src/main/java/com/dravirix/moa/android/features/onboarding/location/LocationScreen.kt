/*
 * Hosts the onboarding location step as a Compose screen that draws whatever the view model's
 * state asks for and sends every user action back to the view model. Each "use current location"
 * click reads the live permission, location-service and rationale state from the Context. It
 * passes them to a view model callback, whose Boolean answer decides whether the coarse-location
 * request is launched. The launcher's result returns to the view model together with freshly read
 * service and rationale state. Dialog visibility and the continue signal are flags in that state:
 * the screen only reflects them and calls the matching hide or handled methods.
 */
package com.dravirix.moa.android.features.onboarding.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.common.permission.SystemSettingsHelper
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.dialog.DialogType
import com.dravirix.moa.android.core.ui.composables.dialog.EDSAppDialogView
import com.dravirix.moa.android.core.ui.extensions.getActivity
import com.dravirix.moa.android.features.onboarding.location.choosecities.ChooseCitiesScreen
import com.dravirix.moa.android.features.onboarding.location.personallocation.ui.PersonalLocationScreen
import org.koin.compose.viewmodel.koinViewModel

/**
 * Location screen
 * - Shows either the Choose Cities screen or the Personal Location screen depending on the current screen content
 * - Handles permission, location-services, save-failed and fetch-failed dialogs
 */
@Composable
internal fun LocationScreen(
    onContinue: () -> Unit,
    onChooseCityManually: () -> Unit = {},
    modifier: Modifier = Modifier,
    viewModel: LocationScreenViewModel = koinViewModel(),
) {

    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the whole screen, including every dialog check below.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    val context = LocalContext.current

    // The launcher is registered once per composition and remembered, so both sub-screens share
    // it. Service state and rationale are read again inside the result callback, so the view model
    // sees them as they are after the user answered the system dialog, not as they were before it
    // opened.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        viewModel.handleLocationPermissionResult(
            isGranted = isGranted,
            isLocationEnabled = isLocationEnabled(context),
            shouldShowPermissionRationale = shouldShowLocationPermissionRationale(context),
        )
    }

    // Continue once the view model signals it, marking the signal as handled first
    LaunchedEffect(uiState.shouldContinue) {
        // The effect also reruns when the flag turns back to false after being handled, so this
        // check keeps that second run from calling onContinue again.
        if (uiState.shouldContinue) {
            viewModel.onContinueHandled()
            onContinue()
        }
    }

    // Sync the Choose Cities current-location selection with the actual permission/service state
    // whenever the sub-screen becomes visible.
    LaunchedEffect(uiState.screenContent) {
        // Because the effect is keyed on screenContent, the sync runs on first composition and on
        // each switch of sub-screen. It does not run when the app merely resumes with the same
        // content shown.
        if (uiState.screenContent == LocationScreenContent.CHOOSE_CITIES) {
            viewModel.syncChooseCitiesCurrentLocationSelection(
                isPermissionGranted = context.hasLocationPermission(),
                isLocationEnabled = isLocationEnabled(context),
            )
        }
    }

    // Both sub-screens get the same modifier, and both use isSubmitting as their busy indicator.
    when (uiState.screenContent) {
        LocationScreenContent.CHOOSE_CITIES -> ChooseCitiesScreen(
            uiState = uiState.chooseCitiesUiState,
            isCurrentLocationSelected = uiState.isCurrentLocationSelected,
            isSubmitting = uiState.isSubmitting,
            onScreenViewed = viewModel::trackChooseCitiesScreenView,
            onCurrentLocationClicked = {
                viewModel.trackChooseCitiesUseCurrentLocationClick()
                requestLocationPermission(
                    context = context,
                    permissionLauncher = permissionLauncher,
                    onPermissionCheck = viewModel::onChooseCitiesCurrentLocationToggled,
                )
            },
            onCityToggled = { cityId ->
                viewModel.trackChooseCitiesCityClick()
                viewModel.onCityToggled(cityId)
            },
            onContinueClicked = {
                viewModel.onContinueFromChooseCitiesClicked(
                    isLocationEnabled = isLocationEnabled(context),
                )
            },
            onRetryLoadCities = viewModel::onRetryLoadCities,
            modifier = modifier,
        )

        // Clicking "choose city" tracks the click, then hands navigation to the caller's
        // onChooseCityManually, and only afterwards tells the view model.
        LocationScreenContent.PERSONAL_LOCATION -> PersonalLocationScreen(
            isLoading = uiState.isSubmitting,
            onScreenViewed = viewModel::trackPersonalLocationScreenView,
            onUseLocationClicked = {
                viewModel.trackPersonalLocationUseCurrentLocationClick()
                requestLocationPermission(
                    context = context,
                    permissionLauncher = permissionLauncher,
                    onPermissionCheck = viewModel::onUseCurrentLocationFromPersonalLocationScreen,
                )
            },
            onChooseCity = {
                viewModel.trackPersonalLocationChooseCityClick()
                onChooseCityManually()
                viewModel.onChooseCityClicked()
            },
            modifier = modifier,
        )
    }

    // Each dialog depends on its own flag, so more than one can be composed at the same time.
    // Dismissing this dialog and pressing its action both hide it; the action also opens the app's
    // system settings page.
    if (uiState.isPermissionDeniedDialogVisible) {
        EDSAppDialogView(
            onDismissRequest = viewModel::hideLocationPermissionDeniedDialog,
            title = TextRes.Onboarding.LOCATION_PERMISSION_DISABLED_ALERT_TITLE.asTranslatable(),
            description = TextRes.Onboarding.LOCATION_PERMISSION_DISABLED_ALERT_TEXT.asTranslatable(),
            dialogType = DialogType.WARNING,
            actionButtonText = TextRes.Onboarding.OPEN_SETTINGS_BUTTON_TITLE.asTranslatable(),
            onActionButtonClicked = {
                viewModel.hideLocationPermissionDeniedDialog()
                context.startActivity(SystemSettingsHelper.getAppSystemSettingsIntent(context))
            },
            actionButtonClickLabel = TextRes.Onboarding.OPEN_SETTINGS_BUTTON_TITLE.asTranslatable(),
        )
    }

    // This dialog works like the permission dialog above, except that its action opens the device
    // location settings instead of the app settings.
    if (uiState.isServicesDisabledDialogVisible) {
        EDSAppDialogView(
            onDismissRequest = viewModel::hideLocationServicesDisabledDialog,
            title = TextRes.Onboarding.LOCATION_GPS_DISABLED_ALERT_TITLE.asTranslatable(),
            description = TextRes.Onboarding.LOCATION_GPS_DISABLED_ALERT_TEXT.asTranslatable(),
            dialogType = DialogType.WARNING,
            actionButtonText = TextRes.Onboarding.LOCATION_GPS_DISABLED_ALERT_OPEN_SETTINGS.asTranslatable(),
            onActionButtonClicked = {
                viewModel.hideLocationServicesDisabledDialog()
                context.startActivity(SystemSettingsHelper.getLocationSettingsIntent(context))
            },
            actionButtonClickLabel = TextRes.Onboarding.LOCATION_GPS_DISABLED_ALERT_OPEN_SETTINGS.asTranslatable(),
        )
    }

    // The retry action calls onRetrySubmitClicked directly and does not hide the dialog first.
    // This differs from the two warning dialogs above; only dismissal calls
    // hideLocationSaveFailedDialog.
    if (uiState.isSaveFailedDialogVisible) {
        EDSAppDialogView(
            onDismissRequest = viewModel::hideLocationSaveFailedDialog,
            title = TextRes.Onboarding.LOCATION_FAILED_ALERT_TITLE.asTranslatable(),
            description = TextRes.Onboarding.LOCATION_FAILED_ALERT_TEXT.asTranslatable(),
            dialogType = DialogType.ERROR,
            actionButtonText = TextRes.Onboarding.LOCATION_FAILED_ALERT_RETRY.asTranslatable(),
            onActionButtonClicked = viewModel::onRetrySubmitClicked,
            actionButtonClickLabel = TextRes.Onboarding.LOCATION_FAILED_ALERT_RETRY.asTranslatable(),
        )
    }

    // This dialog has only a cancel button, and both dismissal and that button go to the same
    // handler. The button's text and its accessibility label follow
    // shouldOpenChooseCitiesAfterLocationFetchFailure.
    if (uiState.isFetchFailedDialogVisible) {
        EDSAppDialogView(
            onDismissRequest = viewModel::onLocationFetchFailedDialogHandled,
            onCancelButtonClicked = viewModel::onLocationFetchFailedDialogHandled,
            title = TextRes.Onboarding.LOCATION_FETCH_FAILED_ALERT_TITLE.asTranslatable(),
            description = TextRes.Onboarding.LOCATION_FETCH_FAILED_ALERT_TEXT.asTranslatable(),
            dialogType = DialogType.INFO,
            cancelButtonText = if (uiState.shouldOpenChooseCitiesAfterLocationFetchFailure) {
                // When shouldOpenChooseCitiesAfterLocationFetchFailure is true, the button is
                // labelled for choosing cities; otherwise it is a plain close button.
                TextRes.Onboarding.CHOOSE_CITIES_BUTTON_TITLE.asTranslatable()
            } else {
                TextRes.Button.CLOSE_MODAL.asTranslatable()
            },
            cancelButtonClickLabel = if (uiState.shouldOpenChooseCitiesAfterLocationFetchFailure) {
                TextRes.Onboarding.CHOOSE_CITIES_BUTTON_TITLE.asTranslatable()
            } else {
                TextRes.Button.CLOSE_MODAL.asTranslatable()
            },
        )
    }
}

/**
 * Lets the callback decide, from the current permission and location-services state,
 * whether the coarse location permission request should be launched.
 */
private fun requestLocationPermission(
    context: Context,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onPermissionCheck: (isLocationPermissionGranted: Boolean, isLocationServicesEnabled: Boolean, shouldShowPermissionRationale: Boolean) -> Boolean,
) {
    // All three values are read at click time, so they match what the user sees now rather than
    // any cached state.
    val isPermissionGranted = context.hasLocationPermission()
    val isLocationServicesGranted = isLocationEnabled(context)
    // The callback receives granted, services-enabled and rationale, in that order, and may change
    // view model state as a side effect. For example, if it returns false, no system permission
    // dialog appears, and only what the callback itself did takes effect.
    val shouldContinueWithPermissionRequest = onPermissionCheck(
        isPermissionGranted,
        isLocationServicesGranted,
        shouldShowLocationPermissionRationale(context),
    )

    if (shouldContinueWithPermissionRequest) {
        // Only coarse location is requested, and the answer arrives in the launcher callback set
        // up in LocationScreen.
        permissionLauncher.launch(
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }
}

/**
 * Checks whether the user already granted coarse location permission.
 */
private fun Context.hasLocationPermission(): Boolean {
    // Any result other than PERMISSION_GRANTED, including a denial, yields false.
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Returns whether a permission rationale should be shown before re-requesting coarse location.
 */
private fun shouldShowLocationPermissionRationale(context: Context): Boolean {
    // A Context that does not resolve to an Activity gives false, so the view model treats that
    // case as "no rationale needed".
    val activity = context.getActivity() ?: return false

    // On Android this returns true only after an earlier denial where the user did not choose
    // "don't ask again". It is false both before the first request and after a permanent denial.
    return ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )
}

/**
 * Checks whether the device location services are enabled at system level.
 */
private fun isLocationEnabled(context: Context): Boolean {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    // LocationManagerCompat reports the system-wide location toggle across API levels, independent
    // of whether this app holds the permission.
    return LocationManagerCompat.isLocationEnabled(locationManager)
}
