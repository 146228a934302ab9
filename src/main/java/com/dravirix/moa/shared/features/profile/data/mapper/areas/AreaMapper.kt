/*
 * Converts profile areas between three shapes: the network DTO, the API model Area and the
 * ProfileAreaSQL database row. When an Area is read from a DTO or a row, it must be either a
 * personal location or carry an external object reference. A DTO that breaks this rule yields a
 * failure, and a row that breaks it yields null. When an Area is written out, a null status
 * defaults to ACTIVE. Stored reference type and system strings are parsed case-insensitively, and
 * unknown text becomes null.
 */
package com.dravirix.moa.shared.features.profile.data.mapper.areas

import com.dravirix.moa.core.data.common.getBoolValue
import com.dravirix.moa.core.data.common.getLongValue
import com.dravirix.moa.core.data.profile.ProfileAreaSQL
import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.api.models.areas.AreaStatus
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectSystem
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.GeoLocation
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileAreaDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileAreaStatusDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileGeoLocationDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileSourceDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileSourceSystemDTO
import com.dravirix.moa.shared.features.profile.data.mapper.common.toApiModel
import com.dravirix.moa.shared.features.profile.data.mapper.common.toDtoModel
import com.dravirix.moa.shared.features.profile.data.mapper.likes.toApiModel

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

fun UserProfileAreaDTO.toApiModel(): Result<Area> {

    // A missing profile id yields Result.failure instead of throwing, so the caller decides how to
    // handle the bad item.
    val profileId = profile ?: return Result.failure(
        IllegalStateException(
            "UserProfileAreaDTO missing profile"
        )
    )

    // An absent flag counts as false, so a DTO with neither the flag nor a reference fails the
    // check below.
    val personalLocation: Boolean = this.personalLocation ?: false
    val externalObjectRef = this.externalObjectRef
    if (externalObjectRef == null && personalLocation.not()) {
        return Result.failure(IllegalStateException("UserProfileAreaDTO missing external Object Ref"))
    }

    return Result.success(
        Area(
            id = id,
            label = label,
            radius = radius,
            profileId = profileId,
            status = status.toApiModel(),
            location = location?.toApiModel(),
            personalLocation = personalLocation,
            externalObjectRef = externalObjectRef?.toApiModel()
        )
    )
}

fun UserProfileAreaStatusDTO.toApiModel(): AreaStatus = when (this) {
    UserProfileAreaStatusDTO.ACTIVE -> AreaStatus.ACTIVE
    UserProfileAreaStatusDTO.INACTIVE -> AreaStatus.INACTIVE
}

fun UserProfileGeoLocationDTO.toApiModel(): GeoLocation {
    return GeoLocation(
        latitude = this.latitude,
        longitude = this.longitude,
    )
}

//mappers from api to DTO
@OptIn(ExperimentalTime::class)
fun Area.toDto(
    clock: Clock
): UserProfileAreaDTO {
    // Each call builds a single MOA source stamped with the injected clock's current time, so
    // existing sources are not carried over. A personal location drops any external reference, so
    // the two are never sent together.
    return UserProfileAreaDTO(
        id = id,
        label = label,
        radius = radius,
        profile = profileId,
        status = status?.toDto() ?: UserProfileAreaStatusDTO.ACTIVE,

        sources = listOf(
            UserProfileSourceDTO(
                sourceSystem = UserProfileSourceSystemDTO.MOA,
                creationTime = clock.now().toString()
            )
        ),
        location = location?.toDto(),
        personalLocation = personalLocation,
        externalObjectRef = if(personalLocation == true) null else externalObjectRef?.toDtoModel(),
    )
}

fun AreaStatus.toDto(): UserProfileAreaStatusDTO = when (this) {
    AreaStatus.ACTIVE -> UserProfileAreaStatusDTO.ACTIVE
    AreaStatus.INACTIVE -> UserProfileAreaStatusDTO.INACTIVE
}

fun GeoLocation.toDto(): UserProfileGeoLocationDTO {
    return UserProfileGeoLocationDTO(
        latitude = this.latitude,
        longitude = this.longitude
    )
}

fun String?.externalObjTypeForValueOrNull(): ExternalObjectType? {
    return when (this?.uppercase()) {
        null -> null
        "SUBCATEGORY" -> ExternalObjectType.SUBCATEGORY
        "AREA" -> ExternalObjectType.AREA
        "PLACE" -> ExternalObjectType.PLACE
        "PRODUCT" -> ExternalObjectType.PRODUCT
        "CATEGORY" -> ExternalObjectType.CATEGORY
        "PRODUCT_GROUP" -> ExternalObjectType.PRODUCT_GROUP
        "ARTIST" -> ExternalObjectType.ARTIST
        else -> null
    }
}

/**
 * Follows the same rules as the type parser: case-insensitive match on the listed systems, and
 * null for null or unknown text.
 */
fun String?.externalObjSystemForValueOrNull(): ExternalObjectSystem? {
    return when (this?.uppercase()) {
        null -> null
        "INHOUSE" -> ExternalObjectSystem.INHOUSE
        "MOA" -> ExternalObjectSystem.MOA
        "NET" -> ExternalObjectSystem.NET
        "WEB" -> ExternalObjectSystem.WEB
        "TIXX" -> ExternalObjectSystem.TIXX
        else -> null
    }

}

/** Custom mapper for the Area DB entry*/
fun ProfileAreaSQL.toDomainModel(): Area? {

    // The column is decoded with getBoolValue, and a null column counts as false.
    val hasPersonalLocation: Boolean = this.personalLocation?.getBoolValue() ?: false

    val externalObjectRefType: ExternalObjectType? = this.eor_type.externalObjTypeForValueOrNull()
    val externalObjectRefSystem: ExternalObjectSystem? = this.eor_system.externalObjSystemForValueOrNull()

    if (hasPersonalLocation.not()) {
        // either personalLocation or the externalObjectType + externalObjectSystem must be set.
        if (externalObjectRefType == null || externalObjectRefSystem == null) {
            // Rows that are neither a personal location nor a complete reference are dropped. For
            // example, eor_type "PLACE" with a null eor_system returns null. The eor_id column is
            // not checked here.
            return null
        }
    }

    // The status must equal an AreaStatus name exactly, case included, or it becomes INACTIVE;
    // writing defaults to ACTIVE instead. A location is built only when both lat and long are
    // present.
    return Area(
        id=  this.id,
        label= this.label ,
        radius= this.radius,
        profileId = this.profileId,
        status = AreaStatus.entries.find { AreaStatus -> AreaStatus.name == this.status } ?: AreaStatus.INACTIVE,
        location = if (this.long == null || this.lat == null) null else GeoLocation(
            latitude = this.lat!!,
            longitude = this.long!!,
        ),
        personalLocation = hasPersonalLocation,
        externalObjectRef = if (hasPersonalLocation) null else ExternalObjectRef(
            id = this.eor_id,
            type = externalObjectRefType,
            system = externalObjectRefSystem
        )
    )
}

/**
 * Enums are stored by name so the parsers above can read them back. Both personalLocation and
 * isSynced are converted with getLongValue for storage.
 */
fun Area.toSqlObject(isSynced: Boolean): ProfileAreaSQL {
    return ProfileAreaSQL(
        id = id,
        profileId = profileId,
        status = status?.name ?: AreaStatus.ACTIVE.name,
        eor_id = this.externalObjectRef?.id,
        eor_type = this.externalObjectRef?.type?.name,
        eor_system = this.externalObjectRef?.system?.name,
        label = this.label,
        radius = this.radius,
        long = this.location?.longitude,
        lat = this.location?.latitude,
        personalLocation = this.personalLocation?.getLongValue(),
        synced = isSynced.getLongValue()
    )
}
