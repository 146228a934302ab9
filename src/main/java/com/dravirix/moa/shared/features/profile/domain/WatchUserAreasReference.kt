/*
 * Adapts AreasRepository.watchAreas to a plain (String) -> Flow function, so that a user id maps
 * to that user's live list of areas.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.shared.features.profile.api.models.areas.Area
import com.dravirix.moa.shared.features.profile.domain.areas.AreasRepository
import kotlinx.coroutines.flow.Flow

internal class WatchUserAreasReference(private val areasRepository: AreasRepository) :
    Function1<String, Flow<List<Area>>> {
    override fun invoke(userId: String): Flow<List<Area>> = areasRepository.watchAreas(userId)
}
