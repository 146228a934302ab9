package com.dravirix.moa.walletui.ui.common.environment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import org.koin.mp.KoinPlatformTools

enum class Environment {
    INT,
    STAGING,
    PRODUCTION,
}

val WalletUIConfigProvider.environment: Environment
    get() = getEnvironment()

/**
 * The app's WalletUIConfigProvider from Koin; outside a started Koin (previews) the interface
 * defaults answer.
 */
@Composable
fun rememberEnvironmentProvider(): WalletUIConfigProvider = remember {
    KoinPlatformTools.defaultContext().getOrNull()?.getOrNull<WalletUIConfigProvider>()
        ?: object : WalletUIConfigProvider {}
}
