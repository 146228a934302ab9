/*
 * One V2 explore feed page as serialized: id and swimGroups are required, while experiment and
 * nextOffset are null when absent. The cached merge clears nextOffset.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV2FeedDTO(
    @SerialName("id")
    val id: String,
    @SerialName("swimGroups")
    val swimGroups: List<EFV2SwimGroupDTO>,
    @SerialName("experiment")
    val experiment: EFV2ExperimentDTO? = null,
    @SerialName("nextOffset")
    val nextOffset: Int? = null,
)
