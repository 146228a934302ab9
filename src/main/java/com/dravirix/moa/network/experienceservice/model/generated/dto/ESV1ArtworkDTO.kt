/*
 * Serializable image set: alt text plus one image string for each aspect (square, portrait,
 * landscape, widescreen), each null when absent.
 */
package com.dravirix.moa.network.experienceservice.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class ESV1ArtworkDTO(
    val alt: String? = null,
    val square: String? = null,
    val portrait: String? = null,
    val landscape: String? = null,
    val widescreen: String? = null,
)
