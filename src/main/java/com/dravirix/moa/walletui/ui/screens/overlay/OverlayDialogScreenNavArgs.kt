package com.dravirix.moa.walletui.ui.screens.overlay

import com.dravirix.moa.walletui.ui.screens.overlay.model.Overlay

/** Either an overlay that is already loaded, or the id of the one to load. */
data class OverlayDialogScreenNavArgs(val overlay: Overlay? = null, val overlayId: String? = null)
