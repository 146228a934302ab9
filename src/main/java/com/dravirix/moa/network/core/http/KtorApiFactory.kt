package com.dravirix.moa.network.core.http

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.api.network.NetworkConfigProvider
import com.dravirix.moa.core.domain.network.NetworkRepository

/**
 * Each call builds a new [KtorApi] with its own set of HttpClients.
 */
fun createKtorApi(
    networkConfigProvider: NetworkConfigProvider,
    networkRepository: NetworkRepository,
    logger: Logger,
): KtorApi = KtorApiImpl(networkConfigProvider, networkRepository, logger)
