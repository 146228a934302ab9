/*
 * Maps the external object reference and its two enums between the generated DTO types and the
 * shared domain types, and both the bookmark and the like mappers call into it. Each enum pair is
 * converted with an exhaustive when, so a constant added on either side without a matching branch
 * stops compilation. A null type or system stays null in both directions instead of taking a
 * default.
 */
package com.dravirix.moa.shared.features.profile.data.mapper.common

import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectSystem
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileExternalObjectRefDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileExternalObjectSysDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileObjectTypeDTO

/**
 * API side mappers
 */
internal fun UserProfileExternalObjectSysDTO.toApiEnum(): ExternalObjectSystem {
    // The names match one-to-one, so each constant maps to its namesake.
    return when (this) {
        UserProfileExternalObjectSysDTO.WEB -> ExternalObjectSystem.WEB
        UserProfileExternalObjectSysDTO.MOA -> ExternalObjectSystem.MOA
        UserProfileExternalObjectSysDTO.INHOUSE -> ExternalObjectSystem.INHOUSE
        UserProfileExternalObjectSysDTO.NET -> ExternalObjectSystem.NET
        UserProfileExternalObjectSysDTO.TIXX -> ExternalObjectSystem.TIXX
    }
}

internal fun UserProfileObjectTypeDTO.toApiEnum(): ExternalObjectType {
    return when (this) {
        UserProfileObjectTypeDTO.ARTIST -> ExternalObjectType.ARTIST
        UserProfileObjectTypeDTO.PLACE -> ExternalObjectType.PLACE
        UserProfileObjectTypeDTO.AREA -> ExternalObjectType.AREA
        UserProfileObjectTypeDTO.PRODUCT -> ExternalObjectType.PRODUCT
        // This is the only pair whose names differ: PRODUCTGROUP on the wire and PRODUCT_GROUP in
        // the domain. The reverse mapping at PRODUCT_GROUP below must stay in step with it.
        UserProfileObjectTypeDTO.PRODUCTGROUP -> ExternalObjectType.PRODUCT_GROUP
        UserProfileObjectTypeDTO.CATEGORY -> ExternalObjectType.CATEGORY
        UserProfileObjectTypeDTO.SUBCATEGORY -> ExternalObjectType.SUBCATEGORY
    }
}

/**
 * The id is copied as-is with no presence check, unlike the bookmark and like DTO mappers, which
 * reject a missing id.
 */
internal fun UserProfileExternalObjectRefDTO.toApiModel() =
    ExternalObjectRef(
        id = id,
        type = type?.toApiEnum(),
        system = system?.toApiEnum(),
    )

/**
 * API Dto interactions
 */
fun ExternalObjectRef.toDtoModel() = UserProfileExternalObjectRefDTO(
    id = id,
    type = type?.toDtoEnum(),
    system = system?.toDtoEnum()
)

/**
 * This is the inverse of UserProfileObjectTypeDTO.toApiEnum. Keep both in step so a round trip
 * returns the same constant, for example PRODUCT_GROUP to PRODUCTGROUP and back to PRODUCT_GROUP.
 */
internal fun ExternalObjectType.toDtoEnum(): UserProfileObjectTypeDTO {
    return when (this) {
        ExternalObjectType.ARTIST -> UserProfileObjectTypeDTO.ARTIST
        ExternalObjectType.PLACE -> UserProfileObjectTypeDTO.PLACE
        ExternalObjectType.AREA -> UserProfileObjectTypeDTO.AREA
        ExternalObjectType.PRODUCT -> UserProfileObjectTypeDTO.PRODUCT
        ExternalObjectType.PRODUCT_GROUP -> UserProfileObjectTypeDTO.PRODUCTGROUP
        ExternalObjectType.CATEGORY -> UserProfileObjectTypeDTO.CATEGORY
        ExternalObjectType.SUBCATEGORY -> UserProfileObjectTypeDTO.SUBCATEGORY
    }
}

/**
 * This is the inverse of UserProfileExternalObjectSysDTO.toApiEnum, and all five constants keep
 * the same name on both sides.
 */
internal fun ExternalObjectSystem.toDtoEnum(): UserProfileExternalObjectSysDTO {
    return when (this) {
        ExternalObjectSystem.WEB -> UserProfileExternalObjectSysDTO.WEB
        ExternalObjectSystem.MOA -> UserProfileExternalObjectSysDTO.MOA
        ExternalObjectSystem.INHOUSE -> UserProfileExternalObjectSysDTO.INHOUSE
        ExternalObjectSystem.NET -> UserProfileExternalObjectSysDTO.NET
        ExternalObjectSystem.TIXX -> UserProfileExternalObjectSysDTO.TIXX
    }
}
// End API Dto interactions
