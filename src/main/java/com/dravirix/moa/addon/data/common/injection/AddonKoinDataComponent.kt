package com.dravirix.moa.addon.data.common.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

interface AddonKoinDataComponent : KoinComponent {

    /**
     * Redirects every get() to the isolated addon data container instead of global Koin.
     */
    override fun getKoin(): Koin = IsolatedAddonSDKDataKoinContext.koin
}
