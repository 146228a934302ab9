package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Where a tap leads: an event series page (uuid, context), a seasonal campaign or an external url.
 */
@Serializable
data class ESV1TargetDTO(
    val type: String? = null,
    val uuid: String? = null,
    val context: String? = null,
    val campaignSeason: String? = null,
    val url: String? = null,
)
