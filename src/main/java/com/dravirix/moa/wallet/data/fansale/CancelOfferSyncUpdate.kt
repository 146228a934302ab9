package com.dravirix.moa.wallet.data.fansale

/**
 * A sync update use case for CancelOffer.
 */
internal class CancelOfferSyncUpdate(private val impl: FanSaleRepositoryImpl) {
    /**
     * Refreshes synced content; the result is passed back to the caller unchanged.
     */
    suspend operator fun invoke(): Result<Unit> {
        return impl.syncUpdateRepositoryImpl.updateContent()
    }
}
