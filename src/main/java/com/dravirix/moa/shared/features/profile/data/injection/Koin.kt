/*
 * Declares two Koin modules that wire the profile feature's data layer: the data module binds each
 * repository interface to an implementation built from a remote API and a database repository, and
 * the network module builds that remote API from shared core SDK services. Every binding is a
 * factory, so each lookup constructs new instances through the whole graph. The repository
 * bindings resolve UserProfileRemoteApi from the other module, so both modules must be loaded into
 * the same container.
 */
package com.dravirix.moa.shared.features.profile.data.injection

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.core.http.createKtorApi
import com.dravirix.moa.shared.features.profile.data.area.AreasRepositoryImpl
import com.dravirix.moa.shared.features.profile.data.bookmark.BookmarksRepositoryImpl
import com.dravirix.moa.shared.features.profile.data.like.LikesRepositoryImpl
import com.dravirix.moa.shared.features.profile.data.network.UserProfileRemoteApi
import com.dravirix.moa.shared.features.profile.data.network.UserProfileRemoteApiImpl
import com.dravirix.moa.shared.features.profile.data.persistence.ProfileDBRepository
import com.dravirix.moa.shared.features.profile.data.persistence.ProfileDBRepositoryImpl
import com.dravirix.moa.shared.features.profile.data.profile.ProfilesRepositoryImpl
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import com.dravirix.moa.shared.features.profile.domain.bookmarks.BookmarksRepository
import com.dravirix.moa.shared.features.profile.domain.likes.LikesRepository
import com.dravirix.moa.shared.features.profile.domain.profile.ProfilesRepository
import org.koin.dsl.module

val profileDataModule =
    module {
        // Each of the four repository factories resolves its own new remote API and database
        // repository, so repositories never share those instances.
        factory<AreasRepository> {
            AreasRepositoryImpl(
                userProfileRemoteApi = get<UserProfileRemoteApi>(),
                dbRepository = get<ProfileDBRepository>(),
            )
        }
        factory<BookmarksRepository> {
            BookmarksRepositoryImpl(
                userProfileRemoteApi = get<UserProfileRemoteApi>(),
                dbRepository = get<ProfileDBRepository>(),
            )
        }
        factory<LikesRepository> {
            LikesRepositoryImpl(
                userProfileRemoteApi = get<UserProfileRemoteApi>(),
                dbRepository = get<ProfileDBRepository>(),
            )
        }
        factory<ProfilesRepository> {
            ProfilesRepositoryImpl(
                userProfileRemoteApi = get<UserProfileRemoteApi>(),
                dbRepository = get<ProfileDBRepository>(),
            )
        }
        // Calls CoreSDKDataFactory.appDatabase() on each resolution instead of resolving the
        // database through Koin.
        factory<ProfileDBRepository> {
            ProfileDBRepositoryImpl(
                appDatabase = CoreSDKDataFactory.appDatabase(),
            )
        }
    }

val networkProfileModule =
    module {
        factory<UserProfileRemoteApi> {
            val networkConfigProvider = CoreSDKDataFactory.networkConfigProvider()
            // Tags log output with the implementation's class name, falling back to "" when
            // simpleName is null.
            val logger = Logger.withTag(UserProfileRemoteApiImpl::class.simpleName ?: "")

            UserProfileRemoteApiImpl(
                ktorApi =
                    createKtorApi(
                        networkConfigProvider = networkConfigProvider,
                        networkRepository = CoreSDKDataFactory.networkRepository(),
                        logger = logger,
                    ),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            )
        }
    }
