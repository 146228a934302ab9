/*
 * Gives each customer offer status the lowercase string it has on the wire, and converts between
 * statuses and those strings. The companion's encode and decode do a loose conversion from any
 * value, while NullableSerializer serializes a status, or null, as a plain nullable string.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Possible customer offer statuses
 *
 * Values: active,scheduled,expired,cancelled,blocked,sold
 */

@Serializable
enum class ROCustomerOfferStatusDTO(val value: String) {
    @SerialName(value = "active") ACTIVE("active"),
    @SerialName(value = "scheduled") SCHEDULED("scheduled"),
    @SerialName(value = "expired") EXPIRED("expired"),
    @SerialName(value = "cancelled") CANCELLED("cancelled"),
    @SerialName(value = "blocked") BLOCKED("blocked"),
    @SerialName(value = "sold") SOLD("sold");

    /**
     * Returns the wire string, so string templates such as the one in encode produce "sold" rather
     * than "SOLD".
     */
    override fun toString(): String = value

    companion object {
        inline fun encode(`data`: Any?): kotlin.String? = if (data is com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferStatusDTO) "$data" else null

        /**
         * Matches the constant itself or its string ignoring case, so "SOLD" or "Sold" gives SOLD;
         * null or an unknown string gives null.
         */
        inline fun decode(`data`: Any?): com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferStatusDTO? = data?.let{val normalizedEnumValue = "$it".lowercase();com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferStatusDTO.values().firstOrNull { value -> it == value || normalizedEnumValue == "$value".lowercase()}}
    }

    object NullableSerializer : KSerializer<com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferStatusDTO?> {
        private val delegate: KSerializer<kotlin.String?> = kotlin.String.serializer().nullable

        override val descriptor: SerialDescriptor = delegate.descriptor

        override fun serialize(encoder: Encoder, value: com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferStatusDTO?) = delegate.serialize(encoder, value?.value)

        override fun deserialize(decoder: Decoder): com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferStatusDTO? {
            val value = delegate.deserialize(decoder)
            // Matching here is exact and case-sensitive, so "Sold" becomes null rather than
            // throwing; a null string also yields null.
            return com.dravirix.moa.wallet.generated.resalecreation.ROCustomerOfferStatusDTO.values().firstOrNull { it.value == value }
        }
    }
}
