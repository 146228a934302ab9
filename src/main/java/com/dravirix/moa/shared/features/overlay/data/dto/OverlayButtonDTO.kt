/*
 * Serializable overlay button: label text and an optional in-app link.
 */
package com.dravirix.moa.shared.features.overlay.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverlayButtonDTO(
    val text: String,
    val inAppLink: String? = null,
)
