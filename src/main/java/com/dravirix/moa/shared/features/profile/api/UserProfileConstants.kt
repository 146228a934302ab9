package com.dravirix.moa.shared.features.profile.api

/**
 * const val, so the id is inlined at each use site.
 */
object UserProfileConstants {
    /** The id value for the anonymous profile. */
    const val ANONYMOUS_PROFILE_ID = "MOA_UPS_ANONYMOUS_PROFILE"
}
