/*
 * Answers the wallet UI's configuration questions with fixed values for scheme, version, flavor,
 * affiliate, environment and legal links.
 */
package de.dravirix.app.wallet.injection

import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.ui.common.environment.Environment

import de.dravirix.app.utils.Log

/**
 * Provides app specific information to MOA
 */
class WalletAppConfigProvider: WalletUIConfigProvider {

    private val tag = "WalletAppConfigProvider"
    init {
        Log.d(tag, "--> WalletAppConfigProvider.init")
    }

    override fun getAppScheme(): String = "de.dravirix.mobile.app.Android"

    override fun getVersionName(): String = "6.15.1"

    /**
     * The flavor is fixed to a string that contains neither Integration nor StagingMgtest2, so
     * this always returns PRODUCTION.
     */
    override fun getEnvironment(): Environment {
        val flavor = "dravirixDe"
        return when {
            flavor.contains("Integration") -> Environment.INT
            flavor.contains("StagingMgtest2") -> Environment.STAGING
            else -> Environment.PRODUCTION
        }
    }

    override fun getFlavor(): String = "dravirixDe"

    /**
     * Returns null, so no UTM parameters are supplied.
     */
    override fun getUtmTrackingParams(): String? = null

    override fun isMOA(): Boolean = true

    override fun getEnvAffiliate(): String {
        return "IPM"
   }

    override fun getVersionCode(): Int {
        return 5041118
    }

    /**
     * The {envAffiliate} and {language} placeholders are returned unfilled. The second entry
     * differs from the first only by its #4 fragment.
     */
    override fun getLegalLinkList(): List<String> {
        return listOf(
            "https://staging4.ticketshop.example/tickets.htm?affiliate={envAffiliate}&doc=popup/terms&language={language}",
            "https://staging4.ticketshop.example/tickets.htm?affiliate={envAffiliate}&doc=popup/terms&language={language}#4"
        )
    }


}
