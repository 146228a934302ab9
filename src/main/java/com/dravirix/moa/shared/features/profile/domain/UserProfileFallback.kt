/*
 * Builds a new placeholder Profile whose two strings hold one fixed marker and whose two lists are
 * empty.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.shared.features.profile.api.models.profile.Profile

internal fun anonymousProfile(): Profile {
    return Profile(
        "MOA_UPS_ANONYMOUS_PROFILE",
        "MOA_UPS_ANONYMOUS_PROFILE",
        emptyList(),
        emptyList()
    )
}
