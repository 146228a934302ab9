/*
 * Asks the overlay service for an overlay, a specific one when an id is given, and sorts the
 * answer into one of three LoadOverlayResult cases for the caller.
 */
package com.dravirix.moa.walletui.domain.usecases.crm

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.shared.features.overlay.api.OverlayService
import com.dravirix.moa.walletui.common.extractSDKExceptionMessage
import com.dravirix.moa.walletui.domain.mapper.toAppModel

class LoadOverlayDataUseCase(
    private val overlayService: OverlayService,
) {
    suspend fun call(overlayId: String? = null): LoadOverlayResult {
        return when (val result = overlayService.requestOverlay(overlayId)) {
            is OptionalServiceResult.Success -> {
                // A success may carry no overlay object; then nothing is mapped and
                // NoOverlayAvailable is returned instead of an error.
                val overlay = result.resultObject?.toAppModel()
                if (overlay != null) {
                    LoadOverlayResult.OverlayAvailable(overlay = overlay)
                } else {
                    LoadOverlayResult.NoOverlayAvailable
                }
            }
            is OptionalServiceResult.Error -> LoadOverlayResult.Error(
                errorMessage = result.sdkException.extractSDKExceptionMessage()
            )
        }
    }
}
