/*
 * Serializable request body carrying audience identifiers under its user field.
 */
package com.dravirix.moa.addon.api.evsatec.model

import kotlinx.serialization.Serializable

@Serializable
data class InteractRequest(
    val user: Map<String, String>,
)
