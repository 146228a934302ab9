/*
 * Wire values for the kind of referenced object, with toString returning the wire string.
 * PRODUCTGROUP has no underscore, unlike ExternalObjectType.PRODUCT_GROUP, so matching the two
 * enums by constant name does not work for that value.
 */
package com.dravirix.moa.shared.features.profile.data.generated.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: ARTIST,PLACE,AREA,PRODUCT,PRODUCTGROUP,CATEGORY,SUBCATEGORY
 */
@Serializable
enum class UserProfileObjectTypeDTO(val value: kotlin.String) {

    @SerialName("ARTIST")
    ARTIST("ARTIST"),
    @SerialName("PLACE")
    PLACE("PLACE"),
    @SerialName("AREA")
    AREA("AREA"),
    @SerialName("PRODUCT")
    PRODUCT("PRODUCT"),
    @SerialName("PRODUCTGROUP")
    PRODUCTGROUP("PRODUCTGROUP"),
    @SerialName("CATEGORY")
    CATEGORY("CATEGORY"),
    @SerialName("SUBCATEGORY")
    SUBCATEGORY("SUBCATEGORY");

    override fun toString(): kotlin.String = value
}
