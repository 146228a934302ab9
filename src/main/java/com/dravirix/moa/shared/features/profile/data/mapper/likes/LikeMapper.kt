package com.dravirix.moa.shared.features.profile.data.mapper.likes

import com.dravirix.moa.core.data.common.getLongValue
import com.dravirix.moa.core.data.profile.ProfileLikeSQL
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectSystem
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.GeoLocation
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.likes.LikeStatus
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileGeoLocationDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileLikeDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileLikeSourceDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileLikeSourceTypeDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileLikeStatusDTO
import com.dravirix.moa.shared.features.profile.data.mapper.common.toApiModel
import com.dravirix.moa.shared.features.profile.data.mapper.common.toDtoModel
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * The id is checked before the profile. A missing location is allowed and maps to null, whereas a
 * missing id or profile fails the whole like.
 */
internal fun UserProfileLikeDTO.toApiModel(): Result<Like> {
    return if(id == null)
        Result.failure(IllegalStateException("UserProfileLikeDTO missing id"))
    else if(profile == null)
        Result.failure(IllegalStateException("UserProfileLikeDTO missing profile"))
    else
    Result.success(Like(
        id = id,
        status = status.toApiModel(),
        profileId = profile,
        externalObjectRef = externalObjectRef.toApiModel(),
        location = location?.toApiModel()
    ))
}

/**
 * Both enums use the same two names, so each status maps to its namesake.
 */
internal fun UserProfileLikeStatusDTO.toApiModel(): LikeStatus {
    return when (this) {
        UserProfileLikeStatusDTO.LIKE -> LikeStatus.LIKE
        UserProfileLikeStatusDTO.UNLIKE -> LikeStatus.UNLIKE
    }
}

internal fun UserProfileGeoLocationDTO.toApiModel() = GeoLocation(
    latitude = latitude, longitude = longitude
)

/**
 * Every call produces a single-entry sources list whose timestamp is the string form of
 * clock.now(). Passing a fixed Clock therefore gives repeatable output.
 */
@OptIn(ExperimentalTime::class)
fun Like.toDto(clock: Clock) = UserProfileLikeDTO(
    id = id,
    profile = profileId,
    location = location?.toDto(),
    status = status.toDto(),
    externalObjectRef = externalObjectRef.toDtoModel(),
    sources = listOf(UserProfileLikeSourceDTO(
        sourceType = UserProfileLikeSourceTypeDTO.MOA_USER,
        timestamp = clock.now().toString(),
    ))
)

internal fun LikeStatus.toDto() = when(this) {
    LikeStatus.LIKE -> UserProfileLikeStatusDTO.LIKE
    LikeStatus.UNLIKE -> UserProfileLikeStatusDTO.UNLIKE
}

/**
 * Copies the two coordinates unchanged, with no range check.
 */
internal fun GeoLocation.toDto() = UserProfileGeoLocationDTO(
    latitude = latitude,
    longitude = longitude
)

/**
 * DB mappers
 */
internal fun ProfileLikeSQL.toDomainModel(): Like {
    // valueOf throws on an unknown type or system name. An unknown or null status reads as
    // UNLIKE.
    return Like(
        id = this.id,
        profileId = this.profileId,
        externalObjectRef = ExternalObjectRef(
            id = this.eor_id,
            type = this.eor_type?.uppercase()?.let { ExternalObjectType.valueOf(it) },
            system = this.eor_system?.uppercase()?.let { ExternalObjectSystem.valueOf(it) }
        ),
        status = LikeStatus.entries.firstOrNull { it.name == this.status } ?: LikeStatus.UNLIKE,
        location = if(this.lat != null && this.long != null) {
            // Both coordinates must be non-null, so a row with only a latitude, or only a
            // longitude, gets no location. The !! operators only restate the check just above.
            GeoLocation(
                latitude = this.lat!!,
                longitude = this.long!!
            )
        }else null
    )
}

internal fun Like.toSqlObject(isSynced: Boolean): ProfileLikeSQL {
    return ProfileLikeSQL(
        id = this.id,
        profileId = this.profileId,
        status = this.status.name,
        eor_id = this.externalObjectRef.id,
        eor_type = this.externalObjectRef.type?.name,
        eor_system = this.externalObjectRef.system?.name,
        synced = isSynced.getLongValue(),
        lat = this.location?.latitude,
        long = this.location?.longitude,
    )
}
