/*
 * Draws the collapsible header of an event series screen: a blurred, scroll-shifted background
 * image with the title, location, date range, promo labels and a "more info" action layered on
 * top. TimeslotsEventSeriesHeader formats the date range, then stacks
 * TimeslotsHeaderBackgroundImage under TimeslotsHeaderContent in one Box. The background reads the
 * caller's LazyListState to shift the image while the list is at its first item. The window size
 * class, read from LocalWindowSizeClass, switches between a tablet layout (a Row, left-aligned,
 * with a plain text button) and a phone layout (a Column, centered, with an outlined card button).
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.window.core.layout.WindowSizeClass
import coil3.ColorImage
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.SuccessResult
import com.dravirix.moa.android.core.connect.formatting.date.AndroidDateFormatter
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.extensions.fromHex
import com.dravirix.moa.android.core.ui.formatting.date.rememberDateFormatter
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.windowsize.LocalWindowSizeClass
import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.TimeslotMarketingLabelUiModel
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalShapes
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies
import kotlin.time.Instant

/**
 * Entry point of the header; the caller drives scrolling through outerLazyListState, pushes
 * content down with contentTopPadding, and fades the text block with contentColorAlpha (0f hides
 * it, 1f shows it fully). headerImageUrl feeds both the blurred background and the foreground
 * square image, so a null URL removes both.
 */
@Composable
internal fun TimeslotsEventSeriesHeader(
    headerImageUrl: String?,
    contentColor: Color,
    eventMarketingLabels: List<TimeslotMarketingLabelUiModel>?,
    title: String,
    location: String,
    fromDate: Instant?,
    toDate: Instant?,
    timeZoneId: String?,
    showMoreInfoButton: Boolean,
    onShowEventSeriesInfo: () -> Unit,
    outerLazyListState: LazyListState,
    contentTopPadding: Dp,
    contentColorAlpha: Float,
    modifier: Modifier = Modifier,
    eventDateFormatter: AndroidDateFormatter = rememberDateFormatter(),
) {
    // The formatted range is cached and recomputed only when fromDate, toDate or timeZoneId
    // change; the result is passed on as a nullable string, and a null result hides the date line.
    val dateRange =
        remember(fromDate, toDate, timeZoneId) {
            eventDateFormatter.formatEventSeries(
                fromDate = fromDate,
                toDate = toDate,
                timeZoneId = timeZoneId,
            )
        }
    // IntrinsicSize.Min makes the Box as tall as the content's minimum intrinsic height, so the
    // background, which only matches the parent size, never decides the header height;
    // clipToBounds keeps the shifted and blurred image from drawing outside the header.
    Box(
        modifier =
        modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .clipToBounds(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Emitted first so the Box draws it behind the content.
        TimeslotsHeaderBackgroundImage(
            headerImageUrl = headerImageUrl,
            outerLazyListState = outerLazyListState,
            modifier = Modifier.matchParentSize(),
        )
        // Padding is applied in order: first contentTopPadding at the top, then the s16 spacing on
        // every side, and alpha last so the whole padded block fades together.
        TimeslotsHeaderContent(
            imageUrl = headerImageUrl,
            contentColor = contentColor,
            eventMarketingLabels = eventMarketingLabels,
            title = title,
            location = location,
            dateRange = dateRange,
            showMoreInfoButton = showMoreInfoButton,
            onShowEventSeriesInfo = onShowEventSeriesInfo,
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = contentTopPadding)
                .padding(LocalSpacing.current.s16)
                .alpha(contentColorAlpha),
        )
    }
}

/**
 * Fills its given size with the toolbar background color and, when a URL is present, draws the
 * image cropped, blurred and shifted vertically by the list scroll.
 */
@Composable
internal fun TimeslotsHeaderBackgroundImage(
    headerImageUrl: String?,
    outerLazyListState: LazyListState,
    modifier: Modifier = Modifier,
) {
    // The solid toolbarBackground color is all that shows when headerImageUrl is null and stays
    // visible behind the image while it loads.
    Box(
        modifier =
        modifier
            .background(
                color = LocalColors.current.custom.tokens.toolbarBackground,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // With no URL nothing else is composed, so no scroll state is read and no image request is
        // made.
        if (headerImageUrl != null) {
            // derivedStateOf turns the list's scroll values into one Int. Because it is read
            // inside the lambda form of offset, scroll changes reach the layout phase without
            // recomposing this function.
            val scrollOffset by remember {
                derivedStateOf {
                    // The shift applies only while the first list item is still visible; once
                    // another item is first, the offset falls back to 0.
                    if (outerLazyListState.firstVisibleItemIndex == 0) {
                        // Headerbild bei Nach-Oben-Scrollen um die Hälfte der Scroll-Distanz mitschieben (PullUp-Effekt)
                        -(-(outerLazyListState.firstVisibleItemScrollOffset / 2))
                    } else {
                        // 0 means the image sits at its normal position once the list has scrolled
                        // past its first item.
                        0
                    }
                }
            }
            // In previews a plain color image is shown instead of loading the header image.
            val handler =
                AsyncImagePreviewHandler { _, request ->
                    val image = ColorImage(color = Color(0xFF0090FF).toArgb())
                    // Returning a Success state makes previews paint the color image at once,
                    // without any network or disk loading.
                    return@AsyncImagePreviewHandler AsyncImagePainter.State.Success(
                        painter = image.asPainter(request.context),
                        result = SuccessResult(image = image, request = request),
                    )
                }
            // True when the window width reaches the expanded breakpoint; tablets then get the
            // stronger 80.dp blur, other widths 50.dp.
            val isTabletMode = LocalWindowSizeClass.current.isWidthAtLeastBreakpoint(WindowSizeClass.WIDTH_DP_EXPANDED_LOWER_BOUND)
            // The preview handler is provided only around this image, so other async images in the
            // tree keep their own preview behaviour.
            CompositionLocalProvider(LocalAsyncImagePreviewHandler provides handler) {
                DravirixAsyncImage(
                    modifier =
                    Modifier
                        .matchParentSize()
                        .offset { IntOffset(x = 0, y = scrollOffset) }
                        .blur(if (isTabletMode) 80.dp else 50.dp),
                    url = headerImageUrl,
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}

/**
 * Builds the foreground once as a composable lambda and places it in a Row on tablets (image on
 * the left, text column beside it) or in a Column on phones (image above the text), so both
 * layouts share the same children and order.
 */
@Composable
private fun TimeslotsHeaderContent(
    imageUrl: String?,
    contentColor: Color,
    eventMarketingLabels: List<TimeslotMarketingLabelUiModel>?,
    title: String,
    location: String,
    dateRange: String?,
    showMoreInfoButton: Boolean,
    onShowEventSeriesInfo: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Same breakpoint check as the background image; it picks both the container and the alignment
    // of the text column.
    val isTabletMode = LocalWindowSizeClass.current.isWidthAtLeastBreakpoint(WindowSizeClass.WIDTH_DP_EXPANDED_LOWER_BOUND)
    val content =
        @Composable {
            // The foreground image is a fixed 191.dp square and is skipped entirely when the URL
            // is null.
            if (imageUrl != null) {
                DravirixAsyncImage(
                    url = imageUrl,
                    modifier = Modifier.size(191.dp).aspectRatio(1f),
                )
            }
            // Tablets align labels, texts and button to the start edge; phones center them. Each
            // text still centers its own lines through TextAlign.Center.
            val horizontalAlignment = if (isTabletMode) Alignment.Start else Alignment.CenterHorizontally
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = horizontalAlignment,
            ) {
                // A null or empty label list skips the whole block, including its leading spacer,
                // so the title then follows the image with one s12 gap only.
                if (eventMarketingLabels != null && eventMarketingLabels.isNotEmpty()) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = horizontalAlignment,
                    ) {
                        Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
                        EventPromoLabels(
                            labels = eventMarketingLabels,
                            modifier =
                            Modifier
                                .wrapContentWidth()
                                .padding(horizontal = LocalSpacing.current.s16),
                        )
                    }
                }
                // Gap above the title; the title text itself is 22.sp with a 28.sp line height.
                Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
                DravirixText(
                    style =
                    TextStyle(
                        fontSize = 22.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.roboto_variable_font)),
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                    ),
                    text = title,
                    modifier =
                    Modifier
                        .padding(horizontal = LocalSpacing.current.s16),
                    color = contentColor,
                )
                // Gap between title and location, emitted on every call.
                Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
                DravirixText(
                    style =
                    TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.W400,
                        fontFamily = FontFamily(Font(R.font.roboto_variable_font)),
                        textAlign = TextAlign.Center,
                    ),
                    text = location,
                    modifier =
                    Modifier
                        .padding(horizontal = LocalSpacing.current.s16),
                    color = contentColor,
                )
                // This gap is emitted even when dateRange is null, so a missing date still leaves
                // one s12 space below the location.
                Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
                // The date line appears only when the formatter produced a non-null string.
                if (dateRange != null) {
                    DravirixText(
                        style =
                        TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W400,
                            fontFamily = FontFamily(Font(R.font.roboto_variable_font)),
                            textAlign = TextAlign.Center,
                        ),
                        text = dateRange,
                        modifier =
                        Modifier
                            .padding(horizontal = LocalSpacing.current.s16),
                        color = contentColor,
                    )
                }
                // When shown, the button is wrapped in an s12 spacer above and below; when hidden,
                // neither spacer is emitted.
                if (showMoreInfoButton) {
                    Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
                    // Tablets right-align a plain text-and-chevron row inside a full-width Box;
                    // phones show an outlined card button in the current content color.
                    if (isTabletMode) {
                        Box(
                            modifier = Modifier.fillMaxWidth(),
                            contentAlignment = Alignment.CenterEnd,
                        ) {
                            MoreInfoButtonExpanded(
                                onClick = onShowEventSeriesInfo,
                            )
                        }
                    } else {
                        // Unlike the expanded variant, this one takes contentColor for its text,
                        // icon and border.
                        MoreInfoButtonCompact(
                            onClick = onShowEventSeriesInfo,
                            contentColor = contentColor,
                            modifier =
                            Modifier
                                .padding(horizontal = LocalSpacing.current.s16),
                        )
                    }
                    Spacer(modifier = Modifier.height(LocalSpacing.current.s12))
                }
            }
        }
    // The container is chosen by the same breakpoint as the column alignment, so both switch
    // together.
    if (isTabletMode) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            content()
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content()
        }
    }
}

/**
 * Clickable row of label and chevron for wide windows; its text and icon always use the
 * toolbarContent token, not the header's contentColor.
 */
@Composable
private fun MoreInfoButtonExpanded(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable sits on the Row, so the label and the chevron form one tap target.
    Row(
        modifier =
        modifier
            .clickable(
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label text is resolved through rememberLocalizedTextRes, shared with the compact
        // variant.
        DravirixText(
            style = LocalTypographies.current.paragraph.medium,
            text = rememberLocalizedTextRes(TextRes.DetailB.MAIN_EVENTINFO_LABEL),
            color = LocalColors.current.custom.tokens.toolbarContent,
        )
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = LocalColors.current.custom.tokens.toolbarContent,
        )
    }
}

/**
 * Card button for narrow windows with a transparent fill and a border of width s1 drawn in
 * contentColor, so only the outline and contents carry color.
 */
@Composable
private fun MoreInfoButtonCompact(
    onClick: () -> Unit,
    contentColor: Color,
    modifier: Modifier = Modifier,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = LocalShapes.current.round,
        colors =
        CardDefaults.cardColors(
            containerColor = Color.Transparent,
            contentColor = contentColor,
        ),
        border = BorderStroke(LocalSpacing.current.s1, contentColor),
    ) {
        // Label and chevron are centered vertically; the label's s8/s4 padding sets the button's
        // inner spacing.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            DravirixText(
                modifier =
                Modifier
                    .padding(
                        horizontal = LocalSpacing.current.s8,
                        vertical = LocalSpacing.current.s4,
                    ),
                style =
                LocalTypographies.current.paragraph.medium.copy(
                    fontWeight = FontWeight.W500,
                ),
                text = rememberLocalizedTextRes(TextRes.DetailB.MAIN_EVENTINFO_LABEL),
                color = contentColor,
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                tint = contentColor,
            )
        }
    }
}

/**
 * Lays out the labels in a FlowRow that wraps onto new lines when the width runs out, keeps s8
 * gaps both ways, and centers each line horizontally.
 */
@Composable
private fun EventPromoLabels(
    labels: List<TimeslotMarketingLabelUiModel>,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.s8, alignment = Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.s8),
    ) {
        // One Label per list entry, in list order.
        labels.forEach { label -> Label(model = label) }
    }
}

/**
 * Draws one marketing label as a small card whose text and background colors come from the model's
 * optional hex strings.
 */
@Composable
private fun Label(
    model: TimeslotMarketingLabelUiModel,
    modifier: Modifier = Modifier,
) {
    // A null hex string becomes Color.Unspecified, which is passed on to DravirixText unchanged.
    val textColor = model.textColorHex?.let { Color.fromHex(it) } ?: Color.Unspecified
    // Material3 CardColors.copy keeps the existing value for an Unspecified argument, so a label
    // without a background hex gets the default card container color.
    val backgroundColor = model.backgroundColorHex?.let { Color.fromHex(it) } ?: Color.Unspecified
    // The card shape comes from LocalShapes.current.one; the text inside has s8 horizontal and s4
    // vertical padding.
    Card(
        modifier = modifier,
        shape = LocalShapes.current.one,
        colors = CardDefaults.cardColors().copy(containerColor = backgroundColor),
    ) {
        // The label text is 14.sp with no textAlign set, unlike the centered header texts.
        DravirixText(
            modifier = Modifier.padding(horizontal = LocalSpacing.current.s8, vertical = LocalSpacing.current.s4),
            style =
            TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.W400,
                fontFamily = FontFamily(Font(R.font.roboto_variable_font)),
            ),
            text = model.text,
            color = textColor,
        )
    }
}

/**
 * Declares two previews, a phone and a Pixel C tablet, both wrapped in DravirixAppDesignTheme.
 */
@Composable
@Preview(name = "Header - Phone", device = Devices.PHONE)
@Preview(name = "Header - Tablet", device = Devices.PIXEL_C)
private fun Preview_TimeslotsHeader() {
    DravirixAppDesignTheme {
    }
}
