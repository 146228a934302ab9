/*
 * Runs the onboarding step that asks for notification permission, turning the view model's state
 * into Android actions. PushPermissionScreen collects uiState, and each one-time event in it
 * drives one side effect: the POST_NOTIFICATIONS permission request, opening the system
 * notification settings, or the onContinue callback. Each event is marked consumed after its
 * action. Results go back through onPermissionResult and onOpenSettingsCompleted. The visible UI
 * is a primary button whose click goes to the view model, and a consent dialog shown while
 * showLegacyConsentDialog is true.
 */
package com.dravirix.moa.android.features.onboarding.pushpermission.ui

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.DialogProperties
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel

import com.dravirix.moa.android.core.connect.common.permission.SystemSettingsHelper
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.dialog.DialogType
import com.dravirix.moa.android.core.ui.composables.dialog.EDSAppDialogView
import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEventEffect
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.onboarding.R
import com.dravirix.moa.android.features.onboarding.ui.OnboardingScreenScaffold

@Composable
fun PushPermissionScreen(
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PushPermissionViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Both launchers are registered during composition, before any event can launch them. The
    // granted boolean from the system dialog is passed unchanged to the view model.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onPermissionResult(granted)
    }

    // The activity result is ignored. Any return from the settings screen calls
    // onOpenSettingsCompleted, whatever resultCode comes back.
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onOpenSettingsCompleted()
    }

    // The constant Unit key makes this run once each time the screen enters composition, not on
    // every recomposition, so the view is tracked once per entry.
    LaunchedEffect(Unit) {
        viewModel.trackPushPermissionScreenView()
    }

    state.requestPermissionEvent.OneTimeEventEffect { oneTimeEvent ->
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        oneTimeEvent.onConsumed()
    }
    // onOpenSettingsCompleted is also passed as the failure callback. The view model gets the same
    // signal whether settings were opened and closed or no settings screen could be launched at
    // all.
    state.openSystemSettingsEvent.OneTimeEventEffect { oneTimeEvent ->
        openSystemNotificationSettings(context, settingsLauncher::launch, viewModel::onOpenSettingsCompleted)
        oneTimeEvent.onConsumed()
    }
    // The navigation callback runs before the event is consumed, so the event is cleared only
    // after onContinue has been called.
    state.continueEvent.OneTimeEventEffect { oneTimeEvent ->
        onContinue()
        oneTimeEvent.onConsumed()
    }

    val primaryButtonText = rememberLocalizedTextRes(TextRes.Onboarding.PUSH_BUTTON_CONTINUE)
    PushPermissionContent(
        primaryButtonText = primaryButtonText,
        onPrimaryClick = viewModel::onPrimaryClick,
        modifier = modifier,
    )

    // Back press and outside taps are disabled, so only the dialog's own buttons close it. Both
    // paths read areNotificationsEnabled at the moment of the click, so the view model sees the
    // current system setting.
    if (state.showLegacyConsentDialog) {
        EDSAppDialogView(
            description = TextRes.Onboarding.TICKETONE_PUSH_CONSENT_MESSAGE.asTranslatable(),
            cancelButtonText = TextRes.Onboarding.TICKETONE_PUSH_CONSENT_NO.asTranslatable(),
            cancelButtonClickLabel = TextRes.Onboarding.TICKETONE_PUSH_CONSENT_NO.asTranslatable(),
            actionButtonText = TextRes.Onboarding.TICKETONE_PUSH_CONSENT_YES.asTranslatable(),
            actionButtonClickLabel = TextRes.Onboarding.TICKETONE_PUSH_CONSENT_YES.asTranslatable(),
            title = TextRes.Onboarding.TICKETONE_PUSH_CONSENT_TITLE.asTranslatable(),
            dialogType = DialogType.INFO,
            onDismissRequest = { viewModel.onLegacyConsentDeclined(areNotificationsEnabled(context)) },
            onActionButtonClicked = { viewModel.onLegacyConsentAccepted(areNotificationsEnabled(context)) },
            dialogProperties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
            ),
        )
    }
}

@Composable
internal fun PushPermissionContent(
    primaryButtonText: String,
    onPrimaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The continue button sits in the scaffold's bottom bar and the illustration fills the body.
    // The button reuses its visible text as the accessibility click label.
    OnboardingScreenScaffold(
        modifier = modifier,
        bottomBar = {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = LocalDimens.current.page.padding.xxs)
                    .padding(top = LocalDimens.current.container.padding.md)
                    .padding(bottom = LocalDimens.current.page.padding.sm),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    text = primaryButtonText,
                    onClick = onPrimaryClick,
                    size = ButtonSize.LARGE,
                    modifier = Modifier.fillMaxWidth(),
                    clickLabel = primaryButtonText,
                )
            }
        },
    ) {
        PushPermissionImage()
    }
}

/**
 * Renders the content with fixed English text and a no-op click, so it needs no view model or
 * injected dependencies.
 */
@Composable
@ScreenshotTest
fun Preview_PushPermissionContent() {
    EDSAppTheme(dravirixEncore) {
        PushPermissionContent(
            primaryButtonText = "Continue",
            onPrimaryClick = {},
        )
    }
}

@Composable
internal fun PushPermissionImage(modifier: Modifier = Modifier) {
    // Relies on DeviceType being ordered. Any type below Tablet gets a full-width image with
    // horizontal page padding. Larger devices get a centred square image.
    if (rememberDeviceType() < DeviceType.Tablet) {
        Image(
            painter = painterResource(R.drawable.image_onboarding_notifications),
            contentDescription = null,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = LocalDimens.current.page.padding.xxs),
        )
    } else {
        BoxWithConstraints(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The square takes 70% of the smaller available dimension. For example, 800 by 600 dp
            // of space gives 600 × 0.7 = 420 dp on each side.
            val imageSize = minOf(maxHeight, maxWidth).times(0.7f)
            val sizeModifier = Modifier.size(imageSize)
            Image(
                painter = painterResource(R.drawable.image_onboarding_notifications),
                contentDescription = null,
                modifier = sizeModifier,
            )
        }
    }
}

/**
 * Checks whether the app's notifications are enabled as a whole, which the user can also change
 * outside the runtime permission dialog.
 */
private fun areNotificationsEnabled(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled()

/**
 * First tries the app's notification settings screen. An ActivityNotFoundException falls back to
 * the app's general system settings page, and any other exception goes straight to onFailure.
 * onLaunched is called inside the try blocks, so an exception thrown while launching an intent is
 * caught the same way as one thrown while building it.
 */
private fun openSystemNotificationSettings(
    context: Context,
    onLaunched: (Intent) -> Unit,
    onFailure: () -> Unit,
) {
    try {
        val intent = SystemSettingsHelper.getAppNotificationSettingsIntent(context)
        onLaunched(intent)
    } catch (_: ActivityNotFoundException) {
        try {
            val fallbackIntent = SystemSettingsHelper.getAppSystemSettingsIntent(context)
            onLaunched(fallbackIntent)
        } catch (_: Exception) {
            // Reached when the fallback settings intent also cannot be built or launched. No
            // settings screen opens, and only the failure callback tells the caller.
            onFailure()
        }
    } catch (_: Exception) {
        onFailure()
    }
}
