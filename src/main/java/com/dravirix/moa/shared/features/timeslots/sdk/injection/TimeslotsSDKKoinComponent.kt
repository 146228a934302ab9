package com.dravirix.moa.shared.features.timeslots.sdk.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** Reaches the timeslots SDK's own Koin container instead of the app's global one. */
interface TimeslotsSDKKoinComponent : KoinComponent {

    override fun getKoin(): Koin = IsolatedTimeslotsSDKContext.koin
}
