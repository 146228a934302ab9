/*
 * Streams message previews for the live event with the given id, re-subscribing under its web
 * event id and cancelling the previous preview stream whenever that id changes.
 */
package com.dravirix.moa.walletui.domain.usecases.messagehub

import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.messagehub.MessageHubService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest

class WatchMessagePreviewsForEventUseCase(
    private val liveEventService: LiveEventService,
    val messageHubService: MessageHubService
) {
    fun call(tdlEventId: String): Flow<List<Message>> {
        // When the event or its web event id is null, null is passed to watchMessagePreviews.
        return liveEventService
            .watchLiveEvent(tdlEventId)
            // only re-subscribe when the web event id actually changes
            .distinctUntilChanged { old, new -> old?.webEventId == new?.webEventId }
            .flatMapLatest { event ->
                messageHubService.watchMessagePreviews(event?.webEventId)
            }
    }
}
