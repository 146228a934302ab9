/*
 * Converts bookmarks between three shapes: the network DTO, the domain Bookmark and the local SQL
 * row. Reads from the network go through toApiModel, which returns a Result, so a DTO without id
 * or profile becomes a failure value instead of a thrown exception. Writes to the network go
 * through toDto, which attaches one MOA source stamped with the current time from the Clock it is
 * given. The SQL pair stores enums by their names and passes the synced flag through getLongValue,
 * and the external object reference conversion comes from the common mapper.
 */
package com.dravirix.moa.shared.features.profile.data.mapper.bookmarks

import com.dravirix.moa.core.data.common.getLongValue
import com.dravirix.moa.core.data.profile.ProfileBookmarkSQL
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.BookmarkStatus
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectSystem
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileBookmarkDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileBookmarkStatusDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileSourceDTO
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileSourceSystemDTO
import com.dravirix.moa.shared.features.profile.data.mapper.common.toApiModel
import com.dravirix.moa.shared.features.profile.data.mapper.common.toDtoModel
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

/**
 * The id is checked before the profile, so a DTO missing both reports only the missing id. In the
 * success branch both values are smart-cast to non-null.
 */
internal fun UserProfileBookmarkDTO.toApiModel(): Result<Bookmark> {
    return if(id == null)
        Result.failure(IllegalStateException("UserProfileBookmarkDTO missing id"))
    else if(profile == null)
        Result.failure(IllegalStateException("UserProfileBookmarkDTO missing profile"))
    else
        Result.success(Bookmark(
        id = id,
        profileId = profile,
        status = status.toApiModel(),
        externalObjectRef = externalObjectRef.toApiModel(),
    ))
}

internal fun UserProfileBookmarkStatusDTO.toApiModel(): BookmarkStatus {
    return when (this) {
        UserProfileBookmarkStatusDTO.ACTIVE -> BookmarkStatus.ACTIVE
        UserProfileBookmarkStatusDTO.INACTIVE -> BookmarkStatus.INACTIVE
    }
}

/**
 * Every call reads clock.now(), so mapping the same bookmark twice gives two different
 * creationTime strings. The sources list always holds exactly one MOA entry.
 */
@OptIn(ExperimentalTime::class)
fun Bookmark.toDto(clock: Clock) = UserProfileBookmarkDTO(
    id = id,
    profile = profileId,
    // a missing status is sent as ACTIVE
    status = status?.toDto() ?: UserProfileBookmarkStatusDTO.ACTIVE,
    externalObjectRef = externalObjectRef.toDtoModel(),
    sources = listOf(UserProfileSourceDTO(
        sourceSystem = UserProfileSourceSystemDTO.MOA,
        creationTime = clock.now().toString()
    ))
)

internal fun BookmarkStatus.toDto(): UserProfileBookmarkStatusDTO {
    return when(this) {
        BookmarkStatus.ACTIVE -> UserProfileBookmarkStatusDTO.ACTIVE
        BookmarkStatus.INACTIVE -> UserProfileBookmarkStatusDTO.INACTIVE
    }
}

/**
 * DB mappers
 */
internal fun ProfileBookmarkSQL.toDomainModel(): Bookmark {
    // Type and system are upper-cased before valueOf, so a stored "place" reads as PLACE, but a
    // name that matches no constant throws IllegalArgumentException. Status is compared
    // case-sensitively with the enum names, and a null or unmatched value reads as INACTIVE.
    return Bookmark(
        id = this.id,
        profileId = this.profileId,
        externalObjectRef = ExternalObjectRef(
            id = this.eor_id,
            type = this.eor_type?.uppercase()?.let { ExternalObjectType.valueOf(it) },
            system = this.eor_system?.uppercase()?.let { ExternalObjectSystem.valueOf(it) }
        ),
        status = BookmarkStatus.entries
            .firstOrNull { it.name == this.status } ?: BookmarkStatus.INACTIVE,
    )
}

internal fun Bookmark.toSqlObject(isSynced: Boolean): ProfileBookmarkSQL {
    return ProfileBookmarkSQL(
        id = this.id,
        profileId = this.profileId,
        status = this.status?.name ?: "ACTIVE",
        eor_id = this.externalObjectRef.id,
        eor_type = this.externalObjectRef.type?.name,
        eor_system = this.externalObjectRef.system?.name,
        synced = isSynced.getLongValue()
    )
}
