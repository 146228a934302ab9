package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.Serializable

/**
 * Variations of a info box layout
 *
 * Values: STAR,LOCATION,NONE
 */
@Serializable
enum class EFV2SwimGroupLayoutVariationDTO(val value: kotlin.String) {

    STAR("STAR"),
    LOCATION("LOCATION"),
    NONE("NONE");

    /**
     * encode depends on this override, so "$data" yields the wire value; for example, LOCATION
     * encodes to "LOCATION".
     */
    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Converts the provided [data] to a [kotlin.String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is EFV2SwimGroupLayoutVariationDTO) "$data" else null

        /**
         * Returns a valid [EFV2SwimGroupLayoutVariationDTO] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): EFV2SwimGroupLayoutVariationDTO? {
            if (data != null) {
                // Both sides are lowercased, so matching ignores case: "star" and "Star" both
                // decode to STAR.
                val data2 = data.toString().lowercase()
                for (dto in EFV2SwimGroupLayoutVariationDTO.values()) {
                    // An enum instance that is passed in comes back as itself.
                    if (data == dto) {
                        return dto
                    }
                    val dto2 = dto.toString().lowercase()
                    if (data2 == dto2) {
                        return dto
                    }
                }
            }
            // Null input and unmatched values return null rather than throwing.
            return null
        }
    }
}
