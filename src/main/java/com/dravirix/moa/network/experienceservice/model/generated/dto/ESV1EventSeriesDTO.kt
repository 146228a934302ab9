/*
 * Serializable event series reference with optional uuid and name.
 */
package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class ESV1EventSeriesDTO(
    val uuid: String? = null,
    val seriesName: String? = null,
)
