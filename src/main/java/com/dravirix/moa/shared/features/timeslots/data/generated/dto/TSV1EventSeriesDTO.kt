package com.dravirix.moa.shared.features.timeslots.data.generated.dto

import kotlinx.serialization.Serializable

/** An event series as the timeslot API sends it; dates are ISO-8601 instants. */
@Serializable
data class TSV1EventSeriesDTO(
    val id: String,
    val name: String? = null,
    val image: String? = null,
    val feeInfo: TSV1FeeInfoDTO? = null,
    val firstDate: String? = null,
    val lastDate: String? = null,
    val timezone: String? = null,
    val venue: TSV1VenueDTO? = null,
    val marketingLabels: List<TSV1MarketingLabelDTO>? = null,
    val containsNonTimeslotEvents: Boolean = false,
    val events: List<TSV1SeriesEventDTO> = emptyList(),
)
