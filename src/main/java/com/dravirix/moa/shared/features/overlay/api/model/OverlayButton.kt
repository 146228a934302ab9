/*
 * Button with a label and an optional in-app link that defaults to null.
 */
package com.dravirix.moa.shared.features.overlay.api.model

data class OverlayButton(
    val text: String,
    val inAppLink: String? = null
)
