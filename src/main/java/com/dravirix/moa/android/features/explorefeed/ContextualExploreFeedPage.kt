package com.dravirix.moa.android.features.explorefeed

import kotlinx.serialization.Serializable

/**
 * Represents a specific instance of the ExploreFeedPage with contextual parameters.
 *
 * @param contextString The top-level title for the new context (e.g., a city name, category name).
 * @param categoryId The optional category ID to set as active.
 * @param subcategoryId The optional subcategory ID to set as active.
 * @param cityId The optional city ID to set as active.
 */

@Serializable
data class ContextualExploreFeedPage(
    val contextString: String,
    val categoryId: String? = null,
    val subcategoryId: String? = null,
    val cityId: String? = null,
)
