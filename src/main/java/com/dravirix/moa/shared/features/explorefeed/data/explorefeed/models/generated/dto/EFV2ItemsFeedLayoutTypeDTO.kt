/*
 * Enumerates the feed layout kinds, each carrying the exact string used on the wire, and turns
 * those strings to and from constants in two ways. The nested Serializer is the one
 * kotlinx.serialization uses: it writes the wire string and maps any unrecognized string to
 * UNKNOWN instead of failing. The companion encode and decode helpers work on untyped values
 * instead, matching without regard to case and returning null when nothing matches.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = EFV2ItemsFeedLayoutTypeDTO.Serializer::class)
enum class EFV2ItemsFeedLayoutTypeDTO(val value: String) {

    POSTERWALL_2_BANNERS("POSTERWALL_2_BANNERS"),
    POSTERWALL_SWIPER("POSTERWALL_SWIPER"),
    PORTRAIT_2_ROWS_BOOKMARK_SWIPER_S("PORTRAIT_2_ROWS_BOOKMARK_SWIPER_S"),
    PORTRAIT_2_ROWS_SWIPER_S("PORTRAIT_2_ROWS_SWIPER_S"),
    PORTRAIT_1_ROW_SWIPER_M("PORTRAIT_1_ROW_SWIPER_M"),
    PORTRAIT_1_ROW_SWIPER_S("PORTRAIT_1_ROW_SWIPER_S"),
    CAMPAIGN_INAPP_BANNER("CAMPAIGN_INAPP_BANNER"),
    LANDSCAPE_2_ROWS_BOOKMARK_SWIPER_XS("LANDSCAPE_2_ROWS_BOOKMARK_SWIPER_XS"),
    LANDSCAPE_2_ROWS_SWIPER_XS("LANDSCAPE_2_ROWS_SWIPER_XS"),
    LANDSCAPE_3_ROWS_SWIPER_XS("LANDSCAPE_3_ROWS_SWIPER_XS"),
    QUICK_ACCESS_TILES("QUICK_ACCESS_TILES"),
    BRAZE_CONTAINER("BRAZE_CONTAINER"),
    UNKNOWN("UNKNOWN");

    /**
     * Returning the wire string here is what encode emits and what decode compares against, so
     * changing it changes both helpers.
     */
    override fun toString(): String = value
    companion object {
        fun encode(data: Any?): String? {
            return when (data) {
                is EFV2ItemsFeedLayoutTypeDTO -> return data.toString()
                else -> null
            }

        }
        /**
         * Example: "posterwall_swiper" lowercases and matches POSTERWALL_SWIPER, and passing the
         * constant itself matches by identity; null or unmatched input yields null, not UNKNOWN.
         */
        fun decode(data: Any?): EFV2ItemsFeedLayoutTypeDTO? {
            val normalizedData = data?.toString()?.lowercase()
            if (normalizedData != null){
                for (value in EFV2ItemsFeedLayoutTypeDTO.values()) {
                if (data === value || normalizedData == (value.toString().lowercase())) {
                    return value
                    }
                }
            }
            return null
        }
    }
    object Serializer : KSerializer<EFV2ItemsFeedLayoutTypeDTO> {
        override val descriptor = PrimitiveSerialDescriptor("EFV2ItemsFeedLayoutTypeDTO", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: EFV2ItemsFeedLayoutTypeDTO) = encoder.encodeString(value.value)
        override fun deserialize(decoder: Decoder): EFV2ItemsFeedLayoutTypeDTO {
            val value = decoder.decodeString()
            // This match is exact and case-sensitive, so "posterwall_swiper" decodes to UNKNOWN
            // here even though decode accepts it.
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
