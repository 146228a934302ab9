/*
 * Answers cancellation questions for one event. Whether cancellation is allowed comes straight
 * from the live event repository, and the form URL is built from the remote configuration. A
 * missing or blank configured URL gives a successful null. Otherwise the server language is put
 * into the URL and the eventId parameter is added or replaced with the event id.
 */
package com.dravirix.moa.wallet.domain.cancellation

import com.dravirix.moa.core.api.common.OptionalServiceResult
import com.dravirix.moa.core.api.helper.QueryUtils
import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.wallet.api.cancellation.CancellationService
import com.dravirix.moa.wallet.domain.liveevent.LiveEventRepository
import kotlinx.coroutines.flow.Flow

internal class CancellationServiceImpl(
    private val liveEventRepository: LiveEventRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val sdkConfigRepository: SDKConfigRepository,
) : CancellationService {

    override fun watchIsCancellationAllowedForEvent(tdlEventId: String): Flow<Boolean> =
        liveEventRepository.watchCancellationAllowedForEvent(tdlEventId)

    override suspend fun getCancellationFormUrl(tdlEventId: String): OptionalServiceResult<String> {
        val formUrl = remoteConfigRepository.getCancellationFormURL()
            ?.takeIf { it.isNotBlank() }
            ?: return OptionalServiceResult.Success(null)
        val localized = QueryUtils.languageParamReplace(formUrl, sdkConfigRepository.getServerLanguage())
        return OptionalServiceResult.Success(QueryUtils.addOrReplaceParam(localized, "eventId", "eventId", tdlEventId))
    }
}
