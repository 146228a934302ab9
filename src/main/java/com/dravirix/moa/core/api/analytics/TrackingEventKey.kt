/*
 * Lets event identifiers expose the name string used for logging.
 */
package com.dravirix.moa.core.api.analytics

interface TrackingEventKey {
    val eventName: String
}
