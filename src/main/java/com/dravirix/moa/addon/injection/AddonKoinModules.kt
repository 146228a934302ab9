/*
 * Registers the addon's service bindings in one Koin module, mapping each public interface to its
 * implementation. Repositories come from the static AddonSDKDataFactory and CoreSDKDataFactory
 * rather than from Koin lookups, so this module resolves no dependencies through get().
 */
package com.dravirix.moa.addon.injection

import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.addon.api.translation.TranslatorService
import com.dravirix.moa.addon.api.evsatec.EvsatecInteractService
import com.dravirix.moa.addon.data.common.injection.AddonSDKDataFactory
import com.dravirix.moa.addon.domain.fee.OrderFeeCalculatorImpl
import com.dravirix.moa.addon.domain.tracking.TrackingServiceImpl
import com.dravirix.moa.addon.domain.translation.TranslatorServiceImpl
import com.dravirix.moa.addon.domain.evsatec.EvsatecInteractServiceImpl
import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
import org.koin.dsl.module

val serviceAddonModule = module {
    // factory builds a new calculator on every lookup, while the other three bindings are single
    // and shared within one Koin instance.
    factory<OrderFeeCalculator> {
        OrderFeeCalculatorImpl()
    }
    single<TranslatorService> {
        TranslatorServiceImpl(repository = AddonSDKDataFactory.translatorDataRepository())
    }

    single<TrackingService> {
        TrackingServiceImpl(
            sdkConfigRepository = CoreSDKDataFactory.sdkConfigRepository(),
            permissionRepository = CoreSDKDataFactory.permissionRepository()
        )
    }
    
    // The Evsatec repository is obtained once, when this singleton is first resolved.
    single<EvsatecInteractService> {
        EvsatecInteractServiceImpl(
            repository = AddonSDKDataFactory.evsatecInteractRepository()
        )
    }
}
