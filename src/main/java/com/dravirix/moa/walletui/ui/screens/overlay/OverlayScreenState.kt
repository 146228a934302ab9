package com.dravirix.moa.walletui.ui.screens.overlay

import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.screens.overlay.model.Overlay
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.consumed

/** The overlay on screen, or why there is none, and the request to close the dialog. */
data class OverlayScreenState(
    val overlay: Overlay? = null,
    val subtitle: WalletTranslatable? = null,
    val isLoading: Boolean = false,
    val shouldCloseDialog: StateEvent = consumed,
)
