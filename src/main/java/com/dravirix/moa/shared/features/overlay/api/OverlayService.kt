/*
 * Suspending contract that fetches an overlay by a nullable id and returns an optional service
 * result.
 */
package com.dravirix.moa.shared.features.overlay.api

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.shared.features.overlay.api.model.OverlayModel

interface OverlayService {
    suspend fun requestOverlay(id: String?): OptionalServiceResult<OverlayModel>
}
