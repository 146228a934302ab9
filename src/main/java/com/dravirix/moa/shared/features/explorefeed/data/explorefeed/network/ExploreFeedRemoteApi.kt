/*
 * Suspending fetch of an explore feed; success or failure comes back wrapped in Result.
 */
package com.dravirix.moa.shared.features.explorefeed.data.explorefeed.network

internal interface ExploreFeedRemoteApi {
    suspend fun getExploreFeed(
        request: ExploreFeedRemoteRequest,
    ): Result<ExploreFeedRemoteResponseDTO>
}
