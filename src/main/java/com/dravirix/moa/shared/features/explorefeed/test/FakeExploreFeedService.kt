/*
 * Replaces the explore feed service with a canned answer chosen once by the behavior passed at
 * construction. Each call ignores its offset and context and builds a new response with a newly
 * created UUID. FAILED gives an error. EMPTY gives a success with no groups. DEFAULT gives the
 * dummy provider's swim groups.
 */
package com.dravirix.moa.shared.features.explorefeed.test

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.data.createSystemUUID
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedContext
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.ExploreFeedService
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.ExploreFeedResponse
import com.dravirix.moa.shared.features.explorefeed.data.explorefeed.dataprovider.ExploreFeedDummyDataProvider
import com.dravirix.moa.shared.features.explorefeed.test.behavior.ExploreFeedServiceBehavior

class FakeExploreFeedService(
    private val behavior: ExploreFeedServiceBehavior = ExploreFeedServiceBehavior.DEFAULT,
) : ExploreFeedService {
    override suspend fun getExploreFeed(
        offset: Int?,
        context: ExploreFeedContext,
    ): ServiceResult<ExploreFeedResponse> {
        // The when has no else branch, so it must cover every behavior value; a new enum entry
        // needs its own branch here.
        return when (behavior) {
            ExploreFeedServiceBehavior.FAILED -> {
                // Callers get GeneralError.Unknown, the same error FakeExperienceService returns.
                ServiceResult.Error(GeneralError.Unknown())
            }
            ExploreFeedServiceBehavior.EMPTY -> {
                // The two trailing nulls match the DEFAULT branch, so the only difference from it
                // is the empty group list.
                ServiceResult.Success(
                    ExploreFeedResponse(
                        createSystemUUID(),
                        emptyList(),
                        null,
                        null,
                    )
                )
            }
            ExploreFeedServiceBehavior.DEFAULT -> {
                val correlationId = createSystemUUID()
                // Each dummy feed item contributes only its swimGroup, kept in provider order.
                ServiceResult.Success(
                    ExploreFeedResponse(
                        correlationId,
                        ExploreFeedDummyDataProvider.provideExploreFeedItems().map { it.swimGroup },
                        null,
                        null,
                    )
                )
            }
        }
    }
}
