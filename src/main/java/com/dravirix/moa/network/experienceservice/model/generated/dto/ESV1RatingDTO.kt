/*
 * Serializable rating with a Double rating and an Int ratings, both optional.
 */
package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class ESV1RatingDTO(
    val rating: Double? = null,
    val ratings: Int? = null,
)
