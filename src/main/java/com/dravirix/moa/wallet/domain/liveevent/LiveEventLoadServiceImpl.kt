/*
 * Loads live event data, either all events or one by its id, by handing the work to the repository
 * and turning its Kotlin Result into a ServiceResult for API callers.
 */
package com.dravirix.moa.wallet.domain.liveevent

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.core.api.error.SDKException
import com.dravirix.moa.wallet.api.liveevent.LiveEventLoadService

class LiveEventLoadServiceImpl(
    private val liveEventLoadRepository: LiveEventLoadRepository
) : LiveEventLoadService {

    override suspend fun loadAllLiveEventData(): ServiceResult<Unit> =
        liveEventLoadRepository.loadAllLiveEventData().mapUnitResultToServiceResult()

    override suspend fun loadSingleLiveEventData(tdlEventId: String): ServiceResult<Unit> =
        liveEventLoadRepository.loadSingleLiveEventData(tdlEventId).mapUnitResultToServiceResult()

    /**
     * A success becomes Success(Unit); for a failure, the held exception is cast to SDKException
     * and wrapped in Error, so repository failures are expected to carry that type.
     */
    private fun Result<Unit>.mapUnitResultToServiceResult(): ServiceResult<Unit> =
        if (isSuccess) ServiceResult.Success(Unit)
        else ServiceResult.Error(exceptionOrNull() as SDKException)
}
