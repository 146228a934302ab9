/*
 * Contract for loading an overlay by optional id as a nullable Result.
 */
package com.dravirix.moa.shared.features.overlay.domain

import com.dravirix.moa.shared.features.overlay.api.model.OverlayModel

internal interface OverlayRepository {
    suspend fun fetchOverlay(id: String?): Result<OverlayModel?>
}
