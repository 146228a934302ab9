/*
 * Takes the URLs of images to preload and returns nothing to the caller.
 */
package com.dravirix.moa.core.api.imagepreloading

interface ImagePreloadService {
    fun preloadImages(imageUrls: List<String>)
}
