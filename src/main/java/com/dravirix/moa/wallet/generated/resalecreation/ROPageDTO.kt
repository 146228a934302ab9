/*
 * Serializable paging metadata: page size, total element and page counts, and current page number.
 */
package com.dravirix.moa.wallet.generated.resalecreation

import kotlinx.serialization.Serializable

@Serializable
data class ROPageDTO(
    val size: Int,
    val totalElements: Int,
    val totalPages: Int,
    val number: Int,
)
