package com.dravirix.moa.android.features.onboarding.pushpermission.ui

import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent

/**
 * The permission flags come from the device at start; each event is handled once by the screen.
 */
data class PushPermissionUiState(
    val isPermissionRequired: Boolean = false,
    val isPermissionGranted: Boolean = false,
    val showLegacyConsentDialog: Boolean = false,
    val requestPermissionEvent: OneTimeEvent<Unit> = OneTimeEvent.Consumed,
    val openSystemSettingsEvent: OneTimeEvent<Unit> = OneTimeEvent.Consumed,
    val continueEvent: OneTimeEvent<Unit> = OneTimeEvent.Consumed,
)
