/*
 * Scopes a feed request to a context path plus optional category, subcategory and city ids.
 */
package com.dravirix.moa.shared.features.explorefeed.api.explorefeed

data class ExploreFeedContext(
    val contextPath: String,
    val categoryId: String? = null,
    val subcategoryId: String? = null,
    val cityId: String? = null
) {
    companion object {
        const val CONTEXT_APP_FEED = "app_feed"
    }
}
