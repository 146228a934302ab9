/*
 * Exposes the stored message hub messages as domain flows and reloads them through
 * loadMessagesInto. Both watch methods sort pinned messages first, newest first within each group.
 */
package com.dravirix.moa.wallet.data.messagehub

import com.dravirix.moa.core.data.common.getBoolValue
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.wallet.data.common.network.MHSRemoteApiInterface
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.domain.messagehub.MessageHubRepository
import com.dravirix.moa.whitelabel.api.util.CustomDateFormatter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class MessageHubRepositoryImpl(
    private val mhsRemoteApi: MHSRemoteApiInterface,
    private val db: WalletDBRepository,
    private val dateFormatter: CustomDateFormatter,
) : MessageHubRepository {

    /** Deleted messages are left out; pinned ones come first, then the newest. */
    override fun watchAllMessages(): Flow<List<Message>> = db.watchAllMessages().map { rows ->
        rows.filter { !it.flag_deleted.getBoolValue() }.map { it.toDomainModel() }.sortedForDisplay()
    }

    /**
     * Unlike watchAllMessages, this does not filter out rows flagged as deleted.
     */
    override fun watchMessagesForWebEvent(webEventId: String): Flow<List<Message>> =
        db.watchMessagesForWebEvent(webEventId).map { rows -> rows.map { it.toDomainModel() }.sortedForDisplay() }

    override suspend fun reloadMessages(): Result<Unit> = loadMessagesInto(db, mhsRemoteApi)

    /**
     * Returns null when the event is not stored or has no web event id.
     */
    override suspend fun webEventIdFor(tdlEventId: String): String? = db.loadLocalLiveEvent(tdlEventId)?.webEventId

    /**
     * Descending on a Boolean puts true first. A null fromDate sorts as the smallest value and so
     * lands last within its group.
     */
    private fun List<Message>.sortedForDisplay(): List<Message> =
        sortedWith(compareByDescending<Message> { it.isPinned }.thenByDescending { it.fromDate })
}
