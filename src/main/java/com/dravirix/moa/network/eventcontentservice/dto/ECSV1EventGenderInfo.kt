/*
 * Serializable enum of gender categories whose wire names equal each entry's value. Encode turns
 * an entry into that string, and decode maps input back to an entry while ignoring case.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ECSV1EventGenderInfo(val value: String) {
    @SerialName(value = "Unspecified") unspecified("Unspecified"),
    @SerialName(value = "Male") male("Male"),
    @SerialName(value = "Female") female("Female"),
    @SerialName(value = "Mixed") mixed("Mixed"),
    @SerialName(value = "MenWomen") menWomen("MenWomen");

    override fun toString(): String = value

    companion object {
        fun encode(data: Any?): String? = if (data is ECSV1EventGenderInfo) "$data" else null

        /**
         * Decode returns the same instance when given an entry. Otherwise it returns the first
         * entry whose value equals the input's string form, ignoring case: "MENWOMEN" gives
         * menWomen, and unmatched input gives null.
         */
        fun decode(data: Any?): ECSV1EventGenderInfo? {
            if (data == null) return null
            val normalizedData = "$data".lowercase()
            for (enumValue in entries) {
                if (data === enumValue) {
                    return enumValue
                }
                if (normalizedData == "$enumValue".lowercase()) {
                    return enumValue
                }
            }
            return null
        }
    }
}
