/*
 * Gives global access to add-on services: each accessor resolves its type from Koin through the
 * AddonSDKComponent it implements, so Koin must hold matching definitions before any call.
 */
package com.dravirix.moa.addon

import com.dravirix.moa.addon.api.fee.OrderFeeCalculator
import com.dravirix.moa.addon.api.tracking.TrackingService
import com.dravirix.moa.addon.api.translation.TranslatorService
import com.dravirix.moa.addon.api.evsatec.EvsatecInteractService
import com.dravirix.moa.addon.injection.AddonSDKComponent
import org.koin.core.component.get

object AddonSDK : AddonSDKComponent {

    fun translationService(): TranslatorService = get()

    fun trackingService(): TrackingService = get()

    fun evsatecInteractService(): EvsatecInteractService = get()

    fun orderFeeCalculator(): OrderFeeCalculator = get()
}
