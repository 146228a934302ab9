package com.dravirix.moa.walletui.domain.usecases.messagehub

import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.api.messagehub.MessageHubService
import kotlinx.coroutines.flow.Flow

class WatchMessagesUseCase(
    private val messageHubService: MessageHubService
) {
    fun call(tdlEventId: String?): Flow<List<Message>> {
        return when {
            // A null event id widens the stream to every message of the customer instead of one
            // event.
            tdlEventId != null -> messageHubService.watchEventMessages(tdlEventId)
            else ->  messageHubService.watchAllCustomerMessages()
        }
    }
}
