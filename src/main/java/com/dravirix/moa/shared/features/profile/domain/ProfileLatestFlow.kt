/*
 * Fills a collector with a profile's items: a null profile yields one empty list, otherwise every
 * list that realFlowProvider emits for the profile id, with emitAll suspending until that flow
 * ends.
 */
package com.dravirix.moa.shared.features.profile.domain

import com.dravirix.moa.shared.features.profile.api.models.profile.Profile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

public class ProfileLatestFlow<T>(private val realFlowProvider: (String) -> Flow<List<T>>) {
    public suspend operator fun invoke(collector: FlowCollector<List<T>>, profile: Profile?) {
        val flow = if (profile == null) flowOf(emptyList<T>()) else realFlowProvider(profile.id)
        collector.emitAll(flow)
    }
}
