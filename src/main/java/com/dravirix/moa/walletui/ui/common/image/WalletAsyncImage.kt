/*
 * Wraps Coil's AsyncImage so wallet screens load a remote image with a fixed set of options passed
 * straight through.
 */
package com.dravirix.moa.walletui.ui.common.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter

/**
 * An image loaded from the web with the app's image loader.
 */
@Composable
fun WalletAsyncImage(
    imageUrlValue: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    onSuccess: ((AsyncImagePainter.State.Success) -> Unit)? = null,
    onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
) {
    // With no imageLoader argument, Coil uses its singleton loader. A null imageUrlValue is passed
    // on as the model, and Coil then shows no image and reports the failure through onError.
    AsyncImage(
        model = imageUrlValue,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
        onSuccess = onSuccess,
        onError = onError,
    )
}
