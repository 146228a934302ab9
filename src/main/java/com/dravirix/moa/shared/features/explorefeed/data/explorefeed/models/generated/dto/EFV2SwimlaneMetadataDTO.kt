/*
 * Serializable swimlane metadata holding its datasource, personalized or editorial, and a tracking
 * identifier; both fields have no defaults, so decoding requires both.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EFV2SwimlaneMetadataDTO(
    @SerialName("datasource")
    val datasource: Datasource,
    @SerialName("trackingId")
    val trackingId: String
) {
    /**
     * Each constant's SerialName equals its value, so the serialized string and value hold the
     * same text.
     */
    @Serializable
    enum class Datasource(val value: String) {
        @SerialName("personalized")
        PERSONALIZED("personalized"),

        @SerialName("editorial")
        EDITORIAL("editorial");

        companion object
    }
}
