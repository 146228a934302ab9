package de.dravirix.app.core.navigator

import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

object CampaignUrlMatcher {
    const val FTS_TYPO3_DEEPLINK = "fts_typo3_deeplink"

    // pattern to identify a campaign URL
    // all URLs in the format: '/la/campaign/[whatever]' and '/campaign/[whatever]'
    private val CAMPAIGN_PATH_PATTERN = Pattern.compile("^(/[a-zA-Z]{2})?/campaign/.+")

    @JvmStatic
    fun isCampaignUrl(path: String): Boolean {
        // matches() requires the whole path to fit, so "/campaign/" alone or "/deu/campaign/x"
        // gives false.
        return CAMPAIGN_PATH_PATTERN.matcher(path).matches()
    }
}
