/*
 * Serializable personalization record of the order ticket service. Every field is optional with a
 * null default, so missing keys decode to null; gender is the only enum.
 */
package com.dravirix.moa.wallet.generated.orderticket

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OTV1PersonalizationData(
    val firstName: String? = null,
    val lastName: String? = null,
    val salutation: String? = null,
    val title: String? = null,
    val street: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val poBox: String? = null,
    val poBoxZip: String? = null,
    val stateAbbreviation: String? = null,
    val countryCode: String? = null,
    val gender: Gender? = null,
    val dateOfBirth: String? = null,
    val idCardNumber: String? = null,
    val nationality: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobilePhone: String? = null,
    val fax: String? = null,
    val cpfBrazil: String? = null,
    val fiscalCode: String? = null,
) {
    @Serializable
    enum class Gender(val value: String) {
        @SerialName("male") MALE("male"),
        @SerialName("female") FEMALE("female"),
        @SerialName("diverse") DIVERSE("diverse"),
    }
}
