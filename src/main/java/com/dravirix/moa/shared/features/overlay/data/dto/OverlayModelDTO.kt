/*
 * Serializable overlay: its pages and up to three buttons; absent keys decode as no pages or no
 * button.
 */
package com.dravirix.moa.shared.features.overlay.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverlayModelDTO(
    val pages: List<OverlayPageDTO> = emptyList(),
    val actionButton: OverlayButtonDTO? = null,
    val cancelButton: OverlayButtonDTO? = null,
    val secondaryButton: OverlayButtonDTO? = null,
)
