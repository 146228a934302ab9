/*
 * Public entry point for the explore-feed services, which are resolved from Koin by their
 * interface type. configure rebuilds the isolated container, with or without the sandbox fakes and
 * caller-supplied modules. loadModules layers more definitions onto the Koin instance that
 * ExploreFeedSDKKoinComponent supplies. Each accessor returns whatever that instance binds for the
 * type.
 */
package com.dravirix.moa.shared.features.explorefeed.sdk

import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experiment.ExploreFeedExperimentService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedSpanTracker
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTracker
import com.dravirix.moa.shared.features.explorefeed.sdk.injection.ExploreFeedSDKKoinComponent
import com.dravirix.moa.shared.features.explorefeed.sdk.injection.IsolatedExploreFeedSDKContext
import org.koin.core.component.get
import org.koin.core.module.Module

object ExploreFeedSDK : ExploreFeedSDKKoinComponent {

    fun configure(
        isSandbox: Boolean,
        extraModules: List<Module> = emptyList()
    ) {
        IsolatedExploreFeedSDKContext.init(isSandbox, extraModules)
    }

    fun loadModules(modules: List<Module>) {
        // With allowOverride set, a module loaded here replaces any existing binding for the same
        // type instead of failing.
        getKoin().loadModules(modules, allowOverride = true)
    }

    /**
     * Whether each call returns a fresh object depends on the binding: factory bindings build a
     * new one, and single bindings reuse one per container.
     */
    fun exploreFeedService(): ExploreFeedService = get()

    fun experienceService(): ExperienceService = get()

    fun exploreFeedTracker(): ExploreFeedTracker = get()

    fun exploreFeedExperimentService(): ExploreFeedExperimentService = get()

    fun exploreFeedLikeService(): ExploreFeedLikeService = get()

    fun exploreFeedSpanTracker(): ExploreFeedSpanTracker = get()
}
