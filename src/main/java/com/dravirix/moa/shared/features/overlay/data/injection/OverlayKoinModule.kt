/*
 * Registers the overlay feature's Koin bindings as a chain: the service gets a repository, and the
 * repository gets the CRM remote API. Each binding is a factory, so every lookup builds a fresh
 * object. Core SDK pieces are taken from CoreSDKDataFactory rather than resolved through Koin.
 */
package com.dravirix.moa.shared.features.overlay.data.injection

import co.touchlab.kermit.Logger

import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import com.dravirix.moa.network.core.http.createKtorApi
import com.dravirix.moa.shared.features.overlay.api.OverlayService
import com.dravirix.moa.shared.features.overlay.data.OverlayRepositoryImpl
import com.dravirix.moa.shared.features.overlay.data.network.CRMRemoteApi
import com.dravirix.moa.shared.features.overlay.data.network.CRMRemoteApiInterface
import com.dravirix.moa.shared.features.overlay.domain.OverlayRepository
import com.dravirix.moa.shared.features.overlay.domain.OverlayServiceImpl

import kotlin.time.Clock

import org.koin.dsl.module

val overlayModule = module {

    factory<CRMRemoteApiInterface> {
        CRMRemoteApi(
            createKtorApi(
                CoreSDKDataFactory.networkConfigProvider(),
                CoreSDKDataFactory.networkRepository(),
                Logger.withTag(CRMRemoteApi::class.simpleName.orEmpty()),
            ),
            CoreSDKDataFactory.sdkConfigRepository(),
        )
    }
    factory<OverlayRepository> {
        // This get() resolves the CRMRemoteApiInterface binding above, and Clock.System supplies
        // wall-clock time.
        OverlayRepositoryImpl(
            CoreSDKDataFactory.coreDBSource(),
            CoreSDKDataFactory.sdkConfigRepository(),
            get(),
            Clock.System,
        )
    }
    factory<OverlayService> {
        OverlayServiceImpl(get())
    }
}
