/*
 * Declares suspending storage for explore feed data: callers write raw response strings keyed by
 * id and offset, read them back as typed DTOs or null, and clear lanes and groups with separate
 * bulk deletes.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.database

import com.dravirix.moa.network.experienceservice.model.generated.dto.ESV1ExperienceDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV1ExploreFeedDTO
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.models.generated.dto.EFV2FeedDTO

interface ExploreFeedDBRepository {

    /**
     * Callers must handle a null result.
     */
    suspend fun fetchSwimLane(id: String, offset: Int): ESV1ExperienceDTO?

    suspend fun fetchSwimGroupByIdAndOffset(id: String, offset: Int): EFV1ExploreFeedDTO?

    suspend fun fetchAllSwimGroups(): EFV1ExploreFeedDTO?

    suspend fun fetchAllSwimGroupsV2(): EFV2FeedDTO?

    suspend fun upsertSwimLane(id: String, offset: Int, experienceResponse: String)

    /**
     * Takes the response as a string, while the fetch methods return DTOs.
     */
    suspend fun upsertSwimGroupsWithOffset(id: String, offset: Int, exploreFeedResponse: String)

    suspend fun deleteSwimLanes()

    suspend fun deleteAllSwimGroups()

}
