/*
 * Draws a medium card: a square image with a shimmer while it loads, a single-line title, city and
 * date shown only when both are given, and an optional like button. The device type sets the scale
 * factor, the padding, the image size and the text height, and theme locals supply the shape,
 * colors and dimensions. The image callbacks and the shimmer share one remembered flag, and the
 * whole card reacts to clicks. The previews render the card in several color schemes and with the
 * like button.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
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
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

/**
 * A medium-sized card component that displays an image, title, date, and city information.
 * Supports an optional like button and adapts to different device types.
 *
 * @param modifier the modifier to be applied to the card container
 * @param imageUrl the URL of the image to display on the card
 * @param title the main title text displayed on the card
 * @param date the date text displayed below the title (default: empty string)
 * @param city the city text displayed below the title (default: empty string)
 * @param onSwimLaneItemClick callback invoked when the card is clicked
 * @param hasLike whether to show the like button on the card (default: false)
 * @param isLiked the current like state for the like button (default: false)
 * @param onLikeClick callback invoked when the like button is clicked
 * @param likeContentDescription content description for accessibility of the like button
 * @param imageReloadKey changing this value restarts loading of the image
 */

@Composable
fun EDSAppCardM(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    title: String,
    date: String = "",
    city: String = "",
    onSwimLaneItemClick: () -> Unit,
    hasLike: Boolean = false,
    isLiked: Boolean = false,
    onLikeClick: () -> Unit = {},
    likeContentDescription: String = "",
    imageReloadKey: Int = 0,
) {

    // Device type is read first because the scale factor, padding, image size and text height
    // below all come from it.
    val deviceType = rememberDeviceType()
    val factor = scaleByDeviceType(deviceType)
    val basePadding = edsAppCardPadding(deviceType)
    val imageSize = scaleDp(BASE_IMAGE_SIZE_M, factor)
    // Only Tablet gets 20dp; every other device type gets 16dp.
    val textHeight = if (deviceType == DeviceType.Tablet) TEXT_HEIGHT_TABLET else TEXT_HEIGHT

    val shape = LocalShapes.current.md
    val padding = LocalDimens.current.container.padding
    val border = LocalDimens.current.container.border
    val colors = LocalColors.current

    // Starts true so the shimmer shows before any image callback fires; it has no key, so only the
    // image callbacks change it afterwards.
    val showImageShimmer = remember { mutableStateOf(true) }

    // Order matters: clipping before clickable keeps the click ripple inside the rounded shape,
    // the border is drawn over it, and padding comes last so content is inset. The bottom inset
    // uses padding.md while the other three sides use basePadding.
    val baseModifier = modifier
        .wrapContentSize()
        .background(colors.container.background.primary, shape)
        .clip(shape)
        .clickable(onClick = onSwimLaneItemClick)
        .border(border.xs, colors.container.border.tertiary, shape)
        .padding(basePadding, basePadding, basePadding, padding.md)

    // The image box and the text box are separated by basePadding and centered horizontally.
    Column(
        modifier = baseModifier,
        verticalArrangement = Arrangement.spacedBy(basePadding, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed square of imageSize, clipped to rounded corners so the shimmer and the image
        // share the same corners.
        Box(
            modifier = Modifier
                .size(imageSize)
                .clip(RoundedCornerShape(LocalDimens.current.container.radius.md)),
            contentAlignment = Alignment.TopStart,
        ) {
            // Declared before the image, so the shimmer sits beneath it in the Box; it disappears
            // once loading succeeds or fails.
            if (showImageShimmer.value) {
                BoxShimmerShape(modifier = Modifier.matchParentSize(),)
            }

            // Recreate the image whenever the reload key or the URL changes
            key("$imageReloadKey-$imageUrl") {
                // FillBounds stretches the image to the square, so a non-square source is
                // distorted rather than cropped. The error callback also clears the flag, so a
                // failed load does not leave the shimmer running.
                DravirixAsyncImage(
                    url = imageUrl,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                    placeholder = R.drawable.img_fallback_square,
                    onLoading = { showImageShimmer.value = true },
                    onError = { showImageShimmer.value = false },
                    onSuccess = { showImageShimmer.value = false },
                )
            }
        }

        // The text area is exactly as wide as the image, so the title and labels truncate at the
        // image edge; the like button overlays this same box.
        Box(
            modifier = Modifier.width(imageSize),
            contentAlignment = Alignment.TopStart
        ) {
            // With a like button, text gets 32dp of extra end padding so it does not run under the
            // button, giving basePadding + 32dp instead of basePadding.
            val paddingEnd = if (hasLike) basePadding + BUTTON_RESERVED_WIDTH else basePadding
            val gap = LocalDimens.current.container.gap

            Column(
                verticalArrangement = Arrangement.spacedBy(gap.xxxs),
                horizontalAlignment = Alignment.Start
            ) {

                // Only when both city and date are empty does the title get basePadding below it.
                // The other two branches both give ZERO, so one empty field is treated like both
                // filled, and in that case the check below draws neither label.
                val paddingBottom = if (city.isEmpty() && date.isEmpty()) {
                    basePadding
                } else if (city.isEmpty() || date.isEmpty()) {
                    ZERO
                } else ZERO

                // The title is limited to one line, with end padding that depends on whether the
                // like button is shown.
                EDSAppText(
                    text = title,
                    style = LocalTextStyles.current.title.emphasize.xxxSmall,
                    color = LocalColors.current.content.primary,
                    maxLines = TITLE_MAX_LINES,
                    modifier = Modifier
                        .padding(basePadding, basePadding, paddingEnd, paddingBottom)
                )

                // City and date are drawn only as a pair; if either is empty, neither appears.
                if (city.isNotEmpty() && date.isNotEmpty()) {

                    // The fixed height keeps each label row at 16dp or 20dp whatever the font
                    // metrics. Its start and end padding match the title's, so all lines align.
                    EDSAppText(
                        text = city,
                        style = LocalTextStyles.current.label.default.medium,
                        color = LocalColors.current.content.secondary,
                        maxLines = TEXT_MAX_LINES,
                        modifier = Modifier
                            .height(textHeight)
                            .padding(basePadding, ZERO, paddingEnd, ZERO)
                    )

                    EDSAppText(
                        text = date,
                        style = LocalTextStyles.current.label.default.medium,
                        color = LocalColors.current.content.secondary,
                        maxLines = TEXT_MAX_LINES,
                        modifier = Modifier
                            .height(textHeight)
                            .padding(basePadding, ZERO, paddingEnd, ZERO)

                    )
                }
            }

            // Aligned to BottomEnd of the text box, where the extra end padding leaves room for
            // it.
            if (hasLike) {
                EDSAppLikeButton(
                    modifier = Modifier.align(Alignment.BottomEnd),
                    onLikeClick = onLikeClick,
                    contentDescription = likeContentDescription,
                    isLiked = isLiked
                )
            }
        }
    }
}

/**
 * Base sizes: only the image size is passed through scaleDp, while the text height is picked by
 * device type.
 */
private val BASE_IMAGE_SIZE_M = 214.dp
private val TEXT_HEIGHT = 16.dp
private val TEXT_HEIGHT_TABLET = 20.dp
private val ZERO = 0.dp
private val BUTTON_RESERVED_WIDTH = 32.dp
private const val TEXT_MAX_LINES = 1
private const val TITLE_MAX_LINES = 1

/**
 * Default theme with title, city and date filled in, so both label rows render.
 */
@Preview(name = "Card M - Default")
@Composable
private fun EDSAppCardM_Preview() {
    EDSAppTheme {
        EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = {},
        )
    }
}

/**
 * Same content as the default preview, with the dravirixEncore color scheme forced.
 */
@Preview(name = "Card M - Dravirix Encore")
@Composable
private fun EDSAppCardM_Preview_DravirixEncore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = {},
        )
    }
}

/**
 * Same content as the default preview, with the fnacEncore color scheme forced.
 */
@Preview(name = "Card M - Fnac Encore")
@Composable
private fun EDSAppCardM_Preview_FnacEncore() {
    EDSAppTheme(forceColorScheme = fnacEncore) {
        EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = {},
        )
    }
}

/**
 * Shows the like button in its liked state, with the title and labels padded away from it.
 */
@Preview(name = "Card M - with Like Button")
@Composable
private fun EDSAppCardM_Preview_Like() {
    EDSAppTheme {
        EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            city = "Berlin",
            onSwimLaneItemClick = {},
            hasLike = true,
            isLiked = true
        )
    }
}

/**
 * Unlike the other previews, this one is not wrapped in EDSAppTheme.
 */
@Preview(name = "Card M - Screen Sizes")
@Composable
private fun EDSAppCardM_Preview_ScreenSizes() {
    EDSAppCardM(
        title = "Lorem Ipsum",
        date = "15.12.2025",
        city = "Berlin",
        onSwimLaneItemClick = {},
    )
}
