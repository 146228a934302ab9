package com.dravirix.moa.shared.features.profile.api.models.profile

/** The lists a UPS profile holds, each with its own version. */
enum class UserProfileListType {
    LIKE,
    BOOKMARK,
    AREA,
    ;

    companion object {
        fun from(name: String): UserProfileListType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
