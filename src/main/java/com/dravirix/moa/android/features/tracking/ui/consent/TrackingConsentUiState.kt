/*
 * Consent screen state; closeConsentEvent starts consumed, so nothing closes until invoked.
 */
package com.dravirix.moa.android.features.tracking.ui.consent

import com.dravirix.moa.android.core.ui.composables.onetimeevent.OneTimeEvent

data class TrackingConsentUiState(
    val closeConsentEvent: OneTimeEvent<Unit> = OneTimeEvent.Consumed,
)
