/*
 * Enum of the three swimlane content kinds, each serialized as its lowercase wire string, with
 * companion helpers that convert between constants and loosely typed values.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EFV2SwimlaneContentsTypeDTO(val value: String)  {
    @SerialName(value = "feed")
    FEED("feed"),
    @SerialName(value = "component")
    COMPONENT("component"),
    @SerialName(value = "braze")
    BRAZE("braze");

    override fun toString(): String {
         return value
    }

    companion object {
         /**
          * Only enum instances encode, and any other input, including a matching string, yields
          * null.
          */
         fun encode(data: Any?): String? {
            if (data is EFV2SwimlaneContentsTypeDTO) return data.toString()

            return null
        }

        fun decode(data: Any?): EFV2SwimlaneContentsTypeDTO? {
            if (data != null) {
                // Compares lowercased forms, so "FEED" or "Feed" both resolve to FEED.
                val dataStr = data.toString().lowercase()
                for (value in EFV2SwimlaneContentsTypeDTO.values()) {
                    if (data == value) 
                        return value

                    // Case-insensitive match against the serialized value
                    if (dataStr == value.toString().lowercase()) return value
                }
            }

            // Null input or text that matches no constant returns null.
            return null
        }
    }
}
