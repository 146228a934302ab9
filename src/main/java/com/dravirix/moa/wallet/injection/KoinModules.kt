/*
 * Builds one Koin module that binds each wallet service interface to its implementation.
 * Repositories come straight from the static WalletSDKDataFactory and CoreSDKDataFactory
 * accessors, not from the Koin graph, while Clock and FanSaleService are resolved through Koin
 * with get(). Every binding except DynamicBarcodeFactory is a factory, so each injection builds a
 * fresh service instance. The module must be loaded into a Koin context before any of these
 * services is requested.
 */
package com.dravirix.moa.wallet.injection

import com.dravirix.moa.core.data.common.injection.CoreSDKDataFactory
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
import com.dravirix.moa.wallet.data.public_.WalletSDKDataFactory
import com.dravirix.moa.wallet.domain.barcode.DynamicBarcodeFactoryImpl
import com.dravirix.moa.wallet.domain.cancellation.CancellationServiceImpl
import com.dravirix.moa.wallet.domain.debug.DebugServiceImpl
import com.dravirix.moa.wallet.domain.fansale.FanSaleServiceImpl
import com.dravirix.moa.wallet.domain.liveevent.LiveEventLoadServiceImpl
import com.dravirix.moa.wallet.domain.liveevent.LiveEventServiceImpl
import com.dravirix.moa.wallet.domain.messagehub.MessageHubServiceImpl
import com.dravirix.moa.wallet.domain.order.OrderServiceImpl
import com.dravirix.moa.wallet.domain.pass.PassServiceImpl
import com.dravirix.moa.wallet.domain.pass.TANServiceImpl
import com.dravirix.moa.wallet.domain.ticket.TicketServiceImpl
import com.dravirix.moa.wallet.domain.ticket.info.TicketInfoServiceImpl
import kotlin.time.Clock
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module

val serviceWalletModule = module {

    // get<FanSaleService>() works even though FanSaleService is declared further down, because
    // Koin resolves it when this factory runs, not when the module is built.
    factory<TicketInfoService> { TicketInfoServiceImpl(
        WalletSDKDataFactory.liveEventRepository(),
            CoreSDKDataFactory.sdkConfigRepository(),
        get<FanSaleService>(),
        get<Clock>()
    )}

    factory<CancellationService> { CancellationServiceImpl(
        WalletSDKDataFactory.liveEventRepository(),
        CoreSDKDataFactory.remoteConfigRepository(),
        CoreSDKDataFactory.sdkConfigRepository(),
    )}

    factory<OrderService> { OrderServiceImpl(
        WalletSDKDataFactory.orderRepository(),
    )}

    // Clock.System is passed directly instead of get<Clock>(), so replacing the Clock binding does
    // not change this service's time source; the same holds for LiveEventService below.
    factory<TicketService> { TicketServiceImpl(
        WalletSDKDataFactory.ticketRepository(),
        WalletSDKDataFactory.orderRepository(),
        CoreSDKDataFactory.remoteConfigRepository(),
        WalletSDKDataFactory.syncUpdateRepository(),
        CoreSDKDataFactory.sdkConfigRepository(),
        Clock.System
    )}

    factory<PassService> { PassServiceImpl(
        WalletSDKDataFactory.syncUpdateRepository(),
        WalletSDKDataFactory.liveEventRepository(),
        CoreSDKDataFactory.sdkConfigRepository(),
        get<Clock>(),
    )}

    // messageHubRepository().value is evaluated inside the lambda, so it is read again on every
    // MessageHubService injection.
    factory<MessageHubService> { MessageHubServiceImpl(
        WalletSDKDataFactory.messageHubRepository().value,
    )}

    factory<DebugService> {DebugServiceImpl(
        WalletSDKDataFactory.debugRepository()
    )}

    // Dispatchers.Default is fixed here and cannot be swapped through the Koin graph.
    factory<LiveEventService> {LiveEventServiceImpl(
        WalletSDKDataFactory.liveEventRepository(),
        CoreSDKDataFactory.remoteConfigRepository(),
        Clock.System,
        Dispatchers.Default
    )}

    factory<LiveEventLoadService> { LiveEventLoadServiceImpl(WalletSDKDataFactory.liveEventLoadRepository()) }

    factory<FanSaleService> {
        FanSaleServiceImpl(
            WalletSDKDataFactory.ticketRepository(),
            WalletSDKDataFactory.orderRepository(),
            CoreSDKDataFactory.remoteConfigRepository(),
            CoreSDKDataFactory.sdkConfigRepository(),
            WalletSDKDataFactory.fansaleRepository(),
            get<Clock>()
        )
    }

    factory<TANService> { TANServiceImpl(
    tanRepository = WalletSDKDataFactory.tanRepository()
    )}

    // Backs each get<Clock>() above, for TicketInfoService, PassService and FanSaleService;
    // overriding this binding changes only those three.
    factory<Clock> { Clock.System }

    // single keeps one DynamicBarcodeFactoryImpl for the lifetime of the Koin context, shared by
    // every injection.
    single<DynamicBarcodeFactory> {
        DynamicBarcodeFactoryImpl()
    }

}
