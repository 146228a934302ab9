package com.dravirix.moa.addon.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface AddonSDKComponent : KoinComponent {

    /**
     * Redirects every get() to the isolated addon container instead of global Koin.
     */
    override fun getKoin(): Koin = IsolatedAddonSDKContext.koin
}
