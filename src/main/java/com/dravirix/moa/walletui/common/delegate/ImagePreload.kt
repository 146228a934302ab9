/*
 * Warms the Coil disk cache for lists of image URLs by running background requests in its own
 * coroutine scope. preloadImages drops duplicate URLs and launches one job that fetches the URLs
 * one after another through preloadImage. preloadImage builds each request with createImageRequest
 * and reports failures to grafanaLogger.
 */
package com.dravirix.moa.walletui.common.delegate

import android.content.Context
import coil3.ImageLoader
import coil3.network.NetworkHeaders
import coil3.network.httpHeaders
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.dravirix.moa.core.api.imagepreloading.ImagePreloadService
import com.dravirix.moa.core.api.observability.GrafanaLogger
import com.dravirix.moa.walletui.ui.utils.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ImagePreload(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val grafanaLogger: GrafanaLogger,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ImagePreloadService {
    companion object {
        private const val TAG = "ImagePreload"
    }

    /**
     * SupervisorJob keeps a failed preload job from cancelling the scope, so later preloadImages
     * calls still run.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    override fun preloadImages(imageUrls: List<String>) {
        // Duplicates are dropped, so ["a", "a", "b"] triggers two requests.
        val inputSet = imageUrls.toSet()
        val job = scope.launch {
            inputSet.forEach { imageUrl -> preloadImage(imageUrl) }
        }
        // Runs when the job ends, and the cause is null on normal completion.
        job.invokeOnCompletion { exceptionMessage ->
            Log.d(TAG, "---> Event Image URL Set $inputSet completed, exceptionMessage: ${exceptionMessage?.message}")
        }

    }

    private suspend fun preloadImage(imageUrl: String): Result<Unit>{
        val request = createImageRequest(imageUrl)
        return when (val result = imageLoader.execute(request)) {
            is SuccessResult -> Result.success(Unit)
            is ErrorResult -> {
                grafanaLogger.logException(
                    result.throwable,
                    mapOf("image_url" to imageUrl)
                )
                Result.failure(result.throwable)
            }
        }
    }

    /**
     * Memory caching is disabled and a no-cache header asks the server to revalidate, while the
     * response is still written to the disk cache.
     */
    private fun createImageRequest(imageUrl: String) = ImageRequest.Builder(context)
        .data(imageUrl)
        .networkCachePolicy(CachePolicy.ENABLED)
        .diskCachePolicy(CachePolicy.ENABLED)
        .memoryCachePolicy(CachePolicy.DISABLED)
        .httpHeaders(NetworkHeaders.Builder().set(key = "Cache-Control", value = "no-cache").build())
        .build()
}
