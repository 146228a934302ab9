package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.button.EDSAppLikeButton
import com.dravirix.moa.android.core.ui.composables.helpers.edsAppCardPadding
import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

/**
 * A small eds card showing an image, a title and, when both are given, a city and a date.
 * The image size and the padding are scaled by the current device type.
 *
 * @param modifier the modifier to apply for the container
 * @param title the boldest text, and our main text
 * @param imageUrl the url of the image, a fallback image is shown when it can't be loaded
 * @param date an optional parameter, only shown together with a non-empty [city], in a smaller style
 * than the [title]
 * @param city an optional parameter, only shown together with a non-empty [date], in a smaller style
 * than the [title]
 * @param onSwimLaneItemClick Click event of the whole card container
 * @param hasLike Whether the like button is shown (optional)
 * @param isLiked Set the state of the like button
 * @param onLikeClick Click event for our like button.
 * @param likeContentDescription Set the content description of the like button
 * @param imageReloadKey Combined with [imageUrl] as the key of the image, changing it reloads the image
 */
@Composable
fun EDSAppCardS(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String? = null,
    date: String? = "",
    city: String = "",
    onSwimLaneItemClick: () ->  Unit,
    hasLike: Boolean = false,
    isLiked: Boolean = false,
    onLikeClick: () -> Unit = { },
    likeContentDescription: String = "",
    imageReloadKey: Int = 0
) {
    val deviceType = rememberDeviceType()
    val deviceScaleFactor: Float = scaleByDeviceType(deviceType)
    val imageSize: Dp = scaleDp(baseImageSize, deviceScaleFactor)
    // Starts true so the shimmer fills the image slot before any callback arrives. It is not reset
    // when the key below changes, so only onLoading turns the shimmer back on for a new image.
    var isLoading by remember { mutableStateOf(true) }
    // The same device-scaled value is used for the inner padding and for the gap between the
    // image, the texts and the like button.
    val padding: Dp = edsAppCardPadding(deviceType)
    val cardShape = RoundedCornerShape(LocalDimens.current.container.radius.md)
    // Modifier order matters. The caller's modifier comes first. Clipping before clickable keeps
    // the ripple inside the rounded shape. Padding goes last so it sits inside the border and
    // still belongs to the clickable area.
    Column(
        modifier = modifier
            .wrapContentSize()
            .background(color = LocalColors.current.container.background.primary, shape = cardShape)
            .clip(shape = cardShape)
            .clickable(onClick = onSwimLaneItemClick)
            .border(
                width = LocalDimens.current.container.border.xs,
                color = LocalColors.current.container.border.tertiary,
                shape = cardShape
            )
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(padding),
        horizontalAlignment = Alignment.Start
    ) {
        // Box stacks its children in order, so the shimmer is drawn first and the image covers it
        // once it renders.
        Box(
            modifier = Modifier
                .size(imageSize)
                .clip(shape = LocalShapes.current.sm),
            contentAlignment = Alignment.TopStart,
        ) {
            if (isLoading) {
                BoxShimmerShape(modifier = Modifier.size(imageSize))
            }
            // restarts the image composition whenever the reload key or the url changes
            key(imageReloadKey.toString() + "-" + imageUrl) {
                DravirixAsyncImage(
                    url = imageUrl,
                    modifier = Modifier.size(imageSize),
                    contentScale = ContentScale.FillBounds,
                    placeholder = R.drawable.img_fallback_square,
                    onLoading = { isLoading = true },
                    onSuccess = { isLoading = false },
                    onError = { isLoading = false }
                )
            }
        }
        Column(
            verticalArrangement = Arrangement
                .spacedBy(
                    space = LocalDimens.current.container.gap.xxxs,
                    alignment = Alignment.CenterVertically
                ),
            horizontalAlignment = Alignment.Start
        ) {
            // Fixing the width to imageSize with a single line keeps the card as wide as the
            // image. A long title is cut rather than widening the card.
            EDSAppText(
                modifier = Modifier.width(imageSize),
                style = LocalTextStyles.current.title.emphasize.xxxSmall,
                text = title,
                maxLines = 1,
                color = LocalColors.current.content.primary
            )
            // City and date are shown only as a pair, so a card with just one of them shows
            // neither. The null-or-empty check also smart-casts date to a non-null String for the
            // text below.
            if (city.isNotEmpty() && !date.isNullOrEmpty()) {
                EDSAppText(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .width(imageSize),
                    style = LocalTextStyles.current.label.default.medium,
                    text = city,
                    maxLines = 1,
                    color = LocalColors.current.content.secondary
                )
                EDSAppText(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .width(imageSize),
                    style = LocalTextStyles.current.label.default.medium,
                    text = date,
                    maxLines = 1,
                    color = LocalColors.current.content.secondary
                )
            }
        }
        // When shown, the like button is the last item of the outer column, below the texts.
        if (hasLike) {
            EDSAppLikeButton(
                onLikeClick = onLikeClick,
                contentDescription = likeContentDescription,
                isLiked = isLiked
            )
        }
    }
}

/**
 * Unscaled size, turned into imageSize through scaleDp with the device scale factor.
 */
private val baseImageSize = 114.dp

@Preview(device = Devices.PHONE)
@Composable
private fun EDSAppCardS_Preview() = EDSAppTheme  {
    EDSAppCardS(
        title = "Jonas Brothers",
        date = "2024-09-13",
        city = "Carajillonas",
        imageUrl = "https://media.example/cdn/sample-image.png",
        onSwimLaneItemClick = {}
    )
}

@Preview(device = Devices.PHONE)
@Composable
private fun EDSAppCardS_Preview_DravirixEncore()  = EDSAppTheme(forceColorScheme = dravirixEncore) {
    EDSAppCardS(
        title = "Jonas Brothers",
        date = "2024-09-13",
        city = "Carajillonas",
        imageUrl = "https://media.example/cdn/sample-image.png",
        onSwimLaneItemClick = {}
    )
}

@Preview(device = Devices.PHONE)
@Composable
private fun EDSAppCardS_Preview_FnacEncore() = EDSAppTheme(forceColorScheme = fnacEncore) {
    EDSAppCardS(
        title = "Jonas Brothers",
        date = "2024-09-13",
        city = "Carajillonas",
        imageUrl = "https://media.example/cdn/sample-image.png",
        onSwimLaneItemClick = {}
    )
}

@Preview(device = Devices.PHONE)
@Composable
private fun EDSAppCardS_Preview_Like() = EDSAppTheme  {
    EDSAppCardS(
        title = "Jonas Brothers",
        date = "2024-09-13",
        city = "Carajillonas",
        imageUrl = "https://media.example/cdn/sample-image.png",
        onSwimLaneItemClick = {},
        hasLike = true
    )
}

/**
 * These previews use different widths and densities, so the device-type scaling of image size and
 * padding can be compared side by side.
 */
@Preview(device = "spec:width=411dp,height=891dp,dpi=420")
@Preview(device = "spec:width=1000dp,height=1920dp,dpi=480")
@Preview(device = "spec:width=800dp,height=1280dp,dpi=240")
@Preview(device = Devices.TABLET)
@Composable
private fun EDSAppCardS_Preview_ScreenSizes() = EDSAppTheme {
    EDSAppCardS(
        title = "Jonas Brothers",
        date = "2024-09-13",
        city = "Carajillonas",
        imageUrl = "https://media.example/cdn/sample-image.png",
        onSwimLaneItemClick = {}
    )
}
