/*
 * Public factory that hides the internal implementation behind ECSRemoteApi, wiring it with the
 * shared Ktor clients and both config repositories.
 */
package com.dravirix.moa.network.eventcontentservice

import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.network.eventcontentservice.internal.ECSRemoteApiImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

fun createECSRemoteApi(
    ktorApi: KtorApi,
    remoteConfigRepository: RemoteConfigRepository,
    sdkConfigRepository: SDKConfigRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
): ECSRemoteApi = ECSRemoteApiImpl(ktorApi, remoteConfigRepository, sdkConfigRepository, dispatcher)
