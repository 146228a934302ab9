/*
 * Models one search result location for kotlinx serialization, pairing plain strings with nested
 * URL, coordinate and rating objects.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * All properties default to null, so absent JSON keys still decode.
 */
@Serializable
data class SearchLocationDTO(
  val locationId: String? = null,
  val name: String? = null,
  val description: String? = null,
  val city: String? = null,
  val postalCode: String? = null,
  val code: String? = null,
  val state: String? = null,
  @Deprecated(message = "This property is deprecated.")
  val link: String? = null,
  val url: SearchUrlDTO? = null,
  val imageUrl: String? = null,
  val geoLocation: SearchGeoCoordinatesDTO? = null,
  val rating: SearchRatingDTO? = null,
)
