/*
 * Serializable delivery metadata of a feed page; both strings default to null.
 */
package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class ESV1ExperienceMetadataDTO(
    val deliveryUuid: String? = null,
    val box: String? = null,
)
