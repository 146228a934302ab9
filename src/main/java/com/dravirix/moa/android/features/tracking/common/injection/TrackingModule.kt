package com.dravirix.moa.android.features.tracking.common.injection

import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.android.features.tracking.data.consent.TrackingConsentController
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentService
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentServiceImpl
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentService
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentServiceImpl
import com.dravirix.moa.android.features.tracking.ui.consent.TrackingConsentViewModel
import com.dravirix.moa.core.CoreSDK
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The consent layer and the tracking experiment flags. ConsentLinkHandler comes from the app.
 */
val trackingModule = module {
    // One controller for the service and the consent screen: both read the same CMP manager and
    // the screen hears the controller's events.
    single { TrackingConsentController(androidContext(), CoreSDK.languageService(), CoreSDK.permissionService()) }
    single<TrackingConsentService> { TrackingConsentServiceImpl(get()) }
    single<TrackingExperimentService> { TrackingExperimentServiceImpl(CoreSDK.experimentService()) }
    viewModel { TrackingConsentViewModel(AddonSDK.trackingService(), get(), get()) }
}
