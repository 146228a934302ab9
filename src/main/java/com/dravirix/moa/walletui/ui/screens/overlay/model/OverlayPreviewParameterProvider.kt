/*
 * Supplies a one-element sequence of sample overlays to Compose previews that take an Overlay
 * parameter, so such a preview renders exactly once.
 */
package com.dravirix.moa.walletui.ui.screens.overlay.model

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/** Preview data: an overlay with every part filled. */
class OverlayPreviewParameterProvider : PreviewParameterProvider<Overlay> {
    /**
     * imageUrl is the only field left null, and contentText carries inline bold markup.
     */
    override val values: Sequence<Overlay> = sequenceOf(
        Overlay(
            title = "Overlay title",
            contentText = "Overlay <b>content</b>",
            imageUrl = null,
            primaryButton = OverlayButton(label = "Open", link = "app://overview"),
        )
    )
}
