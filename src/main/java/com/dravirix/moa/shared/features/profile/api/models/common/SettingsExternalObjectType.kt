/*
 * Maps each settings name to an external object type and a profile entity type, with lookup by
 * name.
 */
package com.dravirix.moa.shared.features.profile.api.models.common

import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType

enum class SettingsExternalObjectType(
    val settingsName: String,
    val externalObjectType: ExternalObjectType,
    val entityType: SettingsProfileEntityType,
) {
    ARTIST_LIKE("artist_like", ExternalObjectType.ARTIST, SettingsProfileEntityType.LIKE),
    VENUE_LIKE("venue_like", ExternalObjectType.PLACE, SettingsProfileEntityType.LIKE),
    EVENT_BOOKMARK("event_bookmark", ExternalObjectType.PRODUCT, SettingsProfileEntityType.BOOKMARK),
    SERIES_BOOKMARK("series_bookmark", ExternalObjectType.PRODUCT_GROUP, SettingsProfileEntityType.BOOKMARK),
    /**
     * PRODUCT shares ExternalObjectType.PRODUCT with EVENT_BOOKMARK but is a LIKE, so object type
     * alone does not pick an entry.
     */
    PRODUCT("product", ExternalObjectType.PRODUCT, SettingsProfileEntityType.LIKE);

    companion object {
        fun from(settingsName: String): SettingsExternalObjectType? {
            // Only the input is lowercased; unknown names give null.
            return entries.firstOrNull { it.settingsName == settingsName.lowercase() }
        }
    }
}
