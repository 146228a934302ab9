/*
 * One overlay page whose link, headline, text, image URL and content URL are all nullable and
 * default to null.
 */
package com.dravirix.moa.shared.features.overlay.api.model

data class OverlayPage(
    val inAppLink: String? = null,
    val headline: String? = null,
    val text: String? = null,
    val imageURL: String? = null,
    val contentURL: String? = null
)
