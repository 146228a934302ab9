/*
 * Renders a compact horizontal card with a square image on the left, a title with optional city
 * and date lines in the middle, and an optional like button on the right; the whole card is
 * clickable. Card width and image size start from fixed base dp values and are scaled by a factor
 * chosen from the current device type, which also selects the inner padding. A remembered loading
 * flag is switched by the async image's callbacks to show or hide a shimmer over the image slot. A
 * key built from the reload counter and URL forces the image to be recreated. The private previews
 * render the card under several themes, on two devices, and in the like variant.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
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
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

/**
 * Unscaled card width; the scale factor derived from the device type is applied to it when the
 * card is composed.
 */
private val baseCardWidth = 230.dp

/**
 * Unscaled side length of the square image slot; after scaling it also sets the height of the like
 * button's box so the two line up.
 */
private val baseImageSize = 80.dp

/**
 * Weight given to the text column so it takes whatever row width the image and the like button
 * leave.
 */
private const val BASE_WEIGHT = 1f

private const val TEXT_MULTI_LINE = 2

private const val TEXT_SINGLE_LINE = 1

/**
 * The EDSApp single column Card
 * @param modifier the modifier for the card
 * @param imageUrl the url of the image
 * @param title the title of the card
 * @param city the City of the event
 * @param date the Date of the event

 * @param onSwimLaneItemClick the click event for the card
 *
 * @param hasLike Allow to enabled the like button in that variation.
 *  if enabled, isLiked and onLikeClick should be provided.
 * @param isLiked Allow to display the right state of the like button.
 * @param onLikeClick The callback executed when the like button is clicked.
 * @param likeContentDescription the content description of the like button.
 * @param imageReloadKey changing it recreates the image and reloads it.
 *
 **/

@Composable
fun EDSAppCardXS(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    title: String,
    city: String = "",
    date: String = "",

    onSwimLaneItemClick: () -> Unit,


    hasLike: Boolean = false,
    isLiked: Boolean = false,
    onLikeClick: () -> Unit = {},
    likeContentDescription: String = "",

    imageReloadKey: Int = 0,
    ) {
    // The device type drives both the scale factor and the paddings, so width, image size and
    // inner spacing all change together between device classes.
    val deviceType = rememberDeviceType()
    val scaleFactor = scaleByDeviceType(deviceType)
    val paddings = edsAppCardPadding(deviceType)

    val cardWidth = scaleDp(baseCardWidth, scaleFactor)
    val cardImageSize = scaleDp(baseImageSize, scaleFactor)
    // One shape instance is shared by the background, the clip and the border so that their
    // rounded corners match exactly.
    val shape = RoundedCornerShape(LocalDimens.current.container.radius.md)
    // Starts as true so the shimmer shows on first composition. It is remembered outside the key
    // block, so recreating the image does not reset it; only the image's own callbacks change it.
    val loading = remember { mutableStateOf(true) }

    // Modifier order matters here: the clip comes before clickable so the ripple stays inside the
    // rounded corners. The border comes before padding so it outlines the full card while the
    // content is inset. The caller's modifier is applied first, so any outer padding it carries
    // sits outside the fixed card width.
    Box(
        contentAlignment = Alignment.CenterStart,
        modifier = modifier
            .width(cardWidth)
            .wrapContentHeight()
            .background(LocalColors.current.container.background.primary, shape)
            .clip(shape)
            .clickable(onClick = onSwimLaneItemClick)
            .border(
                LocalDimens.current.container.border.xs,
                LocalColors.current.container.border.tertiary, shape = shape
            )
            .padding(paddings)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxs),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shimmer and image both fill this box and the image is drawn after the shimmer, so it
            // paints over it. The clip rounds both with the small shape.
            Box(
                modifier = Modifier
                    .size(cardImageSize)
                    .clip(LocalShapes.current.sm),
                contentAlignment = Alignment.TopStart
            ) {
                if (loading.value) {
                    BoxShimmerShape(Modifier.matchParentSize())
                }
                // Any change to the reload counter or the URL disposes the old image composable
                // and builds a new one, which starts a fresh load. For example, counter 0 with a
                // null URL gives the key "0-null", and bumping the counter to 1 gives "1-null".
                key("$imageReloadKey-$imageUrl") {
                    DravirixAsyncImage(
                        modifier = Modifier.matchParentSize(),
                        url = imageUrl,
                        contentScale = ContentScale.FillBounds,
                        placeholder = R.drawable.img_fallback_square,
                        onLoading = { loading.value = true },
                        onSuccess = { loading.value = false },
                        onError = { loading.value = false }
                    )
                }
            }
            // The weighted column is measured after the fixed-size image and like box, so long
            // titles are squeezed and ellipsized rather than pushing the like button out of the
            // card.
            Column(
                modifier = Modifier.weight(BASE_WEIGHT),
                verticalArrangement = Arrangement.spacedBy(
                    LocalDimens.current.container.gap.xxxs,
                    Alignment.CenterVertically
                ),
                horizontalAlignment = Alignment.Start
            ) {


                EDSAppText(
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalTextStyles.current.title.emphasize.xxxSmall,
                    text = title,
                    maxLines = 2, //TODO:Allow to have only 2 lines
                    overflow = TextOverflow.Ellipsis,
                    color = LocalColors.current.content.primary
                )

                // City and date are shown only as a pair: if either string is empty, both lines
                // are omitted and the title is centred alone in the column.
                if (city.isNotEmpty() && !date.isNullOrEmpty()) {
                    EDSAppText(
                        modifier = Modifier.fillMaxWidth(),
                        style = LocalTextStyles.current.label.default.medium,
                        text = city,
                        color = LocalColors.current.content.secondary,
                        maxLines = TEXT_SINGLE_LINE
                    )

                    EDSAppText(
                        modifier = Modifier.fillMaxWidth(),
                        style = LocalTextStyles.current.label.default.medium,
                        text = date,
                        color = LocalColors.current.content.secondary,
                        maxLines = TEXT_SINGLE_LINE
                    )
                }
            }

            if (hasLike) {
                // The box is as tall as the image slot and aligns its content to the bottom, so
                // the like button sits level with the image's lower edge rather than centred.
                Box(
                    modifier = Modifier.height(cardImageSize),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    EDSAppLikeButton(
                        onLikeClick = onLikeClick,
                        isLiked = isLiked,
                        contentDescription = likeContentDescription
                    )
                }

            }
        }
    }
}

/**
 * Default-theme preview with city and date filled in, so both secondary lines appear.
 */
@Preview
@Composable
private fun EDSAppCardXS_Preview() {
    EDSAppTheme {
        EDSAppCardXS(
            modifier = Modifier
                .padding(LocalDimens.current.container.padding.md),
            imageUrl = "https://example.com.jpg",
            title = "card Title",
            city = "city",
            date = "date",
            onSwimLaneItemClick = {}
        )
    }
}

/**
 * The same card rendered with an alternate color value passed to EDSAppTheme.
 */
@Preview
@Composable
private fun EDSAppCardXS_Preview_DravirixEncore() {
    EDSAppTheme(dravirixEncore) {
        EDSAppCardXS(
            modifier = Modifier
                .padding(LocalDimens.current.container.padding.md),
            imageUrl = "https://example.com.jpg",
            title = "card Title",
            city = "city",
            date = "date",
            onSwimLaneItemClick = {}
        )
    }
}

/**
 * The same card rendered with a second alternate color value passed to EDSAppTheme.
 */
@Preview
@Composable
private fun EDSAppCardXS_Preview_FnacEncore() {
    EDSAppTheme(fnacEncore) {
        EDSAppCardXS(
            modifier = Modifier
                .padding(LocalDimens.current.container.padding.md),
            imageUrl = "https://example.com.jpg",
            title = "card Title",
            city = "city",
            date = "date",
            onSwimLaneItemClick = {}
        )
    }
}


/**
 * Renders on phone and foldable device profiles to show how device-type scaling changes width,
 * image size and padding.
 */
@Preview(device = Devices.PHONE)
@Preview(device = Devices.FOLDABLE)
@Composable
private fun EDSAppCardXS_Preview_ScreenSizes() {
    EDSAppTheme {
        EDSAppCardXS(
            modifier = Modifier
                .padding(LocalDimens.current.container.padding.md),
            imageUrl = "https://example.com.jpg",
            title = "card Title",
            city = "city",
            date = "date",
            onSwimLaneItemClick = {}
        )
    }
}

/**
 * Like variant with isLiked false, showing the button in its unliked state at the bottom right.
 */
@Preview
@Composable
private fun EDSAppCardXS_Preview_Like() {
    EDSAppTheme {
        EDSAppCardXS(
            modifier = Modifier
                .padding(LocalDimens.current.container.padding.md),
            imageUrl = "https://example.com.jpg",
            title = "card Title",
            city = "city",
            date = "date",
            onSwimLaneItemClick = {},
            hasLike = true,
            isLiked = false,
            onLikeClick = { }
        )
    }
}
