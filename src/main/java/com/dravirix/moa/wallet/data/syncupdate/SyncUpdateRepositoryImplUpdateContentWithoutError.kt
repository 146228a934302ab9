package com.dravirix.moa.wallet.data.syncupdate

private suspend inline fun SyncUpdateRepositoryImpl.updateContentWithoutError(
    tdlEventId: String,
) {

    // Same fetch action as the error path, but login is never required here.
    remoteUpdateRepository.postUpdateFetchAction(
        tdlEventId = tdlEventId,
        requiresLogin = false,
    )
}
