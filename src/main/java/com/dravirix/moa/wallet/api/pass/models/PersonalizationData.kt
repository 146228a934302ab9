/*
 * Holds optional personal details for a ticket holder in an immutable data class. An extension
 * property combines the first and last name into one display name.
 */
package com.dravirix.moa.wallet.api.pass.models

/**
 * Personal data printed on or required for a ticket; every field is optional.
 */
data class PersonalizationData(
    val firstName: String? = null,
    val lastName: String? = null,
    val salutation: String? = null,
    val title: String? = null,
    val street: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val poBox: String? = null,
    val poBoxZip: String? = null,
    val state: String? = null,
    val countryCode: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val idCardNumber: String? = null,
    val nationality: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobilePhone: String? = null,
    val fax: String? = null,
    val cpf: String? = null,
    val fiscalCode: String? = null,
    val company: String? = null,
    val additionalInfo: String? = null,
)

/**
 * Drops null parts and joins the rest with a space, so "Ann" and "Doe" give "Ann Doe" and only
 * "Doe" gives "Doe". It returns null when both are null. Empty strings are kept, so "" and "Doe"
 * give " Doe".
 */
val PersonalizationData.extractedFirstLastName: String?
    get() = listOfNotNull(firstName, lastName).takeIf { it.isNotEmpty() }?.joinToString(" ")
