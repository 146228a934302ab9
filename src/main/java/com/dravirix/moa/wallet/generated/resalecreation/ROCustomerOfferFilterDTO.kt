/*
 * Enum of the two customer offer filters, each holding the wire string used for serialization,
 * toString and encode; decode maps any object back to a constant.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

enum class ROCustomerOfferFilterDTO(val value: String) {

    @SerialName(value = "current")
    CURRENT("current"),

    @SerialName(value = "past")
    PAST("past");

    override fun toString(): String = value

    companion object {
        fun encode(data : Any?) : String? {
            return when(data) {
                is ROCustomerOfferFilterDTO -> "${data.value}"
                else -> null
            }
        }

        @Suppress("UNCHECKED_CAST")
        fun decode(data : Any?) : ROCustomerOfferFilterDTO? {
            data ?: return null
            val normalizedEnumValue = data.toString().lowercase()
            // Matches either the constant itself or its case-insensitive string form, so
            // decode("PAST") and decode(CURRENT) both succeed; unknown text yields null.
            return values().firstOrNull { value ->
                data == value || normalizedEnumValue == "${value}".lowercase()
            }
        }
    }
}
