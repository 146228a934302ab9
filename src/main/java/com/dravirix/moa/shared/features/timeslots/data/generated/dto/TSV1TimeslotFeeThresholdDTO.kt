/*
 * Serializable holder of two optional Long amounts and an optional Double maxTicketPrice, each
 * defaulting to null when the decoded input omits it.
 */
package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class TSV1TimeslotFeeThresholdDTO(
    val fixAmount: Long? = null,
    val percentAmount: Long? = null,
    val maxTicketPrice: Double? = null,
)
