/*
 * Wraps one optional href string for serialization; a missing key decodes as null.
 */
package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

@Serializable
data class SearchLinkDTO(
    val href: String? = null
)
