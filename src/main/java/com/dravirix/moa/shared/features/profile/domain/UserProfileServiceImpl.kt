/*
 * Resolves the profile to act for from the device's customer id (the customer's stored profile, or
 * an anonymous fallback profile when none is stored) and reads and writes areas, bookmarks and
 * likes in repositories under that profile's id. Every write runs through withProfile, which maps
 * a missing customer id to ProfileError.CustomerIdNotFound, and a successful write then asks
 * UserProfileActionSyncNotifier for a sync. The watch methods follow customer-id changes and merge
 * the customer's items with the anonymous profile's items by key. getUserPropertyData condenses
 * the same data into string counters.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.common.mapToOptionalServiceResult
import com.dravirix.moa.core.api.common.mapToServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.api.error.ProfileError
import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.api.models.areas.AreaStatus
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.api.models.bookmarks.BookmarkStatus
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectRef
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectSystem
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import com.dravirix.moa.shared.features.profile.api.models.likes.GeoLocation
import com.dravirix.moa.shared.features.profile.api.models.likes.Like
import com.dravirix.moa.shared.features.profile.api.models.likes.LikeStatus
import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The opt-in is required because flatMapLatest, used in watchRealAndAnonymousData, is marked
 * ExperimentalCoroutinesApi.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class UserProfileServiceImpl(
    private val profilesRepository: ProfilesRepository,
    private val areasRepository: AreasRepository,
    private val bookmarksRepository: BookmarksRepository,
    private val likesRepository: LikesRepository,
    private val deviceDataRepository: DeviceDataRepository,
    private val actionSyncNotifier: UserProfileActionSyncNotifier
) : UserProfileService {
    /**
     * Needs both the UPS profile id and a customer id; if either is missing, it returns
     * CustomerIdNotFound before any fetch.
     */
    override suspend fun refreshAllProfileData(): Result<Unit> {
        val upsProfileId = deviceDataRepository.getUpsProfileId()
            ?: return Result.failure(ProfileError.CustomerIdNotFound)

        val customerId = deviceDataRepository.getCustomerInfo().customerId
            ?: return Result.failure(ProfileError.CustomerIdNotFound)

        // The fetched profile is stored locally only on success; a fetch failure is returned
        // unchanged and nothing is written.
        return profilesRepository.fetchProfileVersions(
            upsProfileId,
            customerId
        ).fold(
            onSuccess = { profile ->
                profilesRepository.upsertLocalProfile(profile)
                Result.success(Unit)
            },
            onFailure = { error -> Result.failure(error) }
        )
    }

    override suspend fun getProfile(externalUserId: String): Profile? =
        profilesRepository.getProfile(externalUserId)

    /**
     * Uses createFallbackProfile = true, so even this read can store the anonymous fallback
     * profile locally before its id is queried.
     */
    override suspend fun getUserAreas(): ServiceResult<List<Area>> {
        val profile = resolveEffectiveProfile(createFallbackProfile = true) ?: return ServiceResult.Error(
            ProfileError.CustomerIdNotFound
        )
        return Result.success(areasRepository.getAreas(profile.id)).mapToServiceResult()
    }

    override suspend fun getUserArea(
        objectExtRefId: String,
        type: ExternalObjectType
    ): OptionalServiceResult<Area?> {
        // Lookups go through withProfileOptional, which never stores a fallback profile, unlike
        // the list getters.
        return withProfileOptional { profile ->
            Result.success(areasRepository.getArea(objectExtRefId, type, profile.id))
        }
    }

    override fun watchAreas(profileId: String): Flow<List<Area>> {
        return areasRepository.watchAreas(profileId)
    }

    override fun watchUserAreas(): Flow<List<Area>> {
        // The anonymous flow is built once and reused for every customer id the combined flow
        // switches to.
        return watchRealAndAnonymousData(
            anonymousFlow = areasRepository.watchAreas("MOA_UPS_ANONYMOUS_PROFILE"),
            realFlowProvider = areasRepository::watchAreas,
            merge = ::mergeAreas
        )
    }

    /**
     * Every incoming area is re-stamped with the resolved profile id, so ids set by the caller are
     * overwritten.
     */
    override suspend fun updateUserAreas(updatedAreas: List<Area>): ServiceResult<Unit> {
        return withProfile { profile ->
            areasRepository.updateAreas(
                profileId = profile.id,
                areas = updatedAreas.map { area -> area.copy(profileId = profile.id) }
            )
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    override suspend fun updateUserArea(area: Area): ServiceResult<Unit> {
        return withProfile { profile ->
            areasRepository.updateArea(profile.id, area.copy(profileId = profile.id))
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    /**
     * Without a location, this overload works only for an area that already exists with
     * coordinates; otherwise saveUserArea fails and no sync is requested.
     */
    override suspend fun updateUserArea(objectExtRefId: String, status: AreaStatus, type: ExternalObjectType): ServiceResult<Unit> {
        return withProfile { profile ->
            saveUserArea(
                profile = profile,
                objectExtRefId = objectExtRefId,
                status = status,
                type = type
            )
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    /**
     * The given location replaces any stored one; the label stays as stored, or is null for a new
     * area.
     */
    override suspend fun updateUserArea(objectExtRefId: String, status: AreaStatus, type: ExternalObjectType, location: GeoLocation): ServiceResult<Unit> {
        return withProfile { profile ->
            saveUserArea(
                profile = profile,
                objectExtRefId = objectExtRefId,
                status = status,
                type = type,
                location = location
            )
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    /**
     * The given label replaces the stored one; saveUserArea keeps the old label only when label is
     * null.
     */
    override suspend fun updateUserArea(objectExtRefId: String, status: AreaStatus, type: ExternalObjectType, location: GeoLocation, label: String): ServiceResult<Unit> {
        return withProfile { profile ->
            saveUserArea(
                profile = profile,
                objectExtRefId = objectExtRefId,
                status = status,
                type = type,
                location = location,
                label = label
            )
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    override suspend fun updatePersonalLocation(
        radiusInKm: Double,
        latitude: Double,
        longitude: Double
    ): ServiceResult<Unit> {
        val profile = resolveEffectiveProfile(createFallbackProfile = true) ?: return ServiceResult.Error(
            ProfileError.CustomerIdNotFound
        ).also(::requestActionDrivenSyncOnSuccess)
        // Reuses the first active personal-location area if there is one, so repeated calls update
        // a single area instead of adding more.
        val location = GeoLocation(latitude = latitude, longitude = longitude)
        val existingLocation = existingPersonalLocationArea(profile.id)
        // The update also clears any external reference and forces ACTIVE and personalLocation =
        // true on the reused area.
        val area = existingLocation?.copy(
            radius = radiusInKm,
            status = AreaStatus.ACTIVE,
            location = location,
            personalLocation = true,
            externalObjectRef = null
        ) ?: Area(
            null,
            null,
            radiusInKm,
            profile.id,
            AreaStatus.ACTIVE,
            location,
            true,
            null
        )

        // Sync is requested only when the mapped result is ServiceResult.Success.
        return areasRepository.updateArea(profile.id, area)
            .mapToServiceResult()
            .also(::requestActionDrivenSyncOnSuccess)
    }

    override suspend fun getUserBookmarks(): ServiceResult<List<Bookmark>> {
        val profile = resolveEffectiveProfile(createFallbackProfile = true) ?: return ServiceResult.Error(
            ProfileError.CustomerIdNotFound
        )
        // The repository list is wrapped as a success, so an empty list is still returned as a
        // success.
        return Result.success(bookmarksRepository.getBookmarks(profile.id)).mapToServiceResult()
    }

    override suspend fun getUserBookmark(objectExtRefId: String, type: ExternalObjectType): OptionalServiceResult<Bookmark?> {
        return withProfileOptional { profile ->
            Result.success(bookmarksRepository.getBookmark(objectExtRefId, type, profile.id))
        }
    }

    override suspend fun updateUserBookmarks(bookmarks: List<Bookmark>): ServiceResult<Unit> {
        return withProfile { profile ->
            bookmarksRepository.updateBookmarks(
                profileId = profile.id,
                bookmarks = bookmarks.map { bookmark -> bookmark.copy(profileId = profile.id) }
            )
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    /**
     * Looks the bookmark up by external id, type and profile first, so an existing bookmark only
     * changes status and keeps its other fields.
     */
    override suspend fun updateUserBookmark(objectExtRefId: String, status: BookmarkStatus, type: ExternalObjectType): ServiceResult<Unit> {
        return withProfile { profile ->
            val existingBookmark = bookmarksRepository.getBookmark(objectExtRefId, type, profile.id)
            // A new bookmark gets no id of its own and an external reference in the WEB system.
            val bookmark = existingBookmark?.copy(status = status) ?: Bookmark(
                null,
                profile.id,
                status,
                ExternalObjectRef(objectExtRefId, type, ExternalObjectSystem.WEB)
            )
            bookmarksRepository.updateBookmark(profile.id, bookmark)
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    /**
     * The bookmark is re-stamped with the resolved profile id before saving.
     */
    override suspend fun updateUserBookmark(bookmark: Bookmark): ServiceResult<Unit> {
        return withProfile { profile ->
            bookmarksRepository.updateBookmark(profile.id, bookmark.copy(profileId = profile.id))
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    override fun watchBookmarks(profileId: String): Flow<List<Bookmark>> {
        return bookmarksRepository.watchBookmarks(profileId)
    }

    override fun watchUserBookmarks(): Flow<List<Bookmark>> {
        // Bookmarks of the customer and of the anonymous profile are merged by external id,
        // falling back to the bookmark id.
        return watchRealAndAnonymousData(
            anonymousFlow = bookmarksRepository.watchBookmarks("MOA_UPS_ANONYMOUS_PROFILE"),
            realFlowProvider = bookmarksRepository::watchBookmarks,
            merge = ::mergeBookmarks
        )
    }

    override suspend fun getUserLikes(): ServiceResult<List<Like>> {
        val profile = resolveEffectiveProfile(createFallbackProfile = true) ?: return ServiceResult.Error(
            ProfileError.CustomerIdNotFound
        )
        // Like the other list getters, this may store the anonymous fallback profile as a side
        // effect.
        return Result.success(likesRepository.getLikes(profile.id)).mapToServiceResult()
    }

    override suspend fun getUserLike(objectExtRefId: String, type: ExternalObjectType): OptionalServiceResult<Like?> {
        return withProfileOptional { profile ->
            Result.success(likesRepository.getLike(objectExtRefId, type, profile.id))
        }
    }

    override fun watchLikes(profileId: String): Flow<List<Like>> {
        return likesRepository.watchLikes(profileId)
    }

    override fun watchUserLikes(): Flow<List<Like>> {
        // Likes are merged through mergeLikes, where an anonymous like replaces a customer like
        // with the same key.
        return watchRealAndAnonymousData(
            anonymousFlow = likesRepository.watchLikes("MOA_UPS_ANONYMOUS_PROFILE"),
            realFlowProvider = likesRepository::watchLikes,
            merge = ::mergeLikes
        )
    }

    /**
     * All likes are re-stamped with the resolved profile id before the bulk update.
     */
    override suspend fun updateUserLikes(likes: List<Like>): ServiceResult<Unit> {
        return withProfile { profile ->
            likesRepository.updateLikes(profile.id, likes.map { like -> like.copy(profileId = profile.id) })
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    /**
     * Unlike the area and bookmark updates, the repository call takes no separate profile id; the
     * id travels only inside the copied Like.
     */
    override suspend fun updateUserLike(like: Like): ServiceResult<Unit> {
        return withProfile { profile ->
            likesRepository.updateLike(like.copy(profileId = profile.id))
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    /**
     * An existing like keeps every field except status; a new one gets a WEB external reference
     * and null in both id-like slots.
     */
    override suspend fun updateUserLike(objectExtRefId: String, status: LikeStatus, type: ExternalObjectType): ServiceResult<Unit> {
        return withProfile { profile ->
            val existingLike = likesRepository.getLike(objectExtRefId, type, profile.id)
            val like = existingLike?.copy(status = status) ?: Like(
                null,
                status,
                profile.id,
                null,
                ExternalObjectRef(objectExtRefId, type, ExternalObjectSystem.WEB)
            )
            likesRepository.updateLike(like)
        }.also(::requestActionDrivenSyncOnSuccess)
    }

    /**
     * With no customer id, profile is null, so every list is empty and the map holds zeros and
     * "false".
     */
    override suspend fun getUserPropertyData(): Map<String, String> {
        // Passes false so that building these counters never stores a fallback profile.
        val profile = resolveEffectiveProfile(createFallbackProfile = false)
        val likes = profile?.id?.let { likesRepository.getLikes(it) }.orEmpty()
        val bookmarks = profile?.id?.let { bookmarksRepository.getBookmarks(it) }.orEmpty()
        val areas = profile?.id?.let { areasRepository.getAreas(it) }.orEmpty()

        val likedTypes = likes
            .filter { like -> like.status == LikeStatus.LIKE }
            .map { like -> like.externalObjectRef.type }
        // Only likes with status LIKE are counted, and likes whose external type is null are
        // dropped before grouping.
        val likedTypeCounts = likedTypes.filterNotNull().groupingBy { type -> type }.eachCount()

        val bookmarkedTypes = bookmarks
            .filter { bookmark -> bookmark.status == BookmarkStatus.ACTIVE }
            .map { bookmark -> bookmark.externalObjectRef.type }
        // Example: active bookmarks of types PRODUCT, PRODUCT, PRODUCT_GROUP and ARTIST give
        // series 1, events 2 and total 4, because the total sums every counted type.
        val bookmarkedTypeCounts = bookmarkedTypes.filterNotNull().groupingBy { type -> type }.eachCount()

        // Counts active areas that are not personal locations; a null personalLocation flag counts
        // as not personal.
        val areaLocationsCount = areas.count { area ->
            area.status == AreaStatus.ACTIVE && area.personalLocation != true
        }

        // Runs a second getAreas query through existingPersonalLocationArea; true only if an
        // active personal-location area exists.
        val hasPersonalLocation = profile?.id?.let { profileId ->
            existingPersonalLocationArea(profileId)
        } != null

        // All values are strings, and a type that is absent from the counts becomes "0".
        return mapOf(
            "fav_artist_qty" to (likedTypeCounts[ExternalObjectType.ARTIST] ?: 0).toString(),
            "fav_venue_qty" to (likedTypeCounts[ExternalObjectType.PLACE] ?: 0).toString(),
            "fav_category_qty" to (likedTypeCounts[ExternalObjectType.CATEGORY] ?: 0).toString(),
            "fav_location_qty" to areaLocationsCount.toString(),
            "bookmarks_series_qty" to (bookmarkedTypeCounts[ExternalObjectType.PRODUCT_GROUP] ?: 0).toString(),
            "bookmarks_events_qty" to (bookmarkedTypeCounts[ExternalObjectType.PRODUCT] ?: 0).toString(),
            "bookmarks_total_qty" to bookmarkedTypeCounts.values.sum().toString(),
            "fav_my_location" to hasPersonalLocation.toString()
        )
    }

    /**
     * Inline, so block may call suspend repository functions; a missing customer id short-circuits
     * before block runs.
     */
    private suspend inline fun <T> withProfile(
        block: (Profile) -> Result<T>
    ): ServiceResult<T> {
        val profile = resolveEffectiveProfile(createFallbackProfile = true) ?: return ServiceResult.Error(ProfileError.CustomerIdNotFound)
        return block(profile).mapToServiceResult()
    }

    /**
     * Shared by the three id-based updateUserArea overloads.
     */
    private suspend fun saveUserArea(
        profile: Profile,
        objectExtRefId: String,
        status: AreaStatus,
        type: ExternalObjectType,
        location: GeoLocation? = null,
        label: String? = null,
    ): Result<Unit> {
        // The existing area supplies the coordinates when none are passed.
        val existingArea = areasRepository.getArea(objectExtRefId, type, profile.id)
        val resolvedLocation = location ?: existingArea?.location
        // Neither a passed nor a stored location means there is nothing to save, so an
        // InvalidParameter failure is returned.
        if (resolvedLocation == null) {
            return Result.failure(
                GeneralError.InvalidParameter(
                    message = "Area $objectExtRefId is missing coordinates"
                )
            )
        }

        // New areas get DEFAULT_AREA_RADIUS_KM (30 km), personalLocation = false and a WEB
        // external reference; existing areas keep their radius.
        val area = existingArea?.copy(
            label = label ?: existingArea.label,
            status = status,
            location = resolvedLocation
        ) ?: Area(
            null,
            label,
            DEFAULT_AREA_RADIUS_KM,
            profile.id,
            status,
            resolvedLocation,
            false,
            ExternalObjectRef(objectExtRefId, type, ExternalObjectSystem.WEB)
        )

        return areasRepository.updateArea(profile.id, area)
    }

    /**
     * Returns OptionalServiceResult, so a null item from block is passed on through
     * mapToOptionalServiceResult.
     */
    private suspend inline fun <T> withProfileOptional(
        block: (Profile) -> Result<T>
    ): OptionalServiceResult<T> {
        val profile = resolveEffectiveProfile(createFallbackProfile = false) ?: return OptionalServiceResult.Error(ProfileError.CustomerIdNotFound)
        return block(profile).mapToOptionalServiceResult()
    }

    /**
     * A null or blank customer id gives null; callers turn that into CustomerIdNotFound or, in
     * getUserPropertyData, into empty data.
     */
    private suspend fun resolveEffectiveProfile(
        createFallbackProfile: Boolean
    ): Profile? {
        val customerId = currentCustomerId() ?: return null
        // Profiles are looked up by customer id; only when none is stored does the anonymous
        // profile stand in.
        val profile = profilesRepository.getProfile(customerId) ?: anonymousProfile()

        // Only the anonymous profile is upserted here; a stored customer profile is returned
        // untouched.
        if (createFallbackProfile && profile.id == "MOA_UPS_ANONYMOUS_PROFILE") {
            profilesRepository.upsertLocalProfile(profile)
        }

        return profile
    }

    /**
     * distinctUntilChanged keeps repeated customer-info emissions with the same id from restarting
     * the watch flows in flatMapLatest.
     */
    private fun currentCustomerIdFlow(): Flow<String?> {
        return deviceDataRepository.watchCustomerInfo()
            .map { customerInfo -> customerInfo.customerId }
            .distinctUntilChanged()
    }

    /**
     * Blank ids are turned into null, so they are treated the same as a missing id.
     */
    private suspend fun currentCustomerId(): String? {
        return deviceDataRepository.getCustomerInfo().customerId?.takeIf { it.isNotBlank() }
    }

    /**
     * Takes the first match in repository order when several active personal-location areas exist.
     */
    private suspend fun existingPersonalLocationArea(profileId: String): Area? {
        return areasRepository.getAreas(profileId)
            .firstOrNull { area ->
                area.personalLocation == true && area.status == AreaStatus.ACTIVE
            }
    }

    // Follows the current customer: without a known profile only the anonymous data is emitted,
    // otherwise the customer's data is merged with the anonymous data.
    private fun <T> watchRealAndAnonymousData(
        anonymousFlow: Flow<List<T>>,
        realFlowProvider: (String) -> Flow<List<T>>,
        merge: (List<T>, List<T>) -> List<T>
    ): Flow<List<T>> {
        // flatMapLatest cancels the previous inner flow whenever the customer id changes.
        return currentCustomerIdFlow().flatMapLatest { customerId ->
            val profileId = customerId?.let { profilesRepository.getProfile(it)?.id }
            if (profileId == null) {
                anonymousFlow
            } else {
                // combine emits only after both flows have emitted once, then again on each change
                // of either.
                combine(realFlowProvider(profileId), anonymousFlow) { realItems, anonymousItems ->
                    merge(realItems, anonymousItems)
                }
            }
        }
    }

    /**
     * Likes without an external id are keyed by their own id; if both are null the key is empty,
     * and such likes collapse into one.
     */
    private fun mergeLikes(realItems: List<Like>, anonymousItems: List<Like>): List<Like> {
        return mergeByKey(realItems, anonymousItems) { like ->
            like.externalObjectRef.id ?: like.id.orEmpty()
        }
    }

    private fun mergeBookmarks(realItems: List<Bookmark>, anonymousItems: List<Bookmark>): List<Bookmark> {
        return mergeByKey(realItems, anonymousItems) { bookmark ->
            bookmark.externalObjectRef.id ?: bookmark.id.orEmpty()
        }
    }

    /**
     * Areas without an external reference share PERSONAL_LOCATION_KEY if flagged personal, so at
     * most one personal location survives the merge.
     */
    private fun mergeAreas(realItems: List<Area>, anonymousItems: List<Area>): List<Area> {
        return mergeByKey(realItems, anonymousItems) { area ->
            area.externalObjectRef?.id
                ?: if (area.personalLocation == true) PERSONAL_LOCATION_KEY else area.id.orEmpty()
        }
    }

    /**
     * Inline so keySelector is not allocated as a lambda object.
     */
    private inline fun <T> mergeByKey(
        realItems: List<T>,
        anonymousItems: List<T>,
        keySelector: (T) -> String
    ): List<T> {
        // These early returns give back the other list unchanged, so duplicate keys inside it are
        // kept only in these cases.
        if (realItems.isEmpty()) {
            return anonymousItems
        }
        if (anonymousItems.isEmpty()) {
            return realItems
        }

        // buildMap keeps first-insertion order while later puts replace values: real [x:A1, y:B1]
        // and anonymous [x:A2, z:C2] give [A2, B1, C2].
        return buildMap {
            realItems.forEach { item ->
                put(keySelector(item), item)
            }
            anonymousItems.forEach { item ->
                put(keySelector(item), item)
            }
        }.values.toList()
    }

    /**
     * Only Success triggers a sync; error results pass through without a request.
     */
    private fun requestActionDrivenSyncOnSuccess(result: ServiceResult<Unit>) {
        if (result is ServiceResult.Success) {
            actionSyncNotifier.requestSync()
        }
    }

    private companion object {
        /**
         * Merge key shared by personal-location areas that have no external reference.
         */
        const val PERSONAL_LOCATION_KEY: String = "personal-location"
        /**
         * Radius in kilometres given to areas first created through saveUserArea.
         */
        const val DEFAULT_AREA_RADIUS_KM: Double = 30.0
    }
}
