package com.dravirix.moa.shared.features.timeslots.sdk

import com.dravirix.moa.shared.features.timeslots.api.TimeslotsService
import com.dravirix.moa.shared.features.timeslots.sdk.injection.TimeslotsSDKKoinComponent
import org.koin.core.component.get

/** The timeslots SDK: its services come from its own isolated container. */
object TimeslotsSDK : TimeslotsSDKKoinComponent {

    fun timeslotsService(): TimeslotsService = get()
}
