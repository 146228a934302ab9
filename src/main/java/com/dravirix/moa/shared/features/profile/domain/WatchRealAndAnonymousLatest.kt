/*
 * Builds the item stream for a user id by combining the anonymous items with the items of that
 * user's watched profile, calling merge with the real list first and the anonymous list second.
 */
package com.dravirix.moa.shared.features.profile.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

public class WatchRealAndAnonymousLatest<T>(
    private val anonymousFlow: Flow<List<T>>,
    private val userProfileService: UserProfileServiceImpl,
    private val realFlowProvider: (String) -> Flow<List<T>>,
    private val merge: (List<T>, List<T>) -> List<T>,
) {
    public suspend fun invoke(collector: FlowCollector<List<T>>, value: String?) {
        // A null id emits one empty list and completes without collecting the anonymous flow.
        val flow = if (value == null) {
            flowOf(emptyList<T>())
        } else {
            // combine emits only after both sources have emitted once, and transformLatest drops
            // the previous profile's item flow when a new profile arrives.
            combine(
                anonymousFlow, userProfileService.profilesRepository.watchProfile(value)
                    .transformLatest { profile ->
                        ProfileLatestFlow(realFlowProvider).invoke(this, profile)
                    }) { anonList, realList ->
                ReversedListMerge { elements1, elements2 ->
                    merge(elements1, elements2)
                }.invoke(anonList, realList)
            }
        }
        collector.emitAll(flow)
    }
}
