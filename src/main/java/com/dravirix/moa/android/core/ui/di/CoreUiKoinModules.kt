/*
 * Koin module that binds SelectImageResolutionUseCase to an implementation built from CoreSDK's
 * network service.
 */
package com.dravirix.moa.android.core.ui.di

import com.dravirix.moa.android.core.ui.usecases.imageresolution.SelectImageResolutionUseCase
import com.dravirix.moa.android.core.ui.usecases.imageresolution.SelectImageResolutionUseCaseImpl
import com.dravirix.moa.core.CoreSDK

import org.koin.core.module.Module
import org.koin.dsl.module

val coreUiKoinModule: Module = module {
    // A Koin factory creates a new instance on every injection instead of sharing one.
    factory<SelectImageResolutionUseCase> {
        SelectImageResolutionUseCaseImpl(
            CoreSDK.networkService()
        )
    }
}
