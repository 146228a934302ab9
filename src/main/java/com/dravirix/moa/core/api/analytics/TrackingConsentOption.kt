/*
 * The three consent categories that tracking choices are expressed in.
 */
package com.dravirix.moa.core.api.analytics

enum class TrackingConsentOption {
    ESSENTIAL,
    FUNCTIONAL,
    MARKETING,
}
