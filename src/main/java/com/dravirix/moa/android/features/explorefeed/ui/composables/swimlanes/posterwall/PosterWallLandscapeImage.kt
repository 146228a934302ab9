/*
 * Draws a clickable landscape poster tile: a bordered, rounded box sized by a fixed aspect ratio
 * and a device-scaled minimum height, holding an async image with a shimmer over it. A remembered
 * loading flag links the two: the image's callbacks set it, and the shimmer is composed only while
 * it is true. The preview functions render the tile with a sample URL inside the app theme.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.posterwall

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.R

private const val IMAGE_ASPECT = 1.6f // 16:10
/**
 * Base minimum height before scaling; scaleDp with the factor from scaleByDeviceType turns it into
 * the value passed to heightIn.
 */
private val BASE_IMAGE_HEIGHT = 224.dp

@Composable
internal fun PosterWallLandscapeImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    onItemClick: () -> Unit,
    imageReloadKey: Int = 0,
) {
    // One shape is shared by the border, the outer clip and both inner clips, so all their corners
    // line up.
    val shape = RoundedCornerShape(LocalDimens.current.container.radius.md)

    val deviceType = rememberDeviceType()
    val imageHeight = scaleDp(BASE_IMAGE_HEIGHT, scaleByDeviceType(deviceType))

    // Starts true so the shimmer covers the first frames before any image callback runs; remember
    // does not reset it when the key below changes, so a new image relies on its own onLoading to
    // raise it again.
    val isLoading = remember { mutableStateOf(true) }

    // With fillMaxWidth followed by aspectRatio, a box 360dp wide asks for 225dp of height (360 /
    // 1.6).
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .aspectRatio(IMAGE_ASPECT)
                .heightIn(min = imageHeight)
                .border(
                    width = LocalDimens.current.container.border.xs,
                    color = LocalColors.current.container.border.tertiary,
                    shape = shape,
                ).clip(shape)
                .clickable(onClick = onItemClick),
    ) {
        // A new reload key or URL recreates the image and restarts loading
        key("$imageReloadKey-$imageUrl") {
            // Inset by the border width so the image stays inside the border stroke; onError
            // clears the flag like onSuccess, so a failed load does not leave the shimmer up.
            DravirixAsyncImage(
                url = imageUrl,
                modifier =
                    Modifier
                        .matchParentSize()
                        .padding(LocalDimens.current.container.border.xs)
                        .clip(shape),
                contentScale = ContentScale.FillBounds,
                placeholder = R.drawable.img_fallback_square,
                onLoading = { isLoading.value = true },
                onSuccess = { isLoading.value = false },
                onError = { isLoading.value = false },
            )
        }

        // Composed after the image in the Box, so the shimmer draws on top of it at the same size.
        if (isLoading.value) {
            BoxShimmerShape(
                modifier =
                    Modifier
                        .matchParentSize()
                        .clip(shape),
            )
        }
    }
}

// ------------------------------------------------------------------------
// Previews
// ------------------------------------------------------------------------

@ScreenshotTest
@Composable
internal fun PosterWallLandscapeImage_Preview() {
    // The theme wraps the call so the LocalDimens and LocalColors reads inside the tile resolve.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        PosterWallLandscapeImage(
            imageUrl = "example://image.url",
            onItemClick = {},
        )
    }
}

/**
 * Same content as the preview above, but without the ScreenshotTest annotation.
 */
@Composable
internal fun PosterWallLandscapeImage_Preview_Tablet() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        PosterWallLandscapeImage(
            imageUrl = "example://image.url",
            onItemClick = {},
        )
    }
}

@Composable
internal fun PosterWallLandscapeImage_Preview_MediumTablet() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        PosterWallLandscapeImage(
            imageUrl = "example://image.url",
            onItemClick = {},
        )
    }
}
