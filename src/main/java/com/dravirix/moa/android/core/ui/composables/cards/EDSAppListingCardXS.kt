package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.button.EDSAppLikeButton
import com.dravirix.moa.android.core.ui.composables.helpers.scaleByDeviceType
import com.dravirix.moa.android.core.ui.composables.helpers.scaleDp
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.loading.BoxShimmerShape
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType

import kotlin.time.Instant

import kotlinx.datetime.TimeZone

/** Base weight used for elements with minimal or no weight configuration. */
private const val BASE_WEIGHT = 1f

/** Character used to separate date and events in the listing card. */
private const val COMMA = ","

/** Character used to separate title and event series in the listing card. */
private const val DASH = "-"

/** Empty string constant used for default values type specific components. */
private const val EMPTY_STRING = ""

/** Text used to display the number of events in the listing card. */
private const val EVENTS = "Events"

/** Constant used for multi-line text components, ensuring a maximum of two lines. */
private const val TEXT_MULTI_LINE = 2

/** Constant used for single-line text components. */
private const val TEXT_SINGLE_LINE = 1

/**
 * Base size for the image component which is used as a starting point for scaling based on the
 * [DeviceType].
 */
val BaseImageSize = 80.dp

/**
 * Builds card text data by formatting raw input values into display-ready strings.
 * Combines title and event series with appropriate separators.
 * Appends a comma to the date when location or event count information follows it.
 * Handles empty string cases by returning appropriate fallback values.
 */
private fun buildCardTextData(
    title: String,
    eventSeries: String,
    dateRangeFormatted: String?,
    numEvents: Int,
    venue: String,
    city: String,
): CardTextData {
    // If both are set they are joined as "Show - Tour". If the title is empty the series is used,
    // and it may itself be empty. Otherwise the title stands alone.
    val titleText =
        when {
            title.isNotEmpty() && eventSeries.isNotEmpty()
            -> "$title $DASH $eventSeries"
            title.isEmpty() -> eventSeries
            else -> title
        }

    // True when anything follows the date, whether the event count on the same row or the city and
    // venue on the row below. It decides whether the date gets a trailing comma.
    val finalCityText = city.isNotEmpty() || venue.isNotEmpty() || numEvents > 0
    val finalDateText =
        if (!dateRangeFormatted.isNullOrEmpty() && finalCityText) {
            "$dateRangeFormatted$COMMA"
        } else {
            // A null or empty date passes through unchanged and never gets a comma, so
            // CardDateAndEventsRow can skip it. With "D" as the date and numEvents 3, the result
            // is "D,".
            dateRangeFormatted
        }

    // Zero or negative counts give an empty string. A positive count gets a trailing comma only
    // when a venue exists, even if the city is empty: 10 with a venue gives "10 Events,".
    val numEventsText = when {
        numEvents > 0 -> "$numEvents $EVENTS${
            if (venue.isNotEmpty()) {
                COMMA
            } else {
                EMPTY_STRING
            }
        }"

        else -> EMPTY_STRING
    }

    // The comma is added only when both city and venue are present, because the venue is drawn as
    // a separate text after it. "Hamburg" with "Die Bar" gives "Hamburg,". An empty city yields an
    // empty string, and CardTextColumn then shows the location row only when a venue exists.
    val cityText = "$city${
        when {
            city.isEmpty() || venue.isEmpty() -> EMPTY_STRING
            else -> COMMA
        }
    }"

    return CardTextData(
        titleText = titleText,
        dateText = finalDateText,
        numEventsText = numEventsText,
        cityText = cityText,
    )
}

/**
 * Compact XS listing card that surfaces title, eventSeries, date range, venue, city,
 * number of events, an optional like button and rating metadata. The image size and the
 * spacing between elements are scaled based on the [DeviceType].
 *
 * @param modifier styling hooks and size overrides applied to the listing card surface.
 * @param title primary line; combined with [eventSeries] when both are present.
 * @param subtitle optional secondary line rendered in a lower precedence Label slot.
 * @param eventSeries Event series.
 * @param numEvents Number of Events.
 * @param venue Venue.
 * @param city City.
 * @param dateStart Start instant for the event calendar anchor; pass `null` to omit.
 * @param dateEnd End instant for the event range display.
 * @param timeZone time zone whose id is used for date formatting.
 * @param rating Rating.
 * @param numRatings Number of ratings text.
 * @param imageUrl Image url.
 * @param onItemClick Item click callback.
 * @param hasLike Whether the listing card has like.
 * @param isLiked Whether the item is already liked.
 * @param onLikeClick Like click callback.
 * @param likeContentDescription Content description of the like button.
 * @param imageReloadKey Change this when the artwork must refetch without the user changing [imageUrl].
 */
@Composable
fun EDSAppListingCardXS(
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    eventSeries: String = "",
    numEvents: Int = 0,
    venue: String = "",
    city: String = "",
    dateStart: Instant? = null,
    dateEnd: Instant? = null,
    timeZone: TimeZone? = null,
    rating: String = "",
    numRatings: Int = 0,
    imageUrl: String? = null,
    onItemClick: () -> Unit,
    hasLike: Boolean = false,
    isLiked: Boolean = false,
    onLikeClick: () -> Unit = {},
    likeContentDescription: String = "",
    imageReloadKey: Int = 0,
) {
    val type = rememberDeviceType()
    val formatter = rememberDateFormatter()

    val dimens = LocalDimens.current
    val colors = LocalColors.current
    val containerShape = RoundedCornerShape(dimens.container.radius.md)

    // Keyed on the two instants and the time zone, so the formatted range is reused across
    // recompositions until any of them changes. A null time zone passes a null id to the formatter.
    val dateRangePlaceholder = remember(dateStart, dateEnd, timeZone) {
        formatter.formatEventDate(dateStart, dateEnd, timeZone?.id, null, null, false)
    }

    // The keys list every input of buildCardTextData that varies per card, so the derived strings
    // are rebuilt only when one of them changes.
    val textData = remember(title, eventSeries, dateRangePlaceholder, numEvents, venue, city) {
        buildCardTextData(
            title = title,
            eventSeries = eventSeries,
            dateRangeFormatted = dateRangePlaceholder,
            numEvents = numEvents,
            venue = venue,
            city = city,
        )
    }

    val scaleFactor = scaleByDeviceType(type)
    // The 80dp base is scaled by the device-type factor, so the image grows on larger devices.
    val resolvedImageSize = scaleDp(BaseImageSize, scaleFactor)
    // The gap between image and text widens with device class. Every type not listed here falls
    // back to xxs.
    val horizontalSpacing = when (type) {
        DeviceType.LargeTablet -> dimens.container.padding.sm
        DeviceType.Tablet -> dimens.container.padding.xs
        else -> dimens.container.padding.xxs
    }
    // Phones get the tighter vertical gap between text lines. All other device types use xxs.
    val textsContentPadding = when (type) {
        DeviceType.SmallPhone, DeviceType.Phone -> dimens.container.padding.xxxs
        else -> dimens.container.padding.xxs
    }
    // Modifiers apply outer to inner. Clipping before clickable keeps the ripple inside the
    // rounded shape. Padding comes last, so the border sits on the outer edge and the whole card,
    // padding included, stays clickable.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = colors.container.background.primary, shape = containerShape)
            .clip(containerShape)
            .clickable(onClick = onItemClick)
            .border(dimens.container.border.xs, colors.container.border.tertiary, containerShape)
            .padding(dimens.container.padding.xxs),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(horizontalSpacing, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CardImage(
                imageUrl = imageUrl,
                imageSize = resolvedImageSize,
                imageReloadKey = imageReloadKey,
            )

            // The weight gives the text column whatever width the fixed-size image leaves. Long
            // texts then ellipsize instead of pushing the card wider.
            CardTextColumn(
                modifier = Modifier.weight(BASE_WEIGHT),
                data = textData,
                subtitle = subtitle,
                venue = venue,
                rating = rating,
                numRatings = numRatings,
                textsContentPadding = textsContentPadding,
            )
        }
        // The like button is a sibling of the Row inside the Box and is anchored bottom-end. It is
        // drawn over the row, and the text column reserves no width for it.
        if (hasLike) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                EDSAppLikeButton(
                    onLikeClick = onLikeClick,
                    contentDescription = likeContentDescription,
                    isLiked = isLiked,
                )
            }
        }
    }
}

/**
 * Displays the card's image with customizable size and loading indicator.
 * Shows a shimmer effect while the image loads. Handles image loading states and error cases.
 * Clips the image to a square shape with rounded corners.
 */
@Composable
private fun CardImage(
    imageUrl: String?,
    imageSize: Dp,
    imageReloadKey: Int,
) {
    val shapes = LocalShapes.current
    // Starts true, so the shimmer shows before the image reports any state. It is not reset by the
    // key below; only the onLoading callback turns it back on.
    var showShimmer by remember { mutableStateOf(true) }

    Box(
        modifier = Modifier
            .size(imageSize)
            .clip(shapes.sm),
    ) {
        // Declared before the image, so the shimmer is drawn beneath it in the Box.
        if (showShimmer) {
            BoxShimmerShape(modifier = Modifier.matchParentSize())
        }

        // Changing either the reload key or the URL discards and recreates the image, which
        // restarts loading. Reload key 1 with URL "u" gives the key "1-u", and a null URL appears
        // as "null".
        key("$imageReloadKey-$imageUrl") {
            DravirixAsyncImage(
                url = imageUrl,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
                placeholder = R.drawable.img_fallback_square,
                onLoading = { showShimmer = true },
                onSuccess = { showShimmer = false },
                onError = { showShimmer = false },
            )
        }
    }
}

/**
 * Container for all text content in the card.
 * Arranges text elements vertically with consistent spacing and alignment.
 * Includes title, subtitle, date and events, city and venue, and rating.
 */
@Composable
private fun CardTextColumn(
    modifier: Modifier = Modifier,
    data: CardTextData,
    subtitle: String,
    venue: String,
    rating: String,
    numRatings: Int,
    textsContentPadding: Dp,
) {
    val textStyles = LocalTextStyles.current
    val colors = LocalColors.current

    // spacedBy puts gaps only between children that are actually emitted, so rows skipped below
    // leave no empty gap.
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(textsContentPadding, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start,
    ) {
        // The title may wrap to two lines; all other texts are single-line.
        EDSAppText(
            style = textStyles.title.emphasize.xxxSmall,
            text = data.titleText,
            maxLines = TEXT_MULTI_LINE,
            color = colors.content.primary,
            overflow = TextOverflow.Ellipsis,
        )

        // The subtitle is omitted entirely when empty rather than rendered as a blank line.
        if (subtitle.isNotEmpty()) {
            EDSAppText(
                style = textStyles.label.default.small,
                text = subtitle,
                maxLines = TEXT_SINGLE_LINE,
                color = colors.content.secondary,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // This call may emit nothing; see the early return inside.
        CardDateAndEventsRow(
            dateText = data.dateText,
            eventsText = data.numEventsText,
        )

        // The row is shown when either a city or a venue exists, since the venue is only drawn
        // inside this row.
        if (data.cityText.isNotEmpty() || venue.isNotEmpty()) {
            CardLocationRow(
                cityText = data.cityText,
                venue = venue,
            )
        }

        // Both a non-empty rating and a positive count are required; either one alone hides the
        // row.
        if (rating.isNotEmpty() && numRatings > 0) {
            CardRatingRow(rating = rating, numRatings = numRatings)
        }
    }
}

/**
 * Displays date range and number of events in a horizontal row.
 * Nothing is shown when both texts are empty; a null or empty date is skipped.
 * Uses smaller text style for secondary information.
 */
@Composable
private fun CardDateAndEventsRow(
    dateText: String?,
    eventsText: String,
) {
    // Returning before the Row emits no child, so the column adds no spacing for it.
    if (dateText.isNullOrEmpty() && eventsText.isEmpty()) return

    val dimens = LocalDimens.current
    val textStyles = LocalTextStyles.current
    val colors = LocalColors.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimens.container.gap.xxs, Alignment.Start),
        verticalAlignment = Alignment.Top,
    ) {
        // The date is optional. The events text below is always emitted, even when empty, once
        // this row is shown.
        if (!dateText.isNullOrEmpty()) {
            EDSAppText(
                style = textStyles.label.default.small,
                text = dateText,
                maxLines = TEXT_SINGLE_LINE,
                color = colors.content.secondary,
                overflow = TextOverflow.Ellipsis,
            )
        }
        EDSAppText(
            style = textStyles.label.default.small,
            text = eventsText.ifEmpty { EMPTY_STRING },
            maxLines = TEXT_SINGLE_LINE,
            color = colors.content.secondary,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Displays city and venue information in a horizontal row.
 * Combines city and venue with appropriate spacing.
 * Uses smaller text style for secondary information.
 */
@Composable
private fun CardLocationRow(
    cityText: String,
    venue: String,
) {
    val dimens = LocalDimens.current
    val textStyles = LocalTextStyles.current
    val colors = LocalColors.current
    // City and venue are separate texts. Any separating comma comes from cityText itself.
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimens.container.gap.xxxs, Alignment.Start),
        verticalAlignment = Alignment.Top,
    ) {
        EDSAppText(
            style = textStyles.label.default.small,
            text = cityText,
            maxLines = TEXT_SINGLE_LINE,
            color = colors.content.secondary,
            overflow = TextOverflow.Ellipsis,
        )
        EDSAppText(
            style = textStyles.label.default.small,
            text = venue,
            maxLines = TEXT_SINGLE_LINE,
            color = colors.content.secondary,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Displays a row that holds the [rating], a star icon and the amount of reviews [numRatings].
 * The widget is going to display in the form: `4,5 ★ (123)`.
 */
@Composable
private fun CardRatingRow(
    rating: String,
    numRatings: Int,
) {
    val vector = ImageVector.vectorResource(R.drawable.ic_rating_star)
    val painter = rememberVectorPainter(vector)
    // The localized word is appended to the rating in the accessibility description.
    val stars = rememberLocalizedTextRes(TextRes.ExploreFeed.STARS)

    val dimens = LocalDimens.current
    val textStyles = LocalTextStyles.current
    val colors = LocalColors.current
    Row(
        horizontalArrangement = Arrangement.spacedBy(dimens.container.gap.xxxs, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Screen readers hear the rating followed by the localized stars word, e.g. "4.5" plus
        // that word. The star icon has a null description, so it is not announced separately.
        EDSAppText(
            style = textStyles.label.default.small,
            text = rating,
            modifier = Modifier.semantics { contentDescription = "$rating $stars" },
            maxLines = TEXT_SINGLE_LINE,
            color = colors.content.secondary,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(
            painter = painter,
            contentDescription = null,
            tint = colors.content.rating.emphasized,
        )
        EDSAppText(
            style = textStyles.label.default.small,
            text = "($numRatings)",
            maxLines = TEXT_SINGLE_LINE,
            color = colors.content.secondary,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Two cards: one where title and series are both set and a venue is present, and one with equal
 * start and end instants.
 */
@Preview
@Composable
private fun EDSAppListingCardXS_Preview() {
    EDSAppTheme {
        Column {
            EDSAppListingCardXS(
                title = "EP. 194 - The Sample Café",
                eventSeries = "SAMPLE CAFÉ SERIES",
                dateStart = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                dateEnd = Instant.fromEpochMilliseconds(1742484600000), // Thursday, 20 March 2025 15:30 UTC
                numEvents = 10,
                city = "Located in Berlin",
                venue = "Sample Music Club",
                subtitle = "Stand-up comedy",
                onItemClick = {},
            )
            Spacer(Modifier.height(16.dp))
            EDSAppListingCardXS(
                title = "SAMPLE SQUARE",
                dateStart = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                dateEnd = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                numEvents = 1,
                venue = "Die Bar",
                city = "Hamburg",
                onItemClick = {},
            )
        }
    }
}

@Preview
@Composable
private fun EDSAppListingCardXS_Preview_ScreenSizes() {
    EDSAppTheme {
        Column {
            // Passes an empty image URL, unlike the next card, which leaves the URL null.
            EDSAppListingCardXS(
                imageUrl = "",
                title = "EP. 194 - The Sample Café",
                eventSeries = "SAMPLE CAFÉ SERIES",
                rating = "4.5",
                numRatings = 13472,
                dateStart = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                dateEnd = Instant.fromEpochMilliseconds(1743770400000), // Friday, 4 April 2025 12:40 UTC
                numEvents = 10,
                city = "Located in Berlin",
                venue = "",
                onItemClick = {},
            )
            Spacer(Modifier.height(16.dp))
            EDSAppListingCardXS(
                title = "EP. 194 - The Sample Café",
                eventSeries = "SAMPLE CAFÉ SERIES",
                rating = "4.5",
                numRatings = 13472,
                dateStart = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                dateEnd = Instant.fromEpochMilliseconds(1743770400000), // Friday, 4 April 2025 12:40 UTC
                numEvents = 10,
                city = "Located in Berlin",
                venue = "",
                onItemClick = {},
            )
            Spacer(Modifier.height(16.dp))
            EDSAppListingCardXS(
                title = "SAMPLE SQUARE",
                rating = "4.0",
                numRatings = 6472,
                dateStart = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                dateEnd = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                numEvents = 1,
                venue = "Die Bar",
                city = "Hamburg",
                onItemClick = {},
            )
        }
    }
}

@Preview
@Composable
private fun EDSAppListingCardXS_Preview_Like() {
    EDSAppTheme {
        Column {
            EDSAppListingCardXS(
                title = "EP. 194 - The Sample Café",
                eventSeries = "SAMPLE CAFÉ SERIES",
                rating = "4.5",
                numRatings = 13472,
                dateStart = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                dateEnd = Instant.fromEpochMilliseconds(1743770400000), // Friday, 4 April 2025 12:40 UTC
                numEvents = 10,
                venue = "Sample Music Club",
                city = "Located in Berlin",
                hasLike = true,
                isLiked = true,
                onLikeClick = {},
                likeContentDescription = "",
                onItemClick = {},
            )
            Spacer(Modifier.height(16.dp))
            EDSAppListingCardXS(
                title = "SAMPLE SQUARE",
                rating = "4.0",
                numRatings = 6472,
                dateStart = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                dateEnd = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                numEvents = 1,
                venue = "Die Bar",
                city = "Hamburg",
                onItemClick = {},
                hasLike = true,
                isLiked = false,
                onLikeClick = {},
                likeContentDescription = "",
            )
        }
    }
}

@Preview
@Composable
private fun EDSAppListingCardXS_Preview_DravirixEncore() {
    // The same content is rendered under each encore theme to compare token colours.
    EDSAppTheme(
        forceColorScheme = dravirixEncore,
    ) {
        Column {
            EDSAppListingCardXS(
                title = "Title 1",
                subtitle = "Subtitle 1",
                eventSeries = "Type A",
                numEvents = 12,
                venue = "Venue X",
                city = "Location 1",
                dateStart = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                dateEnd = Instant.fromEpochMilliseconds(1743770400000), // Friday, 4 April 2025 12:40 UTC
                onItemClick = {},
            )
            Spacer(Modifier.height(16.dp))
            EDSAppListingCardXS(
                title = "Title 2",
                subtitle = "Subtitle 2",
                eventSeries = "Type B",
                numEvents = 6,
                venue = "Venue Y",
                city = "Location 2",
                dateStart = Instant.fromEpochMilliseconds(1742481000000),
                dateEnd = Instant.fromEpochMilliseconds(1743770400000),
                onItemClick = {},
            )
        }
    }
}

@Preview
@Composable
private fun EDSAppListingCardXS_Preview_FnacEncore() {
    EDSAppTheme(
        forceColorScheme = fnacEncore,
    ) {
        Column {
            EDSAppListingCardXS(
                title = "Title 1",
                subtitle = "Subtitle 1",
                eventSeries = "Type A",
                numEvents = 12,
                venue = "Venue X",
                city = "Location 1",
                dateStart = Instant.fromEpochMilliseconds(1742481000000), // Thursday, 20 March 2025 14:30 UTC
                dateEnd = Instant.fromEpochMilliseconds(1743770400000), // Friday, 4 April 2025 12:40 UTC
                onItemClick = {},
            )
            Spacer(Modifier.height(16.dp))
            EDSAppListingCardXS(
                title = "Title 2",
                subtitle = "Subtitle 2",
                eventSeries = "Type B",
                numEvents = 6,
                venue = "Venue Y",
                city = "Location 2",
                dateStart = Instant.fromEpochMilliseconds(1742481000000),
                dateEnd = Instant.fromEpochMilliseconds(1743770400000),
                onItemClick = {},
            )
        }
    }
}
