package com.dravirix.moa.shared.features.profile.data.mapper.profile

import com.dravirix.moa.core.data.profile.ProfileSQL
import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import com.dravirix.moa.shared.features.profile.api.models.profile.ProfileVersion
import com.dravirix.moa.shared.features.profile.api.models.profile.UserProfileListType
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileProfileDTO

/**
 * A DTO without an id yields a failed Result. [externalUserId] is the customer the profile was
 * requested for.
 */
internal fun UserProfileProfileDTO.toApiModel(externalUserId: String): Result<Profile> {
    val profileId = id ?: return Result.failure(IllegalStateException("UserProfileProfileDTO missing id"))
    // Versions keep the map's iteration order and the names as sent; they are not checked against
    // UserProfileListType here.
    return Result.success(
        Profile(
            id = profileId,
            customerId = externalUserId,
            versions = versions.orEmpty().map { (name, version) -> ProfileVersion(name = name, version = version) },
            externalUserIds = externalUserIds.orEmpty(),
        ),
    )
}

/** A list without a version is stored as version 0. */
internal fun Profile.toSqlObject(): ProfileSQL {
    // Matches names case-insensitively through UserProfileListType.from and takes the first match,
    // ignoring unknown names. For example, versions [like=3, AREA=5] give likeVersion 3,
    // bookmarkVersion 0 and areaVersion 5.
    fun versionOf(type: UserProfileListType): Long =
        versions.firstOrNull { UserProfileListType.from(it.name) == type }?.version ?: 0L
    return ProfileSQL(
        id = id,
        customerId = customerId,
        likeVersion = versionOf(UserProfileListType.LIKE),
        bookmarkVersion = versionOf(UserProfileListType.BOOKMARK),
        areaVersion = versionOf(UserProfileListType.AREA),
    )
}

internal fun ProfileSQL.toDomainModel(): Profile =
    Profile(
        id = id,
        customerId = customerId,
        versions = listOf(
            ProfileVersion(UserProfileListType.LIKE.name, likeVersion),
            ProfileVersion(UserProfileListType.BOOKMARK.name, bookmarkVersion),
            ProfileVersion(UserProfileListType.AREA.name, areaVersion),
        ),
        externalUserIds = emptyList(),
    )
