package com.dravirix.moa.wallet.data.syncupdate

import co.touchlab.kermit.Logger
import com.dravirix.moa.core.domain.lifecycle.SDKConfigRepository
import com.dravirix.moa.network.eventcontentservice.ECSRemoteApi
import com.dravirix.moa.wallet.data.common.network.MHSRemoteApiInterface
import com.dravirix.moa.wallet.data.common.network.OTSRemoteApi
import com.dravirix.moa.wallet.data.common.network.PSRemoteApi
import com.dravirix.moa.wallet.data.common.persistence.db.local.WalletDBRepository
import com.dravirix.moa.wallet.data.messagehub.loadMessagesInto
import com.dravirix.moa.wallet.domain.syncupdate.RemoteUpdateRepository

/**
 * Loads the messages and the event content (ECS) that go with the synced tickets.
 */
internal class RemoteUpdateRepositoryImpl(
    private val db: WalletDBRepository,
    private val mhsRemoteApi: MHSRemoteApiInterface,
    private val psRemoteApi: PSRemoteApi,
    private val otsRemoteApi: OTSRemoteApi,
    private val ecsRemoteApi: ECSRemoteApi,
    private val multiModuleConfigRepository: SDKConfigRepository,
) : RemoteUpdateRepository {

    private val logger = Logger.withTag(RemoteUpdateRepositoryImpl::class.simpleName.orEmpty())

    /** Messages are loaded only when the message hub is configured. */
    override suspend fun onStart() {
        if (multiModuleConfigRepository.getSDKConfiguration()?.messageHubApiConfig == null) return
        loadMessagesInto(db, mhsRemoteApi).onFailure { logger.w { "messages not loaded: $it" } }
    }

    /**
     * Without login nothing is fetched; a blank event id loads only the messages.
     */
    override suspend fun postUpdateFetchAction(tdlEventId: String, requiresLogin: Boolean) {
        if (requiresLogin) return
        if (tdlEventId.isBlank()) {
            onStart()
            return
        }
        ecsRemoteApi.loadEventInfoShort(tdlEventId)
            .onSuccess { db.updateEventContent(tdlEventId, it) }
            .onFailure { logger.w { "event content of $tdlEventId not loaded: $it" } }
    }
}
