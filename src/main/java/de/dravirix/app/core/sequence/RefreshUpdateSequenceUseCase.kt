/*
 * Looks up the poll-sequence URL from the context service and loads it through the data loader,
 * all on the injected dispatcher (IO by default). The reactive response becomes a suspending call
 * that returns once the first item arrives. Load errors are rethrown to the caller, and cancelling
 * the coroutine ends the subscription.
 */
package de.dravirix.app.core.sequence

import de.dravirix.app.loader.DataLoader
import de.dravirix.app.services.ContextService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class RefreshUpdateSequenceUseCase(
    private val contextService: ContextService,
    private val dataLoader: DataLoader,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    suspend fun call() = withContext(dispatcher) {
        val pollSequenceUrl = contextService.getPollSequenceUrl()
        // Only the first emission matters and its value is dropped; an empty stream fails with
        // NoSuchElementException from firstOrError.
        suspendCancellableCoroutine { continuation ->
            val disposable = dataLoader.loadDataResponse(pollSequenceUrl)
                .firstOrError()
                .subscribe(
                    { _ -> continuation.resume(Unit) },
                    { throwable -> continuation.resumeWithException(throwable) },
                )

            // Without this, a cancelled caller would leave the loader subscription running.
            continuation.invokeOnCancellation {
                disposable.dispose()
            }
        }
    }
}
