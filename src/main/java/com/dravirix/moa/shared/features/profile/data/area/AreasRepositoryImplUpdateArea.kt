/*
 * Validates an area update, finds the stored areas it affects, then deletes or upserts each in the
 * local database. Bad input returns early as a failed Result; database failures are caught, logged
 * and returned likewise.
 */
package com.dravirix.moa.shared.features.profile.data.area

import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.data.mapper.areas.toDomainModel
import com.dravirix.moa.shared.features.profile.data.mapper.areas.toSqlObject

import java.util.concurrent.CancellationException

@Suppress("ReturnCount")
internal suspend fun AreasRepositoryImpl.updateAreaSuspend(
    area: Area,
    profileId: String,
): Result<Unit> {
    val status = area.status
    val externalObjectRefId = area.externalObjectRef?.id
    if (status == null) {
        val message = "updateArea called with an invalid status for area $externalObjectRefId"
        logger.e { message }
        return Result.failure(IllegalArgumentException("New status of Area must not be null"))
    }
    // A null personalLocation passes; only an explicit false requires an external ref id.
    if (area.personalLocation == false && externalObjectRefId == null) {
        val message = "updateArea called with an invalid externalObjectRef id for area $externalObjectRefId"
        logger.e { message }
        return Result.failure(IllegalArgumentException("ExternalObjectRef id of Area must not be null"))
    }
    // Stored rows whose mapping gives null are dropped before the cascade.
    val allAreas = dbRepository.loadAreas(profileId).mapNotNull { it.toDomainModel() }
    val affectedAreas = applyInactiveCascade(listOf(area), allAreas)

    // Cancellation is propagated, every other failure becomes a failed Result
    val result = try {
        for (entity in affectedAreas) {
            // Each affected area is either deleted by its ref id or written back, chosen per
            // entity.
            if (shouldDeleteLocallyWithoutSync(entity)) {
                dbRepository.deleteArea(profileId, entity.externalObjectRef?.id)
            } else {
                dbRepository.upsertAreas(listOf(entity.toSqlObject(false)))
            }
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        Result.failure(e)
    }
    // onFailure logs and passes the same Result through; early validation returns above log on
    // their own.
    return result.onFailure {
        val message = "updateArea failed for area $externalObjectRefId"
        logger.e(it) { message }
    }
}
