package com.dravirix.moa.android.core.ui.usecases.imageresolution

import com.dravirix.moa.core.api.connectivity.ConnectivityStatus
import com.dravirix.moa.core.api.network.NetworkService

/** The image quality to request from the image servers. */
enum class ImageResolution {
    LOW,
    HIGH,
}

/**
 * Picks the image resolution for the current connection.
 */
interface SelectImageResolutionUseCase {
    fun call(): ImageResolution
}

/** High resolution while connected, low otherwise (images then come from the cache). */
class SelectImageResolutionUseCaseImpl(
    private val networkService: NetworkService,
) : SelectImageResolutionUseCase {
    override fun call(): ImageResolution =
        if (networkService.currentConnectivityStatus == ConnectivityStatus.Connected) {
            ImageResolution.HIGH
        } else {
            ImageResolution.LOW
        }
}
