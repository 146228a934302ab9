/*
 * Serializable pair of optional image strings; a missing field decodes as null.
 */
package com.dravirix.moa.shared.features.explorefeed.data.shared

import kotlinx.serialization.Serializable

@Serializable
class EFV1ImageDTO(
    val lowResolution: String? = null, val highResolution: String? = null
)
