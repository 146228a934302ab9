/*
 * The outcome of loading a CRM overlay: one to show, none due, or an SDK error.
 */
package com.dravirix.moa.walletui.domain.usecases.crm

import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.walletui.ui.screens.overlay.model.Overlay

sealed interface LoadOverlayResult {
    data class OverlayAvailable(val overlay: Overlay) : LoadOverlayResult

    /**
     * Both callers here handle this case exactly like Error.
     */
    data object NoOverlayAvailable : LoadOverlayResult

    data class Error(val errorMessage: SDKErrorMessage) : LoadOverlayResult
}
