/*
 * Each accessor resolves its repository by return type through Koin's get, so callers need no
 * container of their own.
 */
package com.dravirix.moa.shared.features.profile.data.injection

import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Hands the profile repositories of the isolated profile data container to the SDK layer. */
public object ProfileSDKDataFactory : KoinComponent {

    /**
     * Overriding getKoin points every get() here at the isolated container instead of the global
     * one; a type with no definition in that container makes the call throw.
     */
    override fun getKoin(): Koin = IsolatedProfileSDKDataKoinContext.koin

    public fun profilesRepository(): ProfilesRepository = get()

    public fun areaRepository(): AreasRepository = get()

    public fun bookmarkRepository(): BookmarksRepository = get()

    public fun likesRepository(): LikesRepository = get()
}
