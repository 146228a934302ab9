package com.dravirix.moa.wallet.data.common.injection

import com.dravirix.moa.wallet.data.commonWalletModule
import com.dravirix.moa.wallet.data.repositoryWalletModule
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication

/**
 * Isolated Koin context holding the common and repository wallet modules.
 */
object IsolatedWalletSDKDataKoinContext {
    /**
     * Using koinApplication instead of startKoin keeps these modules out of the global Koin
     * context. It is built on first access to this object.
     */
    private val koinApp = koinApplication {
        modules(commonWalletModule, repositoryWalletModule)
    }

    val koin: Koin = koinApp.koin
}
