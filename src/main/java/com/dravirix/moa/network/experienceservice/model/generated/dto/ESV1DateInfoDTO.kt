/*
 * Serializable start date data kept as raw strings; nothing here parses them into date or zone
 * types.
 */
package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class ESV1DateInfoDTO(
    val timeZoneId: String? = null,
    val isoCodeStartDateTimeUTC: String? = null,
    val timezone: String? = null,
)
