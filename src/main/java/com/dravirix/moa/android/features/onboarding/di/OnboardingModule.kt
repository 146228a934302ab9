/*
 * Koin module that provides the onboarding's location and push-permission helpers and the view
 * models of each step. Plain dependencies are factories, so each injection creates a new instance,
 * while view models are tied to their ViewModelStore owner. Services from the onboarding, add-on
 * and core SDKs are fetched from their SDK objects when each view model is created; each get()
 * resolves its remaining argument by type from the Koin graph.
 */
package com.dravirix.moa.android.features.onboarding.di

import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.android.features.onboarding.favoriteartists.FavoriteArtistsViewModel
import com.dravirix.moa.android.features.onboarding.flow.OnboardingWorkflowViewModel
import com.dravirix.moa.android.features.onboarding.location.LocationScreenViewModel
import com.dravirix.moa.android.features.onboarding.location.personallocation.data.LocationController
import com.dravirix.moa.android.features.onboarding.location.personallocation.data.LocationControllerImpl
import com.dravirix.moa.android.features.onboarding.location.personallocation.data.LocationRepositoryImpl
import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.LocationRepository
import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.PersonalLocationService
import com.dravirix.moa.android.features.onboarding.location.personallocation.domain.PersonalLocationServiceImpl
import com.dravirix.moa.android.features.onboarding.login.LoginViewModel
import com.dravirix.moa.android.features.onboarding.pushpermission.data.TicketOnePushConsentStore
import com.dravirix.moa.android.features.onboarding.pushpermission.ui.PushPermissionViewModel
import com.dravirix.moa.android.features.onboarding.pushpermission.ui.flavor.TicketOneFlavorChecker
import com.dravirix.moa.android.features.onboarding.pushpermission.ui.permissionchecker.PushPermissionChecker
import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.shared.features.onboarding.sdk.OnboardingSDK
import com.dravirix.moa.shared.features.profile.api.UserProfileService
import kotlin.time.Clock
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The onboarding workflow and its steps. LoginHelper, DeviceHapticFeedbackService and
 * UserProfileService come from the app's modules; the SDK services from their SDKs.
 */
val onboardingModule = module {
    // Takes the Android context registered with Koin and the system clock.
    factory<LocationController> { LocationControllerImpl(androidContext(), Clock.System) }
    factory<LocationRepository> { LocationRepositoryImpl(get()) }
    // The first get() is resolved by the constructor parameter's type; the second is pinned to
    // UserProfileService.
    factory<PersonalLocationService> { PersonalLocationServiceImpl(get(), get<UserProfileService>()) }
    // The permission checker and the consent store receive the Android context, while the flavor
    // checker needs none.
    factory { PushPermissionChecker(androidContext()) }
    factory { TicketOnePushConsentStore(androidContext()) }
    factory { TicketOneFlavorChecker() }

    viewModel {
        OnboardingWorkflowViewModel(
            OnboardingSDK.onboardingWorkflowManager(),
            AddonSDK.trackingService(),
            CoreSDK.networkService(),
        )
    }
    viewModel { LoginViewModel(get(), AddonSDK.trackingService(), CoreSDK.networkService()) }
    viewModel {
        FavoriteArtistsViewModel(
            OnboardingSDK.artistService(),
            OnboardingSDK.onboardingService(),
            AddonSDK.trackingService(),
            get(),
        )
    }
    // Each of the three get() calls is matched to the type of its constructor parameter.
    viewModel { PushPermissionViewModel(get(), get(), AddonSDK.trackingService(), get()) }
    viewModel {
        LocationScreenViewModel(
            get(),
            OnboardingSDK.onboardingCityService(),
            CoreSDK.languageService(),
            AddonSDK.trackingService(),
            get(),
        )
    }
}
