package com.dravirix.moa.core.data.common.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** Resolves the core data layer from its own Koin context. */
interface CoreKoinDataComponent : KoinComponent {
    override fun getKoin(): Koin = IsolatedCoreSDKDataKoinContext.koin
}
