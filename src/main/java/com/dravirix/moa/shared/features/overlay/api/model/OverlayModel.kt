/*
 * Overlay content made of a list of pages plus three optional buttons, each defaulting to null.
 */
package com.dravirix.moa.shared.features.overlay.api.model

data class OverlayModel(
    val pages: List<OverlayPage>,
    val actionButton: OverlayButton? = null,
    val cancelButton: OverlayButton? = null,
    val secondaryButton: OverlayButton? = null
)
