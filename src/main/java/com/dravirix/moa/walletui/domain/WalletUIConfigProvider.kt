package com.dravirix.moa.walletui.domain

import com.dravirix.moa.walletui.ui.common.environment.Environment

/**
 * What the hosting app tells the wallet about itself. The app binds its implementation in Koin;
 * the defaults are what a preview without an app sees.
 */
interface WalletUIConfigProvider {
    fun getAppScheme(): String = ""
    fun getVersionName(): String = ""
    fun getEnvironment(): Environment = Environment.PRODUCTION
    fun getFlavor(): String = ""
    fun getUtmTrackingParams(): String? = null
    fun isMOA(): Boolean = true
    fun getEnvAffiliate(): String = ""
    fun getVersionCode(): Int = 0
    fun getLegalLinkList(): List<String> = emptyList()
}
