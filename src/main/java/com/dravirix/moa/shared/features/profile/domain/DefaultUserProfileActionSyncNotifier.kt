/*
 * Publishes sync requests on a shared Unit stream without suspending callers.
 */
package com.dravirix.moa.shared.features.profile.domain

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

internal class DefaultUserProfileActionSyncNotifier : UserProfileActionSyncNotifier {
    private val mutableSyncRequests = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override val syncRequests: SharedFlow<Unit> = mutableSyncRequests

    override fun requestSync() {
        // This call never fails: requests that arrive while collectors are busy merge into one
        // buffered signal, and requests made with no subscriber are dropped.
        mutableSyncRequests.tryEmit(Unit)
    }
}
