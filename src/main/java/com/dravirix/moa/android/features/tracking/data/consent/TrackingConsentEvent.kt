package com.dravirix.moa.android.features.tracking.data.consent

/**
 * What the consent layer reports through [TrackingConsentController.events].
 */
sealed interface TrackingConsentEvent {
    data object LayerShown : TrackingConsentEvent

    data object LayerClosed : TrackingConsentEvent

    /** The user made a choice, and it is persisted. */
    data object Consent : TrackingConsentEvent

    data class Error(val message: String) : TrackingConsentEvent
}
