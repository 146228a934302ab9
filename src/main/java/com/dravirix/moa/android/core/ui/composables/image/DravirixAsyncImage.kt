/*
 * Shows a remote image through Coil's AsyncImage, with one optional drawable standing in for the
 * loading, error and missing-URL states and the caller's callbacks fired as the load progresses.
 */
package com.dravirix.moa.android.core.ui.composables.image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import coil3.request.CachePolicy
import coil3.request.ImageRequest

/**
 * Loads an image from [url] with the app's image loader. [placeholder] shows while loading and
 * when the load fails or there is no URL.
 */
@Composable
fun DravirixAsyncImage(
    url: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String? = null,
    @DrawableRes placeholder: Int? = null,
    onLoading: () -> Unit = {},
    onSuccess: () -> Unit = {},
    onError: () -> Unit = {},
    cacheImageToMemory: Boolean = true,
) {
    // Only the memory cache is switched; the disk cache keeps Coil's default policy.
    val memoryCachePolicy = if (cacheImageToMemory) CachePolicy.ENABLED else CachePolicy.DISABLED
    // Without a placeholder all three states draw nothing.
    val placeholderPainter = placeholder?.let { painterResource(it) }
    // The request is built anew on every recomposition. The callbacks drop Coil's state argument,
    // so callers learn that a load failed but not why.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .memoryCachePolicy(memoryCachePolicy)
            .build(),
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholderPainter,
        error = placeholderPainter,
        fallback = placeholderPainter,
        contentScale = contentScale,
        onLoading = { onLoading() },
        onSuccess = { onSuccess() },
        onError = { onError() },
    )
}
