package com.dravirix.moa.shared.features.profile.domain.areas

import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import kotlinx.coroutines.flow.Flow

/** Local store of the profile's areas, synced with the user profile service (UPS). */
interface AreasRepository {
    suspend fun getAreas(profileId: String): List<Area>

    suspend fun getArea(extObjRefId: String, type: ExternalObjectType, profileId: String): Area?

    suspend fun fetchAreas(profileId: String): Result<List<Area>>

    suspend fun fetchAndStoreAreas(profileId: String): Result<Unit>

    /** Stores [areas]; unless [isSynced], the changed ones are pushed to UPS. */
    suspend fun updateAreas(profileId: String, areas: List<Area>, isSynced: Boolean = false): Result<Unit>

    /** Stores one area locally as unsynced. */
    suspend fun updateArea(profileId: String, area: Area): Result<Unit>

    /** Stored areas whose local change has not reached UPS yet. */
    suspend fun getUnsyncedAreas(profileId: String): List<Area>

    fun watchAreas(profileId: String): Flow<List<Area>>
}
