/*
 * Kinds of object that can be liked or bookmarked, shared by both item types.
 */
package com.dravirix.moa.shared.features.explorefeed.api.like

enum class ExploreFeedLikeType {
    ARTIST,
    PLACE,
    AREA,
    PRODUCT,
    PRODUCT_GROUP,
    CATEGORY,
    SUBCATEGORY,
}
