/*
 * News types known to the client, serialized by their SerialName; toString returns that same wire
 * value.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ECSV1ArtistNewsType(val value: String) {
    @SerialName(value = "mag2") mag2("mag2");

    override fun toString(): String = value
}
