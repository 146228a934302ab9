package com.dravirix.moa.wallet.data.syncupdate

import com.dravirix.moa.core.api.error.GeneralError

private suspend inline fun SyncUpdateRepositoryImpl.updateContentWithError(
    tdlEventId: String,
    cause: Throwable,
) {

    // Login is required only when the cause equals GeneralError.NoAccessToken(); other errors post
    // false.
    remoteUpdateRepository.postUpdateFetchAction(
        tdlEventId = tdlEventId,
        requiresLogin = cause == GeneralError.NoAccessToken(),
    )
}
