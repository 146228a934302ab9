package com.dravirix.moa.addon.api.tracking.deeplink

/**
 * Represents the evaluated tracking information of a marketing campaign from a deep link.
 *
 * This object contains the structured data extracted from the query parameters of a URI,
 * prepared for analytics or marketing tracking purposes. It includes both marketing-specific
 * parameters (like UTM and ad click IDs) and any conditional parameters (like `uid` or `affiliate`).
 *
 * @property parameters A map of all extracted and relevant tracking parameters.
 *           This includes both the mandatory marketing parameters and the conditional ones,
 *           with utm parameters standardized to the NosedDive convention (e.g., `utm_source` becomes `source`).
 */
data class CampaignDetailsTracking(
    val parameters: Map<String, String>,
)
