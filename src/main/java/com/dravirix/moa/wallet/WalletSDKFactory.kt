/*
 * Gives code outside the dependency-injection graph one entry point to the wallet services. Each
 * accessor asks Koin, through WalletSDKComponent, for an instance of its declared return type. The
 * module that registers a type decides its scope and lifetime.
 */
package com.dravirix.moa.wallet

import com.dravirix.moa.wallet.api.barcode.DynamicBarcodeFactory
import com.dravirix.moa.wallet.api.cancellation.CancellationService
import com.dravirix.moa.wallet.api.debug.DebugService
import com.dravirix.moa.wallet.api.fansale.FanSaleService
import com.dravirix.moa.wallet.api.liveevent.LiveEventLoadService
import com.dravirix.moa.wallet.api.liveevent.LiveEventService
import com.dravirix.moa.wallet.api.messagehub.MessageHubService
import com.dravirix.moa.wallet.api.order.OrderService
import com.dravirix.moa.wallet.api.pass.PassService
import com.dravirix.moa.wallet.api.pass.TANService
import com.dravirix.moa.wallet.api.ticket.TicketService
import com.dravirix.moa.wallet.api.ticket.info.TicketInfoService
import com.dravirix.moa.wallet.injection.WalletSDKComponent
import org.koin.core.component.get

/**
 * Implementing WalletSDKComponent brings Koin's get() into scope, and the component decides which
 * Koin container the lookups use.
 */
object WalletSDKFactory : WalletSDKComponent {

    /**
     * get() takes its type argument from the declared return type, so changing a return type
     * changes what is looked up. A type with no registration fails when it is called, not when it
     * is compiled.
     */
    fun ticketInfoService(): TicketInfoService = get()

    fun ticketService(): TicketService = get()

    fun passService(): PassService = get()

    fun messageHubService(): MessageHubService = get()

    fun debugService(): DebugService = get()

    fun liveEventService(): LiveEventService = get()

    fun liveEventLoadService(): LiveEventLoadService = get()

    fun cancellationService(): CancellationService = get()

    fun fanSaleService(): FanSaleService = get()

    fun orderService(): OrderService = get()

    fun tanService(): TANService = get()

    fun dynamicBarcodeFactory(): DynamicBarcodeFactory = get()
}
