/*
 * Declares the Koin bindings for the profile feature, wiring repositories from
 * ProfileSDKDataFactory and CoreSDKDataFactory into the service, tracking and event-handler
 * implementations. A single is created once per Koin instance and then shared, while a factory
 * builds a new object on every resolution. The event handler depends on the tracking single, which
 * depends on the service and permission factories. Resolving the handler therefore builds that
 * whole chain.
 */
package com.dravirix.moa.shared.features.profile.sdk.injection

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.permission.PermissionService
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.core.domain.observability.GrafanaLoggerImpl
import com.dravirix.moa.core.domain.permission.PermissionServiceImpl
import com.dravirix.moa.shared.features.profile.api.UserProfilePropertiesTracking
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import com.dravirix.moa.shared.features.profile.data.injection.ProfileSDKDataFactory
import com.dravirix.moa.shared.features.profile.domain.DefaultUserProfileActionSyncNotifier
import com.dravirix.moa.shared.features.profile.domain.UserProfileActionSyncNotifier
import com.dravirix.moa.shared.features.profile.domain.UserProfileEventHandlerImpl
import com.dravirix.moa.shared.features.profile.domain.UserProfilePropertiesTrackingImpl
import com.dravirix.moa.shared.features.profile.domain.UserProfileServiceImpl
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module

public val profileModules: Module = module {
        single<GrafanaLogger> {
            GrafanaLoggerImpl(sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository())
        }
        // This is a single so that every service instance and the event handler get the same
        // notifier object. A factory here would give each of them its own notifier.
        single<UserProfileActionSyncNotifier> {
            DefaultUserProfileActionSyncNotifier()
        }
        // A factory, so each resolution creates a new UserProfileServiceImpl, but every instance
        // shares the one notifier.
        factory<UserProfileService> {
            UserProfileServiceImpl(
                profilesRepository = ProfileSDKDataFactory.profilesRepository(),
                areasRepository = ProfileSDKDataFactory.areaRepository(),
                bookmarksRepository = ProfileSDKDataFactory.bookmarkRepository(),
                likesRepository = ProfileSDKDataFactory.likesRepository(),
                deviceDataRepository = CoreSDKDataFactory.deviceDataRepository(),
                actionSyncNotifier = get<UserProfileActionSyncNotifier>(),
            )
        }
        // A factory, so each resolution creates a new PermissionServiceImpl; here it is used by
        // the tracking single.
        factory<PermissionService> {
            PermissionServiceImpl(
                permissionRepository = CoreSDKDataFactory.permissionRepository(),
            )
        }
        // The log line runs only when this single is first created, so it marks the first
        // resolution. Creating the handler first resolves the tracking single below, because Koin
        // resolves definitions lazily regardless of their order.
        single<UserProfileEventHandlerImpl> {
            Logger.withTag(tag = "KoinStarter").i { "Initializing UserProfileEventHandler" }
            UserProfileEventHandlerImpl(
                basicEventHandler = CoreSDKDataFactory.eventNotifier(),
                actionSyncNotifier = get<UserProfileActionSyncNotifier>(),
                likesRepository = ProfileSDKDataFactory.likesRepository(),
                profilesRepository = ProfileSDKDataFactory.profilesRepository(),
                deviceDataRepository = CoreSDKDataFactory.deviceDataRepository(),
                userProfilePropertiesTracking = get<UserProfilePropertiesTracking>(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
                bookmarksRepository = ProfileSDKDataFactory.bookmarkRepository(),
                areasRepository = ProfileSDKDataFactory.areaRepository(),
                grafanaLogger = get<GrafanaLogger>(),
                dispatcher = Dispatchers.Default,
            )
        }
        // Built on first request, either directly or as the handler's dependency. It keeps the one
        // service instance it received from the factory for its whole lifetime.
        single<UserProfilePropertiesTracking> {
            Logger.withTag(tag = "KoinStarter").i { "Initializing UserPropertyTrackingEventHandler" }
            UserProfilePropertiesTrackingImpl(
                userProfileService = get<UserProfileService>(),
                permissionService = get<PermissionService>(),
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            )
        }
    }
