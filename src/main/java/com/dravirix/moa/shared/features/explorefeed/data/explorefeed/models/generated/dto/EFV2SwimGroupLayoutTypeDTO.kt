package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.Serializable

/**
 * Layout type for the info box of a swim group
 *
 * Values: GRADIENT_DARKBLUE,LIGHT,PETROLBLUE
 */
@Serializable
enum class EFV2SwimGroupLayoutTypeDTO(val value: kotlin.String) {

    GRADIENT_DARKBLUE("GRADIENT_DARKBLUE"),
    LIGHT("LIGHT"),
    PETROLBLUE("PETROLBLUE");

    /**
     * encode depends on this override, so "$data" yields the wire value; for example, PETROLBLUE
     * encodes to "PETROLBLUE".
     */
    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Converts the provided [data] to a [kotlin.String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is EFV2SwimGroupLayoutTypeDTO) "$data" else null

        /**
         * Returns a valid [EFV2SwimGroupLayoutTypeDTO] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): EFV2SwimGroupLayoutTypeDTO? {
            if (data != null) {
                // Both sides are lowercased, so matching ignores case: "petrolblue" and
                // "PetrolBlue" both decode to PETROLBLUE.
                val data2 = data.toString().lowercase()
                for (dto in EFV2SwimGroupLayoutTypeDTO.values()) {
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
