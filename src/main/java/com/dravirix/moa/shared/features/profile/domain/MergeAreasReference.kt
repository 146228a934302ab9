/*
 * Wraps UserProfileServiceImpl.mergeAreas as a two-argument function object and passes both area
 * lists on in the order received.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.shared.features.profile.api.models.areas.Area

internal class MergeAreasReference(private val userProfileService: UserProfileServiceImpl) :
    Function2<List<Area>, List<Area>, List<Area>> {
    override fun invoke(a: List<Area>, b: List<Area>): List<Area> = userProfileService.mergeAreas(a, b)
}
