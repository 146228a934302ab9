package com.dravirix.moa.shared.features.timeslots.data.injection

import com.dravirix.moa.shared.features.timeslots.domain.TimeslotsRepository
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Hands the repository of the isolated timeslots data container to the SDK layer. */
object TimeslotsSDKDataFactory : KoinComponent {

    override fun getKoin(): Koin = IsolatedTimeslotsSDKDataKoinContext.koin

    fun timeslotsRepository(): TimeslotsRepository = get()
}
