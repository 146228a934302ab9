/*
 * Keeps a profile's areas in a local database in step with a remote profile API. Reads map stored
 * rows to domain models, and remote fetches map DTOs, dropping any row or DTO that fails to
 * convert. The main write path is updateAreas: it marks nearby stored areas inactive, plans which
 * areas to persist, delete locally or sync, writes the local store first, and only then pushes to
 * the server. The remote step upserts areas that have a location, recovers once from a 404 or 409
 * by refetching and retrying, and then deletes inactive areas that carry a server id. Server
 * responses are stored with the synced flag true, while local edits awaiting upload are stored
 * with it false.
 */
package com.dravirix.moa.shared.features.profile.data.area

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.profile.ProfileAreaSQL
import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.api.models.areas.AreaStatus
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectSystem
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.GeoLocation
import com.dravirix.moa.shared.features.profile.data.generated.dto.UserProfileAreaDTO
import com.dravirix.moa.shared.features.profile.data.mapper.areas.toApiModel
import com.dravirix.moa.shared.features.profile.data.mapper.areas.toDomainModel
import com.dravirix.moa.shared.features.profile.data.mapper.areas.toDto
import com.dravirix.moa.shared.features.profile.data.mapper.areas.toSqlObject
import com.dravirix.moa.shared.features.profile.data.network.UserProfileRemoteApi
import com.dravirix.moa.shared.features.profile.data.persistence.ProfileDBRepository
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository

import java.util.concurrent.CancellationException

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The dispatcher is used only by updateArea; the clock is passed to every DTO mapping so outgoing
 * payloads take their time from it.
 */
@OptIn(ExperimentalTime::class)
class AreasRepositoryImpl(
    private val userProfileRemoteApi: UserProfileRemoteApi,
    internal val dbRepository: ProfileDBRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val clock: Clock = Clock.System,
) : AreasRepository {
    internal val logger = Logger.withTag(AreasRepositoryImpl::class.simpleName.toString())

    /**
     * Rows whose mapper returns null are dropped, so the list can be shorter than the stored row
     * count.
     */
    override suspend fun getAreas(profileId: String): List<Area> =
        dbRepository
            .loadAreas(profileId)
            .mapNotNull { it.toDomainModel() }

    /**
     * The type is passed to the database in its toString form; the result is null both when no row
     * matches and when the row fails to map.
     */
    override suspend fun getArea(
        extObjRefId: String,
        type: ExternalObjectType,
        profileId: String,
    ): Area? =
        dbRepository
            .loadArea(extObjRefId, type.toString(), profileId)
            ?.let { it.toDomainModel() }

    /**
     * Reads only and never writes the database; DTOs that fail toApiModel are skipped silently,
     * and a transport failure is logged and returned unchanged.
     */
    override suspend fun fetchAreas(profileId: String): Result<List<Area>> =
        userProfileRemoteApi
            .getAreas(profileId)
            .mapCatching { areasDtoList ->
                areasDtoList.mapNotNull { dto ->
                    dto.toApiModel().getOrNull()
                }
            }.onFailure { error ->
                logger.e(error) { "fetchAreas failed for profileId=$profileId" }
            }

    /**
     * Because persisting runs inside mapCatching, a database exception while storing also comes
     * back as a failed Result.
     */
    override suspend fun fetchAndStoreAreas(profileId: String): Result<Unit> =
        userProfileRemoteApi
            .getAreas(profileId)
            .mapCatching { areas ->
                persistSyncedAreas(sourceAreas = areas)
            }.onFailure { error ->
                logger.e(error) { "fetchAndStoreAreas failed" }
            }

    override suspend fun updateAreas(
        profileId: String,
        areas: List<Area>,
        isSynced: Boolean,
    ): Result<Unit> {
        // An empty input returns at once, without loading stored areas or calling the server.
        if (areas.isEmpty()) return Result.success(Unit)

        // The stored areas are needed only as candidates for the inactive cascade below.
        val existingAreas =
            dbRepository
                .loadAreas(profileId = profileId)
                .mapNotNull { it.toDomainModel() }

        // The cascade runs before planning, so neighbours it marks inactive go through the same
        // persist, delete and sync steps as the caller's areas.
        val cascadedAreas = applyInactiveCascade(areas, existingAreas)
        val updatePlan = createUpdatePlan(areas = cascadedAreas, isSynced = isSynced)

        val localUpdateResult =
            runCatching {
                // Skipping an empty upsert avoids a needless database call when every area is to
                // be deleted locally.
                if (updatePlan.areasToPersist.isNotEmpty()) {
                    dbRepository.upsertAreas(
                        updatePlan.areasToPersist.map { area ->
                            area.toSqlObject(isSynced)
                        },
                    )
                }

                // Local deletion is keyed by the area's own profileId and external object ref id,
                // which may be null.
                updatePlan.areasToDeleteLocally.forEach { area ->
                    dbRepository.deleteArea(
                        profileId = area.profileId,
                        eorId = area.externalObjectRef?.id,
                    )
                }
            }

        // Cancellation is rethrown so the coroutine stops instead of reporting a failed Result;
        // any other local error is returned and the remote step never runs.
        localUpdateResult.onFailure { error ->
            if (error is CancellationException) throw error
            logger.e(error) { "updateAreas local upsert failed" }
            return Result.failure(error)
        }

        // No upload happens for data already marked synced, for the anonymous profile id, or when
        // the plan has nothing to sync.
        if (isSynced || profileId == "MOA_UPS_ANONYMOUS_PROFILE" || updatePlan.areasToSync.isEmpty()) {
            return Result.success(Unit)
        }

        return syncAreasRemotely(
            profileId = profileId,
            areasToSync = updatePlan.areasToSync,
        )
    }

    override suspend fun updateArea(
        profileId: String,
        area: Area,
    ): Result<Unit> =
        withContext(dispatcher) {
            // Switches to the injected dispatcher (Dispatchers.IO unless replaced) for the whole
            // call.
            updateAreaSuspend(area = area, profileId = profileId)
        }

    /**
     * Any synced value other than 1, including null or 0, counts as unsynced; filtering happens on
     * raw rows before mapping.
     */
    override suspend fun getUnsyncedAreas(profileId: String): List<Area> =
        dbRepository
            .loadAreas(profileId = profileId)
            .filter { it.synced != 1L }
            .mapNotNull { it.toDomainModel() }

    /**
     * Each database emission is mapped again, so the flow emits a fresh list whenever the stored
     * rows change.
     */
    override fun watchAreas(profileId: String): Flow<List<Area>> =
        dbRepository
            .watchAreas(profileId)
            .map { areas -> areas.mapNotNull { it.toDomainModel() } }

    private fun createUpdatePlan(
        areas: List<Area>,
        isSynced: Boolean,
    ): AreaUpdatePlan {
        // Data that came from the server is only stored: nothing is uploaded or deleted.
        if (isSynced) {
            return AreaUpdatePlan(
                areasToPersist = areas,
                areasToSync = emptyList(),
                areasToDeleteLocally = emptyList(),
            )
        }

        // The partition's first list holds the areas matching the predicate. An inactive area
        // without a server id never reached the server, so it is only removed locally; all others
        // are both persisted and synced.
        val (areasToDeleteLocally, areasToPersist) =
            areas.partition { area ->
                shouldDeleteLocallyWithoutSync(area = area)
            }
        return AreaUpdatePlan(
            areasToPersist = areasToPersist,
            areasToSync = areasToPersist,
            areasToDeleteLocally = areasToDeleteLocally,
        )
    }

    /**
     * Example: id null with INACTIVE deletes locally; id "a1" with INACTIVE matches
     * shouldDeleteRemotely instead; an active area matches neither.
     */
    internal fun shouldDeleteLocallyWithoutSync(area: Area): Boolean = area.id == null && area.status == AreaStatus.INACTIVE

    private fun shouldDeleteRemotely(area: Area): Boolean = area.id != null && area.status == AreaStatus.INACTIVE

    private suspend fun syncAreasRemotely(
        profileId: String,
        areasToSync: List<Area>,
    ): Result<Unit> {
        // Remote actions run in this order:
        // 1) upsert the remaining areas that have a location as UserProfileAreaDTO array
        // 2) recover known recoverable failures (404 via fetchAreas, 409 via conflict recovery)
        // 3) delete remote-tracked inactive areas
        val areasToDelete = areasToSync.filter(::shouldDeleteRemotely)
        // An area without a location is neither uploaded nor deleted here; it stays stored as
        // unsynced.
        val areasToUpsert =
            areasToSync
                .filterNot(::shouldDeleteRemotely)
                .filter { area -> area.location != null }

        // On success the server's version of each area is stored as synced, which also brings in
        // any server-assigned ids.
        if (areasToUpsert.isNotEmpty()) {
            userProfileRemoteApi
                .updateAreas(
                    profileId = profileId,
                    areas = areasToUpsert.map { area -> area.toDto(clock = clock) },
                ).onSuccess { serverAreas ->
                    persistSyncedAreas(sourceAreas = serverAreas)
                }.onFailure { error ->
                    logger.e(error) { "updateAreas failed" }
                    when {
                        // These returns leave syncAreasRemotely, so on a 404 or 409 the
                        // areasToDelete list is not processed in this call.
                        isNotFoundError(error) ->
                            return recoverNotFoundAndRetry(
                                profileId = profileId,
                                areasToSync = areasToUpsert,
                            )
                        isConflictError(error) ->
                            return recoverConflictAndRetry(
                                profileId = profileId,
                                areasToSync = areasToUpsert,
                            )
                        else ->
                            return Result.failure(
                                error ?: IllegalStateException("updateAreas failed without an exception"),
                            )
                    }
                }
        }

        // Deletions run one by one after the upsert; the first non-404 failure stops the loop, and
        // earlier deletions stay done.
        areasToDelete.forEach { area ->
            val remoteAreaId = area.id ?: return@forEach
            userProfileRemoteApi
                .deleteArea(areaId = remoteAreaId)
                .getOrElse {
                    // A 404 means the server no longer has the area, so it is treated as deleted
                    // and the local row is still removed.
                    if (!isNotFoundError(it)) {
                        logger.e(it) { "deleteArea failed for areaId=$remoteAreaId" }
                        return Result.failure(
                            it ?: IllegalStateException("deleteArea failed without an exception"),
                        )
                    }
                }

            // The local row is removed only after the server delete succeeded or returned 404.
            dbRepository.deleteArea(
                profileId = area.profileId,
                eorId = area.externalObjectRef?.id,
            )
        }

        return Result.success(Unit)
    }

    /**
     * A 404 suggests stale server ids, so ids are re-resolved from a fresh server list and the
     * upload is retried exactly once.
     */
    private suspend fun recoverNotFoundAndRetry(
        profileId: String,
        areasToSync: List<Area>,
    ): Result<Unit> {
        val remoteAreas =
            fetchAreas(profileId = profileId).getOrElse { error ->
                logger.e(error) { "updateAreas 404 recovery failed while fetching areas" }
                return Result.failure(error)
            }
        // Ids are replaced with the server's current ones, or cleared when no match exists, so
        // unmatched areas are sent as new.
        val adaptedAreasToSync =
            resolveAreasForNotFoundRetry(
                areasToSync = areasToSync,
                remoteAreas = remoteAreas,
            )
        val recordsToRetry =
            adaptedAreasToSync.filter { it.location != null }

        userProfileRemoteApi
            .updateAreas(
                profileId = profileId,
                areas = recordsToRetry.map { area -> area.toDto(clock = clock) },
            ).onSuccess { serverAreas ->
                runCatching {
                    persistSyncedAreas(sourceAreas = serverAreas)
                }.onFailure { persistError ->
                    if (persistError is CancellationException) throw persistError
                    logger.e(persistError) { "updateAreas 404 recovery failed while persisting retry response" }
                    return Result.failure(persistError)
                }
            }.onFailure { error ->
                val retryError = error ?: IllegalStateException("updateAreas 404 recovery retry failed without an exception")
                logger.e(retryError) { "updateAreas failed after 404 recovery retry" }
                // A retry that fails with 409 or 404 again is turned into the auto-heal failure;
                // other errors are returned unchanged.
                return mapAreaRetryFailure(
                    error = retryError,
                )
            }

        return Result.success(Unit)
    }

    /**
     * Handles a 409 by adopting the server's state, keeping only local areas that still differ
     * from it, and retrying once.
     */
    private suspend fun recoverConflictAndRetry(
        profileId: String,
        areasToSync: List<Area>,
    ): Result<Unit> {
        val remoteAreas =
            fetchAreas(profileId = profileId).getOrElse { error ->
                logger.e(error) { "updateAreas conflict recovery failed while fetching areas" }
                return Result.failure(error)
            }

        // The server copy is stored as synced first, so the local store matches the server before
        // the differing records are written over it.
        if (remoteAreas.isNotEmpty()) {
            dbRepository.upsertAreas(
                areas = remoteAreas.map { area -> area.toSqlObject(true) },
            )
        }

        // If two server areas share an identity, the later one wins.
        val remoteAreasByIdentity =
            remoteAreas.associateByNotNull { area ->
                area.areaIdentity()
            }
        val recordsToRetry =
            areasToSync
                .map { area ->
                    val remoteArea = remoteAreasByIdentity[area.areaIdentity()]
                    // A local area without an id adopts the id of the server area with the same
                    // identity, so the retry updates that area instead of creating a duplicate.
                    if (area.id == null && remoteArea != null) {
                        area.copy(id = remoteArea.id)
                    } else {
                        area
                    }
                }.filter { area ->
                    shouldRetryAgainst(
                        localArea = area,
                        remoteArea = remoteAreasByIdentity[area.areaIdentity()],
                    )
                }

        // Keep local retry payload aligned with what we are about to send remotely,
        // so potential follow-up errors reflect the same intended state.
        if (recordsToRetry.isEmpty()) return Result.success(Unit)

        // These records are stored as unsynced after the server copy, so they overwrite it locally
        // until an upload succeeds.
        dbRepository.upsertAreas(
            areas =
                recordsToRetry.map { area ->
                    area.toSqlObject(false)
                },
        )

        val recordsToUpsert = recordsToRetry.filter { area -> area.location != null }

        userProfileRemoteApi
            .updateAreas(
                profileId = profileId,
                areas = recordsToUpsert.map { area -> area.toDto(clock = clock) },
            ).onSuccess { serverAreas ->
                persistSyncedAreas(sourceAreas = serverAreas)
            }.onFailure { error ->
                logger.e(error) { "updateAreas failed after conflict recovery retry" }
                // A second conflict is reported as the auto-heal failure rather than the raw 409.
                return if (isConflictError(error)) {
                    autoHealRequiredFailure()
                } else {
                    Result.failure(
                        error ?: IllegalStateException("updateAreas retry failed without an exception"),
                    )
                }
            }

        return Result.success(Unit)
    }

    /**
     * Builds the payload for the 404 retry from the freshly fetched server list.
     */
    private fun resolveAreasForNotFoundRetry(
        areasToSync: List<Area>,
        remoteAreas: List<Area>,
    ): List<Area> {
        // Only the first server area flagged personalLocation is used; if none exists, the
        // personal area's id becomes null.
        val remotePersonalArea = remoteAreas.firstOrNull { it.personalLocation == true }
        val remoteAreasByIdentity = remoteAreas.associateByNotNull { it.areaIdentity() }

        return areasToSync.map { area ->
            when {
                // The personal area takes the server's personal id, and personalLocation is set to
                // null in the retry payload.
                area.personalLocation == true -> {
                    area.copy(
                        id = remotePersonalArea?.id,
                        personalLocation = null,
                    )
                }
                else -> {
                    // Example: a local area with id "old" whose identity is absent on the server
                    // gets id null and is sent as a new area.
                    val remoteArea = remoteAreasByIdentity[area.areaIdentity()]
                    area.copy(id = remoteArea?.id)
                }
            }
        }
    }

    /**
     * DTOs that fail conversion are dropped; the rest are stored with the synced flag true, and an
     * empty result skips the database call.
     */
    private suspend fun persistSyncedAreas(sourceAreas: List<UserProfileAreaDTO>) {
        val syncedAreas =
            sourceAreas.mapNotNull { areaDto ->
                areaDto.toApiModel()
                    .getOrNull()
                    ?.let { area -> area.toSqlObject(true) }
            }
        if (syncedAreas.isNotEmpty()) {
            dbRepository.upsertAreas(syncedAreas)
        }
    }

    /**
     * Only a GeneralError.Unknown carrying that HTTP status counts; any other error type, or null,
     * gives false.
     */
    private fun isConflictError(error: Throwable?): Boolean =
        (error as? GeneralError.Unknown)
            ?.httpStatus == HTTP_STATUS_CONFLICT

    private fun isNotFoundError(error: Throwable?): Boolean =
        (error as? GeneralError.Unknown)
            ?.httpStatus == HTTP_STATUS_NOT_FOUND

    private fun mapAreaRetryFailure(error: Throwable): Result<Unit> =
        if (error.requiresAreaAutoHeal()) {
            autoHealRequiredFailure()
        } else {
            Result.failure(error)
        }

    private fun Throwable.requiresAreaAutoHeal(): Boolean = isConflictError(this) || isNotFoundError(this)

    /**
     * This failure differs from a plain 409 only by its debugMessage.
     */
    private fun autoHealRequiredFailure(): Result<Unit> =
        Result.failure(
            GeneralError.Unknown(
                httpStatus = HTTP_STATUS_CONFLICT,
                debugMessage = AUTO_HEAL_REQUIRED_DEBUG_MESSAGE,
            ),
        )

    private fun shouldRetryAgainst(
        localArea: Area,
        remoteArea: Area?,
    ): Boolean {
        // An area with no server counterpart always needs to be sent.
        if (remoteArea == null) return true
        // Data-class equality on AreaRetryState decides whether the area still differs from the
        // server.
        return localArea.retryState() != remoteArea.retryState()
    }

    /**
     * Compare only retry-relevant fields; `id` and `profileId` are left out.
     */
    private fun Area.retryState(): AreaRetryState =
        AreaRetryState(
            status = status,
            label = label,
            radius = radius,
            location = location,
            personalLocation = personalLocation,
        )

    private fun Area.areaIdentity(): AreaIdentity? = externalObjectRef?.areaIdentity()

    /**
     * The identity is null if the id, type or system is missing, so such areas never match a
     * server area.
     */
    private fun ExternalObjectRef.areaIdentity(): AreaIdentity? {
        val externalObjectId = id ?: return null
        val objectType = type ?: return null
        val objectSystem = system ?: return null

        return AreaIdentity(
            // Use case-insensitive normalization so equivalent IDs like "abc" and "ABC" resolve to the same logical area.
            externalObjectId = externalObjectId.uppercase(),
            type = objectType,
            system = objectSystem,
        )
    }

    /**
     * Entries whose key is null are skipped; for duplicate keys the last value wins.
     */
    private fun <K : Any, V> Iterable<V>.associateByNotNull(
        keySelector: (V) -> K?,
    ): Map<K, V> =
        buildMap {
            for (value in this@associateByNotNull) {
                val key = keySelector(value) ?: continue
                this[key] = value
            }
        }

    private fun geoDistanceKm(
        loc1: GeoLocation,
        loc2: GeoLocation,
    ): Double {
        // Uses a flat-earth approximation scaled by the cosine of loc1's latitude. Example: at
        // latitude 0, a 0.01° longitude difference gives 111.32 × 0.01 = 1.1132 km; at latitude
        // 60° (cosine 0.5), 0.02° gives the same distance.
        val dx = cos(loc1.latitude / 180.0 * PI) * DEGREE_DIST * (loc1.longitude - loc2.longitude)
        val dy = (loc1.latitude - loc2.latitude) * DEGREE_DIST
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * Marks active cloud areas (non-personal, non-inactive, with location)
     * that are within [INACTIVE_CASCADE_RADIUS_KM] of any incoming inactive
     * anchor area as INACTIVE.
     */
    internal fun applyInactiveCascade(
        areas: List<Area>,
        existingAreas: List<Area>,
    ): List<Area> {
        // An anchor needs personalLocation exactly false, so an area where it is null never
        // cascades.
        val inactiveAnchors =
            areas.filter { area ->
                area.personalLocation == false &&
                    area.status == AreaStatus.INACTIVE &&
                    area.location != null
            }
        // Without anchors, the input list is returned unchanged and keeps its order.
        if (inactiveAnchors.isEmpty()) return areas

        val incomingWithExtId = areas.filter { it.externalObjectRef?.id != null }
        val incomingWithoutExtId = areas.filter { it.externalObjectRef?.id == null }
        // Incoming areas are keyed by raw external id, so duplicates in the input collapse to the
        // last one.
        val cascaded = incomingWithExtId.associateBy { it.externalObjectRef!!.id!! }.toMutableMap()

        inactiveAnchors.forEach { anchor ->
            val anchorLoc = anchor.location ?: return@forEach
            existingAreas
                .filter { area ->
                    area.personalLocation == false &&
                        area.status != AreaStatus.INACTIVE &&
                        area.location != null &&
                        area.externalObjectRef?.id != null
                }.filter { area ->
                    val extId = area.externalObjectRef?.id ?: return@filter false
                    // Matching here uses the raw external id, case-sensitive, unlike areaIdentity.
                    // An incoming active version with the same id is replaced by the stored copy
                    // marked INACTIVE, so that incoming version's other edits are dropped.
                    cascaded[extId]?.status != AreaStatus.INACTIVE
                }.filter { area ->
                    geoDistanceKm(anchorLoc, area.location!!) <= INACTIVE_CASCADE_RADIUS_KM
                }.forEach { area ->
                    val extId = area.externalObjectRef!!.id!!
                    // Cascaded neighbours then follow the planning rules: those with a server id
                    // are deleted remotely, and those without are deleted locally.
                    cascaded[extId] = area.copy(status = AreaStatus.INACTIVE)
                }
        }

        // Areas with an external id come first, in map insertion order, with newly cascaded
        // neighbours after them; areas without an external id follow.
        return cascaded.values.toList() + incomingWithoutExtId
    }

    /**
     * In the unsynced plan, areasToSync is the same list as areasToPersist.
     */
    private data class AreaUpdatePlan(
        val areasToPersist: List<Area>,
        val areasToSync: List<Area>,
        val areasToDeleteLocally: List<Area>,
    )

    /**
     * The externalObjectId is stored uppercased, so lookups ignore case.
     */
    private data class AreaIdentity(
        val externalObjectId: String,
        val type: ExternalObjectType,
        val system: ExternalObjectSystem,
    )

    private data class AreaRetryState(
        val status: AreaStatus?,
        val label: String?,
        val radius: Double?,
        val location: GeoLocation?,
        val personalLocation: Boolean?,
    )

    companion object {
        private const val HTTP_STATUS_CONFLICT = 409
        private const val HTTP_STATUS_NOT_FOUND = 404
        private const val AUTO_HEAL_REQUIRED_DEBUG_MESSAGE = "UPS_PROFILE_AUTO_HEAL_REQUIRED"

        // ~1 degree ≈ 111.32 km at the equator
        private const val DEGREE_DIST = 111.32
        /**
         * Compared with <=, so a neighbour exactly 2.0 km away is cascaded.
         */
        private const val INACTIVE_CASCADE_RADIUS_KM = 2.0
    }
}
