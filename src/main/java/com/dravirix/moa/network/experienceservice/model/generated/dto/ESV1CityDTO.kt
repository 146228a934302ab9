/*
 * Serializable city reference; id and name both default to null.
 */
package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class ESV1CityDTO(
    val cityId: String? = null,
    val cityName: String? = null,
)
