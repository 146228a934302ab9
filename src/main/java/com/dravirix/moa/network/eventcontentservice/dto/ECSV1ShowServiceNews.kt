/*
 * Service news kinds, cancelled or relocated, with their wire names; toString returns the wire
 * value rather than the constant's name.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ECSV1ShowServiceNews(val value: String) {
    @SerialName(value = "cancelled") cancelled("cancelled"),
    @SerialName(value = "relocated") relocated("relocated");

    override fun toString(): String = value
}
