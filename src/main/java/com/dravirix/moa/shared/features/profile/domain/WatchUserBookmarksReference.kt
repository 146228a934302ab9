/*
 * Adapts BookmarksRepository.watchBookmarks to a plain (String) -> Flow function, so it can serve
 * as a realFlowProvider that maps a user id to live bookmarks.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import kotlinx.coroutines.flow.Flow

internal class WatchUserBookmarksReference(private val bookmarksRepository: BookmarksRepository) :
    Function1<String, Flow<List<Bookmark>>> {
    override fun invoke(userId: String): Flow<List<Bookmark>> = bookmarksRepository.watchBookmarks(userId)
}
