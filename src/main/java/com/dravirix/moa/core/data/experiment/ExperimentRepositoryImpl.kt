package com.dravirix.moa.core.data.experiment

import com.dravirix.moa.core.api.experiment.config.ExperimentConfigEntry
import com.dravirix.moa.core.domain.experiment.ExperimentRepository
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository

/** Reads the host app's remote config through its experiment delegate on every access. */
internal class ExperimentRepositoryImpl(
    private val sdkConfigRepository: SDKConfigRepository,
) : ExperimentRepository {
    override val remoteConfigEntries: Map<String, ExperimentConfigEntry>
        get() = sdkConfigRepository.getDelegateProvider()?.experimentConfigDelegate()?.getRemoteConfigEntries()
            ?: emptyMap()
}
