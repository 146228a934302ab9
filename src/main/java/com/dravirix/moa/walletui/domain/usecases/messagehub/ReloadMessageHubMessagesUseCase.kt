package com.dravirix.moa.walletui.domain.usecases.messagehub

import com.dravirix.moa.core.api.common.ServiceResult
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.messagehub.MessageHubService
import kotlinx.coroutines.flow.first

/**
 * Fetches the message hub again (pull to refresh, opening the hub from a push): the messages of
 * one event, found by its web event id, or all the customer's messages.
 */
class ReloadMessageHubMessagesUseCase(
    private val messageHubService: MessageHubService,
    private val liveEventService: LiveEventService,
) {
    suspend fun call(tdlEventId: String?): ServiceResult<Unit> {
        val webEventId = tdlEventId?.let { liveEventService.watchLiveEvent(it).first()?.webEventId }
        return messageHubService.reloadMessages(webEventId)
    }
}
