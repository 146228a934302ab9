/*
 * Holds an error response body; title and status are required, and the other fields default to
 * null.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class EFV2ProblemDTO (

    val title: String,

    val status: Int,

    val type: String? = null,

    val detail: String? = null,

    val traceId: String? = null,

    val instance: String? = null
)
