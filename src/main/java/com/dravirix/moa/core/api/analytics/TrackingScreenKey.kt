/*
 * Lets screen identifiers expose the name string used for logging.
 */
package com.dravirix.moa.core.api.analytics

interface TrackingScreenKey {
    val screenName: String
}
