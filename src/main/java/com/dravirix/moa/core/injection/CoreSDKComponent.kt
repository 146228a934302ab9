package com.dravirix.moa.core.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** Resolves the core services from the core SDK's own Koin context. */
interface CoreSDKComponent : KoinComponent {
    override fun getKoin(): Koin = IsolatedCoreSDKContext.koin
}
