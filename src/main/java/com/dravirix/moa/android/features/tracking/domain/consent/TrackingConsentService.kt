package com.dravirix.moa.android.features.tracking.domain.consent

import android.app.Activity
import android.content.Intent

/**
 * A service allows you to manage consent for tracking.
 */
interface TrackingConsentService {
    /**
     * Initialize the consent service with the CMP id of your application
     * and the default CMP domain.
     */
    fun init(cmpId: String, cmpDomain: String)

    /**
     * Get the intent for the tracking consent activity.
     * @param activity the current activity
     * @param jumpToSettings whether to jump to the settings of the consent layer
     * @return the intent for the tracking consent activity
     */
    fun getTrackingConsentActivityIntent(activity: Activity, jumpToSettings: Boolean): Intent

    /**
     * Enrich a URL with the consent SDK information (CMPIMPORT).
     * This allows web views to share the existing consent.
     * @param url the url to be enriched
     * @return the enriched url
     */
    fun enrichUrlWithConsentSDKInfo(url: String): String

    /**
     * Check if the user has already chosen tracking consents.
     * @return true if the user has chosen tracking consents
     */
    fun hasUserChosenTrackingConsents(): Boolean

    /**
     * Check if the consent prompt should be shown.
     * This is the case if consent is required
     * or if the user has not chosen consents yet.
     * @param consentRequired whether the consent prompt is required
     * @return return true if the consent prompt should be shown
     */
    fun shouldShowConsent(consentRequired: Boolean): Boolean
}
