/*
 * One serializable overlay page; every field is optional and defaults to null when absent.
 */
package com.dravirix.moa.shared.features.overlay.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverlayPageDTO(
    val headline: String? = null,
    val imageURL: String? = null,
    val text: String? = null,
    val inAppLink: String? = null,
    val contentURL: String? = null,
)
