package com.dravirix.moa.wallet.data.common.injection

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

public interface WalletKoinDataComponent : KoinComponent {

    /**
     * Redirects every get() to the isolated wallet data container instead of global Koin.
     */
    override fun getKoin(): Koin = IsolatedWalletSDKDataKoinContext.koin
}
