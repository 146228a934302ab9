/*
 * Enum of four customer offer sort orders, by creation or event date, ascending or descending;
 * each camel-case value is the serialized name, the toString result and what encode returns.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

enum class ROCustomerOfferSortDTO(val value: String) {

    @SerialName(value = "createdAtAsc")
    CREATED_AT_ASC("createdAtAsc"),

    @SerialName(value = "createdAtDesc")
    CREATED_AT_DESC("createdAtDesc"),

    @SerialName(value = "eventDateAsc")
    EVENT_DATE_ASC("eventDateAsc"),

    @SerialName(value = "eventDateDesc")
    EVENT_DATE_DESC("eventDateDesc");

    override fun toString(): String = value

    companion object {
        /**
         * Returns null for anything but this enum, including a raw string such as "createdAtAsc".
         */
        fun encode(data : Any?) : String? {
            return when(data) {
                is ROCustomerOfferSortDTO -> "${data.value}"
                else -> null
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun decode(data : Any?) : ROCustomerOfferSortDTO? {
            data ?: return null
            // Lowercasing both sides lets "CREATEDATDESC" match CREATED_AT_DESC, since toString
            // gives "createdAtDesc".
            val normalizedEnumValue = data.toString().lowercase()
            return values().firstOrNull { value ->
                data == value || normalizedEnumValue == "${value}".lowercase()
            }
        }
    }
}
