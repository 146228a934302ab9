/*
 * Bundles a required feed context string with optional city, category and subcategory ids for
 * tracking calls.
 */
package com.dravirix.moa.shared.features.explorefeed.api.tracking

public data class FeedContextParams(
    val feedContext: String,
    val cityId: String? = null,
    val categoryId: String? = null,
    val subcategoryId: String? = null
)
