/*
 * Builds the intent for the consent screen and adds the consent manager's exported state to URLs,
 * working through a controller that owns the consent manager instance. enrichUrlWithConsentSDKInfo
 * returns the URL unchanged on every failure path, and shouldShowConsent builds on
 * hasUserChosenTrackingConsents.
 */
package com.dravirix.moa.android.features.tracking.domain.consent

import android.app.Activity
import android.content.Intent
import com.dravirix.moa.android.core.connect.logger.AndroidKLogger
import com.dravirix.moa.android.features.tracking.data.consent.TrackingConsentController
import com.dravirix.moa.android.features.tracking.ui.consent.TrackingContentActivity
import java.net.URI
import java.net.URLEncoder
import net.norrorel.cm_sdk_android_v3.UserChoiceStatus

class TrackingConsentServiceImpl internal constructor(
    private val trackingConsentController: TrackingConsentController,
) : TrackingConsentService {

    private val logger = AndroidKLogger(this)

    override fun init(cmpId: String, cmpDomain: String) {
        logger.d { "Initializing TrackingConsentService" }
        trackingConsentController.configureCMP(cmpId, cmpDomain)
    }

    override fun getTrackingConsentActivityIntent(activity: Activity, jumpToSettings: Boolean): Intent {
        return Intent(activity, TrackingContentActivity::class.java).apply {
            // The consent view model reads this same key in onCreate and uses false when it is
            // absent, so the two names must stay identical.
            putExtra("KEY_JUMP_TO_SETTINGS", jumpToSettings)
        }
    }

    override fun enrichUrlWithConsentSDKInfo(url: String): String {
        // Check if the URL is valid
        val uri = try {
            URI(url)
        } catch (_: Exception) {
            // If the URL is invalid, just return the original URL
            return url
        }

        val query = uri.rawQuery
        // Only the raw query is checked, so a URL that already carries the parameter is returned
        // as is and never gets a second one.
        if (query?.contains("cmpimport=") == true) {
            // If the query already contains cmpimport, return the original URL
            return url
        }

        // Export the CMP information from the consent manager instance
        val cmpInfo = try {
            trackingConsentController.consentManagerInstance.exportCMPInfo()
        } catch (e: Exception) {
            logger.e { "Failed to export CMP info: ${e.message}" }
            return url
        }

        // A blank export means there is no consent state to share, so no empty parameter is added.
        if (cmpInfo.isBlank()) {
            return url
        }

        // Encode the CMP information
        val encodedCmpInfo = "cmpimport=" + URLEncoder.encode(cmpInfo, "UTF-8")

        // Build the new query string
        val newQuery = if (query.isNullOrEmpty()) {
            // With no query, as in base#top, the parameter becomes the whole query:
            // base?cmpimport=...#top.
            encodedCmpInfo
        } else {
            "$query&$encodedCmpInfo"
        }
        // The base is cut at the first '?' and then at '#'. For base?a=1#top with exported text "a
        // b", the result is base?a=1&cmpimport=a+b#top, and the raw query and fragment keep their
        // existing escapes.
        val fragment = uri.rawFragment
        return buildString {
            append(url.substringBefore('?').substringBefore('#')) // base
            append('?').append(newQuery) // query
            fragment?.let { append('#').append(it) } // fragment
        }
    }

    override fun hasUserChosenTrackingConsents(): Boolean {
        // The status is read from the controller's current instance on every call and is not
        // cached.
        return trackingConsentController.consentManagerInstance.userStatus.hasUserChoice == UserChoiceStatus.CHOICE_EXISTS
    }

    override fun shouldShowConsent(consentRequired: Boolean): Boolean {
        // The prompt is shown whenever the caller requires it, and otherwise only while no choice
        // is recorded.
        return consentRequired || !hasUserChosenTrackingConsents()
    }

}
