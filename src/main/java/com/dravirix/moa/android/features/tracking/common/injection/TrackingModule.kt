package com.dravirix.moa.android.features.tracking.common.injection

import com.dravirix.moa.android.features.tracking.data.consent.TrackingConsentController
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentService
import com.dravirix.moa.android.features.tracking.domain.consent.TrackingConsentServiceImpl
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentService
import com.dravirix.moa.android.features.tracking.domain.experiment.TrackingExperimentServiceImpl
import com.dravirix.moa.android.features.tracking.ui.consent.TrackingConsentViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

val trackingModule = module {
    // One controller for the service and the consent screen: both read the same CMP manager and
    // the screen hears the controller's events.
    single { TrackingConsentController(androidContext(), get(), get()) }
    single<TrackingConsentService> { TrackingConsentServiceImpl(get()) }
    single<TrackingExperimentService> { TrackingExperimentServiceImpl(get()) }
    viewModel { TrackingConsentViewModel(get(), get(), get()) }
}
