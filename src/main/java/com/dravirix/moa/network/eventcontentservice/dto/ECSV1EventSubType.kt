/*
 * Event sub types with their wire names. toString returns the wire name, for example
 * non_timed_with_venue for nonTimedWithVenue.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ECSV1EventSubType(val value: String) {
    @SerialName(value = "default") default("default"),
    @SerialName(value = "timed_extra") timedExtra("timed_extra"),
    @SerialName(value = "non_timed_extra") nonTimedExtra("non_timed_extra"),
    @SerialName(value = "non_timed_with_venue") nonTimedWithVenue("non_timed_with_venue");

    override fun toString(): String = value
}
