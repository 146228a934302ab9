/*
 * Installed in a coroutine context, this passes uncaught coroutine exceptions to the repository's
 * handleCoroutineException.
 */
package com.dravirix.moa.wallet.data.syncupdate

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class SyncUpdateExceptionHandler(
    private val impl: SyncUpdateRepositoryImpl,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        impl.handleCoroutineException(exception)
    }
}
