/*
 * Systems that an external object reference can belong to.
 */
package com.dravirix.moa.shared.features.profile.api.models.likes

enum class ExternalObjectSystem {
    INHOUSE,
    MOA,
    NET,
    WEB,
    TIXX,
}
