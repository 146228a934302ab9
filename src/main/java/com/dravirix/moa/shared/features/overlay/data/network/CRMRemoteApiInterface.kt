/*
 * Declares the contract for loading one overlay by optional id and device token.
 */
package com.dravirix.moa.shared.features.overlay.data.network

import com.dravirix.moa.shared.features.overlay.data.dto.OverlayModelDTO

interface CRMRemoteApiInterface {

    suspend fun loadOverlay(id: String?, deviceToken: String?): Result<OverlayModelDTO?>
}
