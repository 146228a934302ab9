/*
 * Builds the experience service client by passing the shared KtorApi and the remote config, SDK
 * config and device data repositories to the internal implementation, which is returned as the
 * public interface.
 */
package com.dravirix.moa.network.experienceservice

import com.dravirix.moa.core.domain.config.RemoteConfigRepository
import com.dravirix.moa.core.domain.devicedata.DeviceDataRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.core.http.KtorApi
import com.dravirix.moa.network.experienceservice.internal.ExperienceServiceApiImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The network call runs on [dispatcher], which is Dispatchers.IO unless a caller passes another.
 */
fun createExperienceServiceApi(
    ktorApi: KtorApi,
    remoteConfigRepository: RemoteConfigRepository,
    sdkConfigRepository: SDKConfigRepository,
    deviceDataRepository: DeviceDataRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
): ExperienceServiceApi = ExperienceServiceApiImpl(
    ktorApi,
    remoteConfigRepository,
    sdkConfigRepository,
    deviceDataRepository,
    dispatcher,
)
