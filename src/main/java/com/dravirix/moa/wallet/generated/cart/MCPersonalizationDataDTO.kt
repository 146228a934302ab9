/*
 * Serializable personalization fields for the cart; every field is an optional string defaulting
 * to null, so absent JSON keys decode without error.
 */
package com.dravirix.moa.wallet.generated.cart

import kotlinx.serialization.Serializable

@Serializable
data class MCPersonalizationDataDTO(
    val firstName: String? = null,
    val lastName: String? = null,
    val salutation: String? = null,
    val title: String? = null,
    val street: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val countryCode: String? = null,
    val birthday: String? = null,
    val email: String? = null,
)
