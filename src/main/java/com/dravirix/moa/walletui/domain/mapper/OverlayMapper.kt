/*
 * Converts an overlay model to the UI Overlay from its first page only, returning null when there
 * are no pages.
 */
package com.dravirix.moa.walletui.domain.mapper

import com.dravirix.moa.shared.features.overlay.api.model.OverlayModel
import com.dravirix.moa.walletui.ui.screens.overlay.model.Overlay
import com.dravirix.moa.walletui.ui.screens.overlay.model.OverlayButton

fun OverlayModel.toAppModel(): Overlay? {
    return pages.firstOrNull()?.let { page ->
        Overlay(
            title = page.headline,
            contentText = page.text,
            imageUrl = page.imageURL,
            primaryButton = actionButton?.text?.let {
                // Built only when the action button has text; a missing link becomes empty.
                OverlayButton(
                    label = it,
                    link = actionButton?.inAppLink.orEmpty()
                )
            }
        )
    }
}
