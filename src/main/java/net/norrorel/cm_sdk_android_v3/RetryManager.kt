/*
 * Retries the web view load after a delay on the given coroutine scope and reports the result
 * through a callback.
 */
package net.norrorel.cm_sdk_android_v3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RetryManager(
    private val retryable: WebViewManager,
    private val scope: CoroutineScope
) {

    private var retryCount = 0

    fun retry(
        delay: Long,
        completion: (Boolean) -> Unit
    ) {
        retryCount++
        scope.launch {
            kotlinx.coroutines.delay(delay)

            retryable.performRetry { success ->
                if (success) {
                    // A successful retry resets the counter before the caller is told.
                    reset()
                }

                completion(success)
            }
        }
    }

    fun reset() {
        retryCount = 0
    }
}
