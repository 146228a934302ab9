package com.dravirix.moa.shared.features.profile.domain.bookmarks

import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.api.models.likes.ExternalObjectType
import kotlinx.coroutines.flow.Flow

/** Local store of the profile's bookmarks, synced with the user profile service (UPS). */
interface BookmarksRepository {
    suspend fun getBookmarks(profileId: String): List<Bookmark>

    suspend fun getBookmark(extObjRefId: String, type: ExternalObjectType, profileId: String): Bookmark?

    suspend fun fetchBookmarks(profileId: String): Result<List<Bookmark>>

    suspend fun fetchAndStoreBookmarks(profileId: String): Result<Unit>

    /** Stores [bookmarks]; unless [isSynced], the changed ones are pushed to UPS. */
    suspend fun updateBookmarks(profileId: String, bookmarks: List<Bookmark>, isSynced: Boolean = false): Result<Unit>

    /** Stores one bookmark locally as unsynced. */
    suspend fun updateBookmark(profileId: String, bookmark: Bookmark): Result<Unit>

    /** Stored bookmarks whose local change has not reached UPS yet. */
    suspend fun getUnsyncedBookmarks(profileId: String): List<Bookmark>

    fun watchBookmarks(profileId: String): Flow<List<Bookmark>>
}
