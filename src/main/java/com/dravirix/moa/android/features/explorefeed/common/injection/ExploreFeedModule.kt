/*
 * Registers the explore feed's view models and shared services with Koin, so screens can obtain
 * them with their dependencies already supplied. Each viewModel block is a factory that get()
 * fills from the same Koin graph. The single blocks below feed those factories with instances from
 * ExploreFeedSDK and CoreSDK. Coordinator, LoginHelper, DeviceHapticFeedbackService and
 * BasketService have no definition here, so resolving them succeeds only if another loaded module
 * provides them.
 */
package com.dravirix.moa.android.features.explorefeed.common.injection

import androidx.lifecycle.SavedStateHandle
import com.dravirix.moa.android.core.connect.auth.LoginHelper
import com.dravirix.moa.android.core.connect.basket.BasketService
import com.dravirix.moa.android.core.connect.feedback.DeviceHapticFeedbackService
import com.dravirix.moa.android.core.connect.navigation.Coordinator
import com.dravirix.moa.android.features.explorefeed.domain.GetBasketCountUseCase
import com.dravirix.moa.android.features.explorefeed.ui.composables.braze.BrazeBannerCache
import com.dravirix.moa.android.features.explorefeed.ui.screens.ExploreFeedSharedViewModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed.ContextualExploreFeedViewModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.ExploreFeedViewModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage.ListingPageViewModel
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.network.NetworkService
import com.dravirix.moa.core.api.permission.PermissionService
import com.dravirix.moa.core.api.user.UserService
import com.dravirix.moa.shared.features.explorefeed.api.experience.ExperienceService
import com.dravirix.moa.shared.features.explorefeed.api.experiment.ExploreFeedExperimentService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedSpanTracker
import com.dravirix.moa.shared.features.explorefeed.api.like.ExploreFeedLikeService
import com.dravirix.moa.shared.features.explorefeed.api.tracking.ExploreFeedTracker
import com.dravirix.moa.shared.features.explorefeed.sdk.ExploreFeedSDK
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Nothing here takes effect until this module is passed to Koin when it starts; definitions may
 * appear in any order because get() resolves them only when an instance is built.
 */
val exploreFeedModule: Module = module {
    // Each request from a new ViewModelStoreOwner runs this factory once, and the result is kept
    // in that owner's store, so it survives configuration changes.
    viewModel {
        ExploreFeedViewModel(
            exploreFeedService = get(),
            experienceService = get(),
            getBasketCountUseCase = get(),
            coordinator = get(),
            exploreFeedTracker = get(),
            permissionService = get(),
            networkService = get(),
            brazeBannerCache = get(),
            exploreFeedLikeService = get(),
            deviceHapticFeedbackService = get(),
            exploreFeedSpanTracker = get(),
            loginHelper = get(),
            userService = get(),
        )
    }
    // The context comes from parameters the caller passes with parametersOf when requesting this
    // view model; if none of a matching type is given, resolution fails.
    viewModel { params ->
        ContextualExploreFeedViewModel(
            exploreFeedService = get(),
            experienceService = get(),
            coordinator = get(),
            exploreFeedTracker = get(),
            networkService = get(),
            context = params.get(),
            exploreFeedLikeService = get(),
            deviceHapticFeedbackService = get(),
            loginHelper = get(),
            userService = get(),
        )
    }
    // SavedStateHandle is not defined in this module; get() obtains it from the owner the view
    // model is requested for.
    viewModel {
        ListingPageViewModel(
            savedStateHandle = get(),
            experienceService = get(),
            coordinator = get(),
            exploreFeedTracker = get(),
            networkService = get(),
            exploreFeedLikeService = get(),
            deviceHapticFeedbackService = get(),
            loginHelper = get(),
            userService = get(),
        )
    }

    // Sharing state through this view model works only when screens request it from the same
    // ViewModelStoreOwner.
    viewModel {
        ExploreFeedSharedViewModel()
    }

    single { GetBasketCountUseCase(basketService = get()) }
    // Each single lambda runs once, on first use, so every view model receives the same service
    // instance.
    single { ExploreFeedSDK.exploreFeedService() }
    single { ExploreFeedSDK.experienceService() }
    single { ExploreFeedSDK.exploreFeedTracker() }
    single { ExploreFeedSDK.exploreFeedExperimentService() }
    // These services come from CoreSDK rather than ExploreFeedSDK but are shared the same way.
    single { CoreSDK.networkService() }
    single { CoreSDK.permissionService() }
    single { ExploreFeedSDK.exploreFeedLikeService() }
    single { ExploreFeedSDK.exploreFeedSpanTracker() }
    single { CoreSDK.userService() }

    // Braze banner cache
    single { BrazeBannerCache() }
}
