/*
 * Exposes UserProfileServiceImpl.mergeBookmarks as a Function2, so it can be passed wherever a
 * two-list merge function is expected.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.shared.features.profile.api.models.bookmarks.Bookmark

internal class MergeBookmarksReference(private val userProfileService: UserProfileServiceImpl) :
    Function2<List<Bookmark>, List<Bookmark>, List<Bookmark>> {
    override fun invoke(a: List<Bookmark>, b: List<Bookmark>): List<Bookmark> = userProfileService.mergeBookmarks(a, b)
}
