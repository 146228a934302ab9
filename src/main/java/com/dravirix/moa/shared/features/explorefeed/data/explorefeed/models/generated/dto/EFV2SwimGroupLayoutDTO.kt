package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.Serializable

/**
 * Layout details of a swim group, determining info box appearance and stylets
 */
@Serializable
data class EFV2SwimGroupLayoutDTO (
    /* Layout type for the info box of a swim group */
    val layoutType: EFV2SwimGroupLayoutTypeDTO,
    /* Variations of a info box layout */
    val variation: EFV2SwimGroupLayoutVariationDTO? = null
)
