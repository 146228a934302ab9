package com.dravirix.moa.addon.api.tracking.deeplink

import io.ktor.http.Url
import io.ktor.http.URLParserException

class CampaignDeepLinkTrackingEvaluator {
    /**
     * Evaluates a deep link for marketing campaign tracking parameters and returns an
     * [CampaignDetailsTracking] object if all conditions are met.
     *
     * @param deepLink The full URI of the deep link to be evaluated.
     * @return An [CampaignDetailsTracking] containing all parsed and processed tracking parameters if
     *         a mandatory parameter is found, otherwise `null`.
     */
    fun evaluate(deepLink: String): CampaignDetailsTracking? {
        // Keys are lowercased so that matching below ignores case. Only the first value of a
        // parameter is kept, and among keys differing only in case the first one seen wins.
        val lowercasedParams = mutableMapOf<String, String>()
        try {
            val url = Url(deepLink)
            url.parameters.entries().forEach { (key, values) ->
                val lowerKey = key.lowercase()
                if (!lowercasedParams.containsKey(lowerKey)) {
                    // A parameter present without a value is stored as an empty string and still
                    // counts as a trigger.
                    lowercasedParams[lowerKey] = values.firstOrNull().orEmpty()
                }
            }
        } catch (_: URLParserException) {
            // A link that cannot be parsed is treated like one without campaign parameters.
            return null
        }

        // Both sides are lowercase here, so any casing of a trigger name in the link qualifies.
        val containsTriggerParam = lowercasedParams.keys.any { key -> key in triggerParameters }

        return if (containsTriggerParam) {
            // Insertion order is kept, so hit_type always comes first, followed by the kept
            // parameters in parsing order.
            val mappedParams = linkedMapOf<String, String>(
                HIT_TYPE_KEY to CAMPAIGN_DETAILS_HIT_TYPE,
            )

            // Parameters outside both sets are dropped, and conditional ones appear only alongside
            // a trigger. For example, ?UTM_Source=news&uid=7&x=1 yields hit_type=campaign_details,
            // source=news, uid=7.
            lowercasedParams.forEach { (key, value) ->
                val newKey = utmParameterMappings[key] ?: key

                // Only the five utm_ keys are renamed; every other kept key stays in its lowercase
                // form.
                if (key in triggerParameters || key in conditionalParameters) {
                    mappedParams[newKey] = value
                }
            }

            CampaignDetailsTracking(parameters = mappedParams)
        } else {
            // Conditional parameters alone, such as ?uid=7, produce null.
            null
        }
    }

    private companion object {
        /**
         * Key for the hit type parameter.
         * @deprecated This class is marked as deprecated. Where relevant, use the new domain-specific event objects instead
         * of always carrying these raw fields.
         * NosedDive can only correctly handle parameters for deprecated trackings
         * so provide all parameters required by the legacy Android app.
         */
        @Deprecated(
            message = "This class is marked as deprecated. Where relevant, use the new domain-specific event objects instead " +
                " of always carrying these raw fields. " +
                " NosedDive can only correctly handle parameters for deprecated trackings" +
                " so provide all parameters required by the legacy Android app",
        )
        const val HIT_TYPE_KEY = "hit_type"

        /**
         * Value for the hit type parameter, indicating raw campaign details.
         * @deprecated This class is marked as deprecated. Where relevant, use the new domain-specific event objects instead
         * of always carrying these raw fields.
         * NosedDive can only correctly handle parameters for deprecated trackings
         * so provide all parameters required by the legacy Android app.
         */
        @Deprecated(
            message = "This class is marked as deprecated. Where relevant, use the new domain-specific event objects instead " +
                " of always carrying these raw fields. " +
                " NosedDive can only correctly handle parameters for deprecated trackings" +
                " so provide all parameters required by the legacy Android app",
        )
        const val CAMPAIGN_DETAILS_HIT_TYPE = "campaign_details"

        /**
         * Mandatory parameters: at least one must be present for the evaluation to proceed.
         *
         * - `utm_source`: Identifies the source of traffic (e.g., "google", "facebook").
         * - `utm_medium`: Identifies the medium (e.g., "cpc" for cost per click, "organic", "email").
         * - `utm_campaign`: Specifies the campaign name for tracking (e.g., "spring_sale").
         * - `utm_term`: Used for paid search to note keywords or phrases.
         * - `utm_content`: Helps differentiate between links or content variations in the same campaign.
         * - `gclid`: Google Click ID, used for Google AdWords tracking.
         * - `dclid`: DoubleClick ID, used for display advertising tracking.
         * - `anid`: App Nexus ID, used in real-time bidding ecosystem.
         * - `myc`: Campaign-specific parameter from marketing tools like Emarsys.
         * - `cp1`: A custom parameter used for unique identification in campaigns (e.g., from an email platform).
         * - `twclkd`: Twitter click ID, helps track Twitter ad interactions.
         * - `msclkid`: Microsoft Click ID, used for Bing Ads tracking.
         * - `mc_eid`: Mailchimp email ID, identifies where the URI came from in a Mailchimp campaign.
         * - `igshid`: Instagram ID typically appended to links shared via Instagram.
         * - `fbclid`: Facebook Click ID for tracking Facebook ad conversions.
         * - `ttclid`: TikTok Click ID, used for TikTok ad campaign tracking.
         * - `sccid`: Snapchat Click ID, to track user interactions from Snapchat ads.
         * - `aclid`: Ad Click ID, used for AdWords campaign conversions.
         */
        val triggerParameters: Set<String> = setOf(
            "utm_source",
            "utm_medium",
            "utm_campaign",
            "utm_term",
            "utm_content",
            "aclid",
            "cp1",
            "anid",
            "gclid",
            "dclid",
            "myc",
            "twclkd",
            "msclkid",
            "mc_eid",
            "igshid",
            "fbclid",
            "ttclid",
            "sccid",
        )

        /**
         * - `uid`: User ID
         * - `affiliate`: Affiliate ID of the provider
         * - `referer_info`: Identifier for advertising services to track the origin of traffic.
         */
        val conditionalParameters: Set<String> = setOf("referer_info", "uid", "affiliate")

        /**
         * Map of standard utm parameters to how they're defined in NoseDive.
         */
        val utmParameterMappings = mapOf(
            "utm_source" to "source",
            "utm_medium" to "medium",
            "utm_campaign" to "campaign",
            "utm_term" to "term",
            "utm_content" to "content",
        )
    }
}
