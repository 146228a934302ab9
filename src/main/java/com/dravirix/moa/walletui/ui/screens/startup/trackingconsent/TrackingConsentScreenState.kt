package com.dravirix.moa.walletui.ui.screens.startup.trackingconsent

import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed

/** The consent choice on screen and where to go once it is saved. */
data class TrackingConsentScreenState(
    val isFunctionalOn: Boolean = false,
    val infoScreen: Boolean = false,
    val isSaving: Boolean = false,
    val nextScreenEvent: StateEvent = consumed,
    val splashNextScreenEvent: StateEvent = consumed,
)
