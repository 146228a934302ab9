/*
 * Holds one fixed composable lambda that renders OverlayDialogContent in its error state: no
 * overlay, not loading, the overlay-not-found message as error text, no-op dismiss and link
 * callbacks, and filling the whole available size.
 */
package com.dravirix.moa.walletui.ui.screens.overlay

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.shared.features.overlay.api.model.OverlayErrorMessage
import com.dravirix.moa.walletui.i18n.asTranslatable

object ComposableSingletonsOverlayDialogScreen {

    @JvmField
    val overlayDialogErrorState: @Composable (() -> Unit) = {

            OverlayDialogContent(
                onDismiss = {},
                overlay = null,
                errorTextRes = OverlayErrorMessage.OVERLAY_NOT_FOUND.asTranslatable(),
                onLinkClicked = { it: String? -> },
                isLoading = false,
                modifier = Modifier.fillMaxSize(),
            )

    }
}
