/*
 * Kinds of object that a like, bookmark or area can reference.
 */
package com.dravirix.moa.shared.features.profile.api.models.likes

enum class ExternalObjectType {
    ARTIST,
    PLACE,
    AREA,
    PRODUCT,
    PRODUCT_GROUP,
    CATEGORY,
    SUBCATEGORY,
}
