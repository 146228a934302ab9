package com.dravirix.moa.shared.features.profile.domain

import kotlinx.coroutines.flow.FlowCollector

// Schedules an action-driven profile sync for every received sync request.
internal class UserProfileSyncRequestCollector(
    private val impl: UserProfileEventHandlerImpl
) : FlowCollector<Unit> {
    /**
     * Runs in the collecting coroutine, so a slow scheduleActionDrivenSync holds back delivery of
     * later requests.
     */
    override suspend fun emit(value: Unit) {
        UserProfileEventHandlerImpl.logger.d { "Received user profile action sync request" }
        impl.scheduleActionDrivenSync()
    }
}
