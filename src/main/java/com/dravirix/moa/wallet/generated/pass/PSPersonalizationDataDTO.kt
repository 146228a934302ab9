/*
 * Personalization data from the pass service. All fields are optional strings defaulting to null,
 * and unlike the order ticket record, gender here is a free string rather than an enum.
 */
package com.dravirix.moa.wallet.generated.pass

import kotlinx.serialization.Serializable

@Serializable
data class PSPersonalizationDataDTO(
    val firstName: String? = null,
    val lastName: String? = null,
    val salutation: String? = null,
    val title: String? = null,
    val street: String? = null,
    val zip: String? = null,
    val city: String? = null,
    val state: String? = null,
    val countryCode: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val mobilePhone: String? = null,
)
