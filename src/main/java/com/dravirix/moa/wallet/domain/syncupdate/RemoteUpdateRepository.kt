package com.dravirix.moa.wallet.domain.syncupdate

/**
 * Loads the content that is not part of the ticket sync (messages, event content) and reports
 * finished updates.
 */
interface RemoteUpdateRepository {
    suspend fun onStart()

    /** Loads the messages and the event content after the tickets of an event were updated. */
    suspend fun postUpdateFetchAction(tdlEventId: String, requiresLogin: Boolean)
}
