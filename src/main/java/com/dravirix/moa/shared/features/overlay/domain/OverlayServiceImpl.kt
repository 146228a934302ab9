/*
 * Adapts the overlay repository to the public service, forwarding the id unchanged and converting
 * the repository's Result into an OptionalServiceResult.
 */
package com.dravirix.moa.shared.features.overlay.domain

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.mapToOptionalServiceResult
import com.dravirix.moa.shared.features.overlay.api.OverlayService
import com.dravirix.moa.shared.features.overlay.api.model.OverlayModel

internal class OverlayServiceImpl(private val overlayRepository: OverlayRepository) : OverlayService {
    override suspend fun requestOverlay(id: String?): OptionalServiceResult<OverlayModel> {
        // A null id is passed through; the repository decides its meaning.
        return overlayRepository.fetchOverlay(id).mapToOptionalServiceResult()
    }
}
