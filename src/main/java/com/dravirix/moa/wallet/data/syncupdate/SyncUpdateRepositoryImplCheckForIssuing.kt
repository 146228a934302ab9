package com.dravirix.moa.wallet.data.syncupdate

/**
 * Emits nothing when the issuing id list is null or empty; otherwise emits current epoch
 * milliseconds.
 */
private suspend inline fun SyncUpdateRepositoryImpl.checkForIssuingArrived() {
    with(localDBSource) {
        loadIssuingPassIds()?.takeIf { it.isNotEmpty() }
            ?.let {
                _watchIssuingArrived.emit(clock.now().toEpochMilliseconds())
            }
    }
}
