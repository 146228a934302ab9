package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * One page of a swim lane's items. nextOffset is null on the last page.
 */
@Serializable
data class ESV1ExperienceDTO(
    val id: String? = null,
    val items: List<ESV1ExperienceItemDTO> = emptyList(),
    val nextOffset: Int? = null,
    val metadata: ESV1ExperienceMetadataDTO? = null,
)
