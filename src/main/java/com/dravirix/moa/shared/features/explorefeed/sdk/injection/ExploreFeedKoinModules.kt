/*
 * Production bindings map each explore-feed interface to an implementation built from the SDK data
 * factories or from core data factories. Most are factory bindings, so every lookup builds a new
 * implementation. The like service and the span tracker are singletons, kept once per container.
 * Only the like service pulls other bindings from the container, the like and bookmark providers.
 * Overriding those providers in a later module therefore changes what it receives.
 */
package com.dravirix.moa.shared.features.explorefeed.sdk.injection

import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.addon.domain.tracking.TrackingServiceImpl
import com.dravirix.moa.core.api.experiment.ExperimentService
import com.dravirix.moa.core.api.observability.GrafanaTracer
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.core.domain.experiment.ExperimentServiceImpl
import com.dravirix.moa.core.domain.observability.GrafanaTracerImpl
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experiment.ExploreFeedExperimentService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedSpanTracker
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedBookmarkProvider
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeProvider
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTracker
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.injection.ExploreFeedSDKDataFactory
import com.dravirix.moa.shared.features.explorefeed.data.shared.tracking.ExploreFeedTrackerImpl
import com.dravirix.moa.shared.features.explorefeed.domain.experience.ExperienceServiceImpl
import com.dravirix.moa.shared.features.explorefeed.domain.experiment.ExploreFeedExperimentServiceImpl
import com.dravirix.moa.shared.features.explorefeed.domain.explorefeed.ExploreFeedServiceImpl
import com.dravirix.moa.shared.features.explorefeed.domain.explorefeed.ExploreFeedSpanTrackerImpl
import com.dravirix.moa.shared.features.explorefeed.domain.like.ExploreFeedLikeServiceImpl
import com.dravirix.moa.shared.features.explorefeed.sdk.like.UserProfileServiceBookmarkProvider
import com.dravirix.moa.shared.features.explorefeed.sdk.like.UserProfileServiceLikeProvider
import com.dravirix.moa.shared.features.profile.sdk.ProfileSDK
import org.koin.dsl.module

val exploreFeedModule = module {
    factory<ExploreFeedService> {
        ExploreFeedServiceImpl(
            exploreFeedRepository = ExploreFeedSDKDataFactory.exploreFeedRepository()
        )
    }

    factory<ExperienceService> {
        ExperienceServiceImpl(
            experienceRepository = ExploreFeedSDKDataFactory.experienceRepository()
        )
    }

    factory<ExploreFeedTracker> {
        // The tracking service is built inline rather than resolved from the container. A module
        // that binds TrackingService therefore does not reach this tracker.
        ExploreFeedTrackerImpl(
            trackingService = TrackingServiceImpl(
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
                permissionRepository = CoreSDKDataFactory.permissionRepository()
            )
        )
    }

    factory<ExploreFeedExperimentService> {
        ExploreFeedExperimentServiceImpl(
            experimentService = ExperimentServiceImpl(
                experimentRepository = CoreSDKDataFactory.experimentRepository()
            )
        )
    }

    // Both providers wrap the profile SDK's user profile service and are fetched on each
    // resolution, since these are factory bindings.
    factory<ExploreFeedLikeProvider> {
        UserProfileServiceLikeProvider(
            userProfileService = ProfileSDK.userProfileService()
        )
    }

    factory<ExploreFeedBookmarkProvider> {
        UserProfileServiceBookmarkProvider(
            userProfileService = ProfileSDK.userProfileService()
        )
    }

    // As a singleton it keeps the provider instances it got on first resolution. Those providers
    // are not rebuilt unless the container itself is replaced.
    single<ExploreFeedLikeService> {
        ExploreFeedLikeServiceImpl(
            provider = get<ExploreFeedLikeProvider>(),
            bookmarkProvider = get<ExploreFeedBookmarkProvider>()
        )
    }

    // The Grafana tracer is created once with this singleton, so every span goes through the same
    // tracer instance within one container.
    single<ExploreFeedSpanTracker> {
        ExploreFeedSpanTrackerImpl(
            tracer = GrafanaTracerImpl(
                sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository()
            )
        )
    }
}
