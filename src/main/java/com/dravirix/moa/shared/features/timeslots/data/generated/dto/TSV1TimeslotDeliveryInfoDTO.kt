/*
 * Serializable holder of four optional strings; each defaults to null, so decoding accepts input
 * that omits any of them.
 */
package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class TSV1TimeslotDeliveryInfoDTO(
    val iconUrl: String? = null,
    val name: String? = null,
    val description: String? = null,
    val hint: String? = null,
)
