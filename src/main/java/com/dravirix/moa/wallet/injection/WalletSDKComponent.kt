package com.dravirix.moa.wallet.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

public interface WalletSDKComponent : KoinComponent {

    /**
     * Redirects every get() to the isolated wallet service container instead of global Koin.
     */
    override fun getKoin(): Koin = IsolatedWalletSDKContext.koin
}
