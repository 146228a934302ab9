/*
 * Declares the overlay feature's errors; its one case, OverlayNotFound, carries a default
 * overlay-not-found message and is marked as a visible SDK exception.
 */
package com.dravirix.moa.shared.features.overlay.data

import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.core.api.error.VisibleSDKException
import com.dravirix.moa.shared.features.overlay.api.model.OverlayErrorMessage

sealed class OverlayErrors : SDKException() {
    data class OverlayNotFound(
        override val errorMessage: SDKErrorMessage = OverlayErrorMessage.OVERLAY_NOT_FOUND
    ) : OverlayErrors(), VisibleSDKException
}
