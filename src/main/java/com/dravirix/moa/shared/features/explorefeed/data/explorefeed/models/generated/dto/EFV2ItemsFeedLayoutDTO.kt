/*
 * Serializable layout choice for a feed: a layout type plus an optional variation defaulting to
 * null.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class EFV2ItemsFeedLayoutDTO(
    val layoutType: EFV2ItemsFeedLayoutTypeDTO,
    val variation: String? = null
)
