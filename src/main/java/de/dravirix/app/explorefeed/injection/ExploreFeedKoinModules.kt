/*
 * Koin module giving the app a new Explore Feed view model on each request, built from a single
 * shared NetworkService and an RxBus.
 */
package de.dravirix.app.explorefeed.injection

import com.dravirix.moa.core.CoreSDK
import com.dravirix.moa.core.api.network.NetworkService

import de.dravirix.app.bus.RxBus
import de.dravirix.app.explorefeed.ExploreFeedNavFragmentViewModel

import org.koin.dsl.module

val provideDravirixExploreFeedRequiredAppImplementations = module {
    // The two get() calls resolve NetworkService and RxBus by type.
    factory { ExploreFeedNavFragmentViewModel(get(), get()) }

    single<NetworkService> { CoreSDK.networkService() }
}
