package com.dravirix.moa.network.search.model.generated.dto

import kotlinx.serialization.Serializable

/**
 * Paging links of a result page.
 */
@Serializable
public data class SearchLinksDTO(
    val self: SearchLinkDTO? = null,
    val next: SearchLinkDTO? = null,
    val prev: SearchLinkDTO? = null,
    val first: SearchLinkDTO? = null,
    val last: SearchLinkDTO? = null
)
