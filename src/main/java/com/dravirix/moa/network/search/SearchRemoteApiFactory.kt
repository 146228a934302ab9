package com.dravirix.moa.network.search

import com.dravirix.moa.core.data.common.persistence.db.CoreDBRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.network.search.internal.SearchRemoteApiImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The base URL is read from the stored remote config on every call.
 */
fun createSearchRemoteApi(
    ktorApi: KtorApi,
    coreDBSource: CoreDBRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
): SearchRemoteApi = SearchRemoteApiImpl(ktorApi, coreDBSource, dispatcher)
