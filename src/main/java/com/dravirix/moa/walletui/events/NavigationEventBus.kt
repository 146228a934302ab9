package com.dravirix.moa.walletui.events

import com.dravirix.moa.walletui.ui.navigation.deeplink.WalletDeepLinkEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The one bus on which services, use cases and view models post wallet navigation requests.
 * Events wait in the buffer until the wallet's navigation collects them, so a request made before
 * the wallet is shown is not lost; each event is delivered once.
 */
class NavigationEventBus {
    private val channel = Channel<WalletDeepLinkEvent>(Channel.BUFFERED)

    val events: Flow<WalletDeepLinkEvent> = channel.receiveAsFlow()

    suspend fun emit(event: WalletDeepLinkEvent) {
        channel.send(event)
    }
}
