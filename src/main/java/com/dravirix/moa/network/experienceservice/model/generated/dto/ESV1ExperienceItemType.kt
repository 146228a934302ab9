/*
 * Item kinds of an experience feed. Each constant's @SerialName is its JSON string, and value
 * repeats it.
 */
package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Since ESV1ExperienceItemDTO.type has no default, a type string not listed here fails decoding of
 * the item.
 */
@Serializable
enum class ESV1ExperienceItemType(val value: String) {
    @SerialName(value = "event") event("event"),
    @SerialName(value = "event_series") eventSeries("event_series"),
    @SerialName(value = "artist") artist("artist"),
    @SerialName(value = "venue") venue("venue"),
    @SerialName(value = "city") city("city"),
    @SerialName(value = "campaign") campaign("campaign");

    /**
     * Prints the wire string: eventSeries gives 'event_series', not the constant name.
     */
    override fun toString(): String = value
}
