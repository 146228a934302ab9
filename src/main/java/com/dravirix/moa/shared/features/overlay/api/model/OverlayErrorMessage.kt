/*
 * Single-constant enum that can be used wherever an SDKErrorMessage is expected.
 */
package com.dravirix.moa.shared.features.overlay.api.model

import com.dravirix.moa.core.api.error.SDKErrorMessage

enum class OverlayErrorMessage : SDKErrorMessage {
    OVERLAY_NOT_FOUND
}
