/*
 * Describes one page of paged results: its size and number, plus total element and page counts.
 */
package com.dravirix.moa.wallet.api.fansale.models

data class ResalePage(
    val size: Int,
    val totalElements: Int,
    val totalPages: Int,
    val number: Int
)
