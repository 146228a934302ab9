/*
 * Converts like types in both directions between the explore feed's ExploreFeedLikeType and the
 * user profile service's ExternalObjectType, mapping each constant to the constant of the same
 * name. Both like and bookmark providers use these for reading and writing. Because each `when` is
 * an expression with no else branch, adding a constant to either enum stops compilation until both
 * directions handle it.
 */
package com.dravirix.moa.shared.features.explorefeed.sdk.like

import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeType
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType

/**
 * Provides the mapping between the ExploreFeed like types and the Public UserProfile Service types
 */
fun ExternalObjectType.toExploreFeedLikeType(): ExploreFeedLikeType = when (this) {
    ExternalObjectType.ARTIST -> ExploreFeedLikeType.ARTIST
    ExternalObjectType.PLACE -> ExploreFeedLikeType.PLACE
    ExternalObjectType.AREA -> ExploreFeedLikeType.AREA
    ExternalObjectType.PRODUCT -> ExploreFeedLikeType.PRODUCT
    ExternalObjectType.PRODUCT_GROUP -> ExploreFeedLikeType.PRODUCT_GROUP
    ExternalObjectType.CATEGORY -> ExploreFeedLikeType.CATEGORY
    ExternalObjectType.SUBCATEGORY -> ExploreFeedLikeType.SUBCATEGORY
}

/**
 * Inverse of toExploreFeedLikeType; keeping the two as mirror images lets a type read from the
 * profile service be written back unchanged, e.g. PLACE becomes PLACE and maps back to PLACE.
 */
fun ExploreFeedLikeType.toExternalObjectType(): ExternalObjectType = when (this) {
    ExploreFeedLikeType.ARTIST -> ExternalObjectType.ARTIST
    ExploreFeedLikeType.PLACE -> ExternalObjectType.PLACE
    ExploreFeedLikeType.AREA -> ExternalObjectType.AREA
    ExploreFeedLikeType.PRODUCT -> ExternalObjectType.PRODUCT
    ExploreFeedLikeType.PRODUCT_GROUP -> ExternalObjectType.PRODUCT_GROUP
    ExploreFeedLikeType.CATEGORY -> ExternalObjectType.CATEGORY
    ExploreFeedLikeType.SUBCATEGORY -> ExternalObjectType.SUBCATEGORY
}
