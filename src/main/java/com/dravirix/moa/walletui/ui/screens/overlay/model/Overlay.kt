package com.dravirix.moa.walletui.ui.screens.overlay.model

import kotlinx.serialization.Serializable

/**
 * CRM overlay as the dialog shows it: every text is optional, the button only exists when it has
 * a label. Serializable, since it travels as a navigation argument.
 */
@Serializable
data class Overlay(
    val title: String? = null,
    val contentText: String? = null,
    val imageUrl: String? = null,
    val primaryButton: OverlayButton? = null,
)

/** The overlay's call to action: its label and the in-app link that is processed on a tap. */
@Serializable
data class OverlayButton(
    val label: String,
    val link: String,
)
