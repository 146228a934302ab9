/*
 * Contract for signalling profile syncs: callers invoke requestSync and subscribers collect
 * syncRequests.
 */
package com.dravirix.moa.shared.features.profile.domain

import kotlinx.coroutines.flow.SharedFlow

internal interface UserProfileActionSyncNotifier {
    val syncRequests: SharedFlow<Unit>
    fun requestSync()
}
