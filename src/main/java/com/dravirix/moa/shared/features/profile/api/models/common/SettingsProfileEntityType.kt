package com.dravirix.moa.shared.features.profile.api.models.common

/** The profile list a settings entry is stored in. */
enum class SettingsProfileEntityType {
    LIKE,
    BOOKMARK,
    AREA,
}
