/*
 * Serializable postal and contact fields of a venue address. Every field defaults to null, so a
 * key missing from the JSON decodes as null instead of failing.
 */
package com.dravirix.moa.network.eventcontentservice.dto

import kotlinx.serialization.Serializable

@Serializable
data class ECSV1VenueAddress(
    val street1: String? = null,
    val street2: String? = null,
    val city: String? = null,
    val zip: String? = null,
    val countryCode: String? = null,
    val poBox: String? = null,
    val poBoxZip: String? = null,
    val phone: String? = null,
    val fax: String? = null,
    val email: String? = null,
    val addendum1: String? = null,
    val addendum2: String? = null,
    val addendum3: String? = null,
)
