/*
 * Serializable enum of event sale states, each written on the wire as its value string. Companion
 * helpers turn entries into strings and parse strings back to entries, ignoring case.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ECSV1EventStatus(val value: String) {
    unknown("unknown"),
    canceled("canceled"),
    available("available"),
    undeliverable("undeliverable"),
    @SerialName(value = "sold_out") soldOut("sold_out"),
    @SerialName(value = "no_amount") noAmount("no_amount"),
    @SerialName(value = "before_onsale") beforeOnsale("before_onsale"),
    @SerialName(value = "after_onsale") afterOnsale("after_onsale"),
    @SerialName(value = "only_for_club_member") onlyForClubMember("only_for_club_member"),
    postponed("postponed");

    override fun toString(): String = value

    companion object {
        fun encode(data: Any?): String? = if (data is ECSV1EventStatus) "$data" else null

        fun decode(data: Any?): ECSV1EventStatus? {
            // Null input yields null. Otherwise input such as "SOLD_OUT" lowercases to "sold_out"
            // and matches soldOut.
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
