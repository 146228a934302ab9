package com.dravirix.moa.android.features.tracking.ui.consent

import android.app.Activity

/**
 * Interface to allow other features to handle links in the consent layer.
 */
fun interface ConsentLinkHandler {
    /**
     * Receives each link tapped in the consent layer, with the activity hosting that layer.
     */
    fun openLink(activity: Activity, url: String)
}
