/*
 * Shows a looping onboarding carousel with a strip of icons, a caption for the focused item and
 * one indicator dot per item. Two pagers sit behind the visuals and draw nothing themselves. The
 * icon pager sets the icon positions, scale and fade, and the captions. An invisible pager over
 * the captions takes swipes on the text. Each pager copies the other's page and offset, and a
 * shared record of which one is being dragged keeps the copying from feeding back. A timed loop
 * advances the icon pager and flags its own scroll, so a swipe by the user is reported through
 * onManualSwipeDetected while the timed advance is not.
 */
package com.dravirix.moa.android.features.onboarding.login.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.connect.l10n.asTranslatable
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.l10n.rememberTranslator
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.onboarding.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs

/**
 * With this many pages the pagers never reach an end in practice, and each page number is mapped
 * to an item with floorMod.
 */
private const val INFINITE_PAGER_PAGE_COUNT = Int.MAX_VALUE
/**
 * Each automatic advance animates over 1.2 seconds.
 */
private const val AUTO_SWIPE_ANIMATION_DURATION_MILLIS = 1_200

private const val ICON_CENTER_ALPHA = 1f
private const val ICON_OUTSIDE_ALPHA = 0f
/**
 * The focused icon is drawn at 1.36 times its base size and the icons one slot away at 1.0. Icons
 * two slots away shrink toward 0.92.
 */
private const val ICON_FOCUSED_SCALE = 1.36f
private const val ICON_UNFOCUSED_SCALE = 1f
private const val ICON_FAR_SCALE = 0.92f

private val IconBaseContainerSize = 80.dp
private val IconStripHeight = 190.dp
private val TextPagerHeight = 124.dp
private val TextPagerTabletWidth = 560.dp
private val TextPagerLargeTabletWidth = 640.dp
private val IconSlotDistance = 104.dp
/**
 * Two slot distances plus one fully scaled icon give 104 * 2 + 80 * 1.36 = 316.8 dp, the width of
 * the backdrop and spotlight layers.
 */
private val IconVisibleAreaWidth = IconSlotDistance * 2f + IconBaseContainerSize * ICON_FOCUSED_SCALE
/**
 * This is the width of the transparent-to-opaque ramp on each side of the icon strip. It is capped
 * at half the strip width.
 */
private val IconGalleryEdgeFadeWidth = 40.dp

private val IndicatorDotSize = 8.dp
private val IndicatorDotSpacing = 4.dp
private val SpotlightTopStartSize = 32.dp
private val SpotlightBottomEndSize = 17.dp
private val SpotlightBottomStartLeftPadding = 24.dp
private val SpotlightBottomEndRightPadding = 40.dp
private val IconBackdropWidth = 300.dp
private val IconBackdropHeight = 140.dp
private val IconBackdropSpread = 8.dp
private val IconBackdropBlur = 32.dp
private val IconBackdropElevation = 33.64.dp
/**
 * The alpha byte of the core color is higher than this one, so the middle of the backdrop gradient
 * is more opaque than its rim.
 */
private val IconBackdropColor = Color(0x335860D4)
private val IconBackdropCoreColor = Color(0x4D5860D4)

private val IconContainerOuterCornerRadius = 15.dp
private val IconContainerInnerCornerRadius = 11.dp
private val IconInnerCardPadding = 7.dp
private val IconImagePadding = 18.dp

/**
 * Between the fade-out end and the fade-in start, both captions are fully transparent, so the
 * outgoing and incoming text never overlap.
 */
private const val TEXT_FADE_OUT_END_PROGRESS = 0.45f
private const val TEXT_FADE_IN_START_PROGRESS = 0.55f
private const val TEXT_MOTION_FACTOR = 0.85f

/**
 * Draws the carousel when items is not empty. It keeps an icon pager and a text pager in step and
 * advances them on a timer when auto-swipe is on. Any drag on either pager that the timer did not
 * start calls onManualSwipeDetected.
 */
@Composable
internal fun EDSAppCarousel(
    items: ImmutableList<EDSAppCarouselItemUi>,
    isAutoSwipeEnabled: Boolean,
    autoSwipeIntervalMillis: Long,
    onManualSwipeDetected: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning early also keeps every later floorMod call from dividing by a size of zero.
    if (items.isEmpty()) return

    val deviceType = rememberDeviceType()

    // Tablets get a fixed caption width and other devices use the full width.
    val textModifier = when (deviceType) {
        DeviceType.Tablet -> Modifier.width(TextPagerTabletWidth)
        DeviceType.LargeTablet -> Modifier.width(TextPagerLargeTabletWidth)
        else -> Modifier.fillMaxWidth()
    }

    // Start in the middle of the "infinite" page range, aligned to the first item.
    val initialPage = remember(items.size) {
        // For 4 items, base is 1073741823 and base % 4 is 3, so the start page is 1073741820,
        // which floorMod maps to item 0.
        val base = Int.MAX_VALUE / 2
        base - (base % items.size)
    }
    // Both pagers start on the same page, so the two sync effects have nothing to correct on the
    // first frame.
    val iconPagerState = rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = 0f,
        pageCount = { INFINITE_PAGER_PAGE_COUNT },
    )
    val textPagerState = rememberPagerState(
        initialPage = initialPage,
        initialPageOffsetFraction = 0f,
        pageCount = { INFINITE_PAGER_PAGE_COUNT },
    )

    val currentIndex by remember(iconPagerState, items.size) {
        // floorMod keeps the index in 0 until items.size, and derivedStateOf only notifies readers
        // when the index itself changes. It feeds the accessibility text and the indicator.
        derivedStateOf { Math.floorMod(iconPagerState.currentPage, items.size) }
    }
    val translator = rememberTranslator()

    // True only while the timer's animation runs. The manual-swipe watchers read it to ignore the
    // pager's own scrolling.
    val isProgrammaticSwipe = remember { mutableStateOf(false) }
    // Names the pager the user is scrolling now, or null when neither is scrolling.
    val activeSyncSource = remember { mutableStateOf<PagerSyncSource?>(null) }

    LaunchedEffect(isAutoSwipeEnabled, autoSwipeIntervalMillis, iconPagerState) {
        // A zero or negative interval turns the timer off. Changing either key restarts the loop
        // with the new settings.
        if (!isAutoSwipeEnabled || autoSwipeIntervalMillis <= 0L) return@LaunchedEffect

        while (true) {
            // The wait comes before the scroll, so the first advance happens one full interval
            // after the carousel appears.
            delay(autoSwipeIntervalMillis)
            isProgrammaticSwipe.value = true
            try {
                // The target is always one page ahead of the current page, so auto-swipe only
                // moves forward.
                iconPagerState.animateScrollToPage(
                    page = iconPagerState.currentPage + 1,
                    pageOffsetFraction = 0f,
                    animationSpec = tween(
                        durationMillis = AUTO_SWIPE_ANIMATION_DURATION_MILLIS,
                        easing = FastOutSlowInEasing,
                    ),
                )
            } catch (e: CancellationException) {
                // If this effect's own coroutine was cancelled, ensureActive rethrows and the loop
                // ends. Any other cancellation, such as another scroll taking over the pager, is
                // swallowed and the loop waits for the next interval.
                ensureActive()
            } finally {
                // The flag is cleared on success, on interruption and on cancellation alike, so a
                // later drag is never counted as programmatic.
                isProgrammaticSwipe.value = false
            }
        }
    }

    LaunchedEffect(iconPagerState) {
        // collectLatest sees each change of the scrolling flag. The callback fires once per scroll
        // start that the timer did not begin.
        snapshotFlow { iconPagerState.isScrollInProgress }.collectLatest { isScrollInProgress ->
            if (isScrollInProgress && !isProgrammaticSwipe.value) {
                onManualSwipeDetected()
            }
        }
    }

    LaunchedEffect(textPagerState) {
        // Performs the same check for drags on the caption area.
        snapshotFlow { textPagerState.isScrollInProgress }.collectLatest { isScrollInProgress ->
            if (isScrollInProgress && !isProgrammaticSwipe.value) {
                onManualSwipeDetected()
            }
        }
    }

    // Track which pager the user is dragging so the two pagers don't drive each other in a loop.
    LaunchedEffect(iconPagerState, textPagerState) {
        // The icon pager wins if both report scrolling at once.
        snapshotFlow { iconPagerState.isScrollInProgress to textPagerState.isScrollInProgress }
            .collectLatest { (iconScrolling, textScrolling) ->
                when {
                    iconScrolling -> activeSyncSource.value = PagerSyncSource.Icon
                    textScrolling -> activeSyncSource.value = PagerSyncSource.Text
                    else -> activeSyncSource.value = null
                }
            }
    }

    LaunchedEffect(iconPagerState, textPagerState) {
        // Copies every page and offset change of the icon pager onto the text pager, so the hidden
        // pager stays under the user's finger. The copy is skipped while the text pager is the one
        // being dragged.
        snapshotFlow { iconPagerState.currentPage to iconPagerState.currentPageOffsetFraction }
            .collectLatest { (targetPage, targetOffset) ->
                if (activeSyncSource.value == PagerSyncSource.Text) return@collectLatest
                // Because scrollToPage copies the fractional offset too, the two pagers match
                // mid-swipe as well as at rest.
                textPagerState.scrollToPage(targetPage, targetOffset)
            }
    }

    LaunchedEffect(textPagerState, iconPagerState) {
        // Copies the text pager onto the icon pager, and through it moves the icons and captions.
        // The copy is skipped while the icon pager is being dragged.
        snapshotFlow { textPagerState.currentPage to textPagerState.currentPageOffsetFraction }
            .collectLatest { (targetPage, targetOffset) ->
                if (activeSyncSource.value == PagerSyncSource.Icon) return@collectLatest
                iconPagerState.scrollToPage(targetPage, targetOffset)
            }
    }

    // Takes the item count and the one-based position of the focused item, read from currentIndex.
    val a11yDescription = rememberLocalizedTextRes(
        textRes = TextRes.Onboarding.LOGIN_CAROUSEL_A11Y_DESCRIPTION,
        params = *arrayOf(items.size, currentIndex + 1),
    )

    Column(
        modifier = modifier.semantics(mergeDescendants = true) {
            // mergeDescendants gathers the child semantics into this node, which carries the
            // overall description.
            contentDescription = a11yDescription
        },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(IconStripHeight),
        ) {
            val density = LocalDensity.current
            // Converts the slot spacing to pixels once here for use inside the graphicsLayer
            // translations.
            val slotDistancePx = with(density) { IconSlotDistance.toPx() }

            // Its pages are empty boxes. The pager supplies gestures, the current page and the
            // offset, and the box drawn above renders the icons from that state.
            HorizontalPager(
                state = iconPagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .semantics {
                        // The swipe hint is read from the translator each time the semantics block
                        // runs.
                        contentDescription = translator.convert(TextRes.Onboarding.LOGIN_CAROUSEL_A11Y_SWIPE_HINT)
                    },
                contentPadding = PaddingValues(0.dp),
            ) {
                Box(modifier = Modifier.fillMaxSize())
            }

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Sits behind the icons because it is declared before them inside this Box.
                CarouselBackdrop(
                    modifier = Modifier
                        .width(IconVisibleAreaWidth)
                        .fillMaxSize(),
                )

                // Reading the page and offset during composition makes this block recompose on
                // every scroll frame, which moves the icons.
                val currentPage = iconPagerState.currentPage

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clipToBounds()
                        .horizontalEdgeFade(IconGalleryEdgeFadeWidth),
                    contentAlignment = Alignment.Center,
                ) {
                    // Render the current icon plus two neighbours on each side.
                    for (absolutePage in (currentPage - 2)..(currentPage + 2)) {
                        // Negative or very large page numbers still land on a valid item through
                        // floorMod.
                        val item = items[Math.floorMod(absolutePage, items.size)]
                        // The value is the signed distance in slots from the focused position. For
                        // example, with the next page and an offset of 0.3 it is -1 + 0.3 = -0.7.
                        val relativePage = iconPagerState.currentPage - absolutePage +
                            iconPagerState.currentPageOffsetFraction
                        val distanceFromCenter = abs(relativePage)
                        // During a scroll the outermost page can drift past two slots, for example
                        // -2 + -0.3 gives 2.3, and it is then not drawn at all.
                        if (distanceFromCenter > 2f) continue

                        // centerBlend runs over the first slot of distance and edgeBlend over the
                        // second. Each is 0 or 1 outside its own slot.
                        val centerBlend = distanceFromCenter.coerceIn(0f, 1f)
                        val edgeBlend = (distanceFromCenter - 1f).coerceIn(0f, 1f)
                        // At distance 0.7 the scale is 1.36 + 0.7 * (1 - 1.36) ≈ 1.108. At
                        // distance 1.5, edgeBlend is 0.5 and the scale is 0.96.
                        val iconScale = if (distanceFromCenter <= 1f) {
                            lerp(
                                start = ICON_FOCUSED_SCALE,
                                stop = ICON_UNFOCUSED_SCALE,
                                fraction = centerBlend,
                            )
                        } else {
                            lerp(
                                start = ICON_UNFOCUSED_SCALE,
                                stop = ICON_FAR_SCALE,
                                fraction = edgeBlend,
                            )
                        }
                        // Within one slot the fraction is 0, so the alpha stays at
                        // ICON_CENTER_ALPHA. Only icons between one and two slots away fade, for
                        // example to 0.5 at distance 1.5.
                        val iconAlpha = if (distanceFromCenter <= 1f) {
                            lerp(
                                start = ICON_CENTER_ALPHA,
                                stop = ICON_OUTSIDE_ALPHA,
                                fraction = 0f,
                            )
                        } else {
                            lerp(
                                start = ICON_CENTER_ALPHA,
                                stop = ICON_OUTSIDE_ALPHA,
                                fraction = edgeBlend,
                            )
                        }
                        // The sign is flipped so that a relativePage of -0.7, the next item, moves
                        // 0.7 slot widths to the right of center.
                        val targetIconTranslationX = -(relativePage * slotDistancePx)

                        CarouselIconContainer(
                            item = item,
                            modifier = Modifier
                                .zIndex(2f - distanceFromCenter)
                                .graphicsLayer {
                                    // The computed values are only applied in the draw layer.
                                    // Scaling and moving the icons does not change their layout,
                                    // so every icon stays laid out at the center of the strip.
                                    alpha = iconAlpha
                                    scaleX = iconScale
                                    scaleY = iconScale
                                    translationX = targetIconTranslationX
                                    transformOrigin = TransformOrigin.Center
                                    cameraDistance = 12f * density.density
                                },
                        )
                    }
                }

                // Declared last, so the spotlights draw over the icons.
                SpotlightsDecoration(
                    modifier = Modifier
                        .width(IconVisibleAreaWidth)
                        .fillMaxSize(),
                )
            }
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = textModifier.height(TextPagerHeight),
                contentAlignment = Alignment.Center,
            ) {
                // Driven by the icon pager's page and offset, not the text pager's. The text pager
                // only affects it through the sync effect.
                CarouselFadingText(
                    items = items,
                    currentPage = iconPagerState.currentPage,
                    pageOffset = iconPagerState.currentPageOffsetFraction,
                )

                // Invisible pager on top of the text that only captures swipe gestures.
                HorizontalPager(
                    state = textPagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer { alpha = 0f },
                    contentPadding = PaddingValues(horizontal = LocalDimens.current.page.padding.xxs),
                ) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(LocalDimens.current.container.padding.xs))

        // Highlights the dot at currentIndex, so it changes when the focused item changes.
        CarouselIndicator(
            currentPageIndex = currentIndex,
            totalDots = items.size,
        )
    }
}

/**
 * Places two copies of the spotlight drawable in opposite corners of the box it is given. The
 * top-start image is inset by SpotlightBottomStartLeftPadding and the bottom-end image by
 * SpotlightBottomEndRightPadding. Both are decorative and have no content description.
 */
@Composable
private fun SpotlightsDecoration(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_spotlight),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = SpotlightBottomStartLeftPadding)
                .size(SpotlightTopStartSize),
        )

        Image(
            painter = painterResource(R.drawable.ic_spotlight),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = SpotlightBottomEndRightPadding)
                .size(SpotlightBottomEndSize),
        )
    }
}

/**
 * Draws a soft glow behind the icons from two pill-shaped layers of 308 by 148 dp, each being base
 * size plus spread. The first uses a tinted shadow. The second is a radial gradient blurred with
 * Unbounded edges, so the blur can spread past the layer's bounds.
 */
@Composable
private fun CarouselBackdrop(
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(
                    width = IconBackdropWidth + IconBackdropSpread,
                    height = IconBackdropHeight + IconBackdropSpread,
                )
                .shadow(
                    elevation = IconBackdropElevation,
                    shape = RoundedCornerShape(50),
                    ambientColor = IconBackdropColor,
                    spotColor = IconBackdropColor,
                ),
        )

        Box(
            modifier = Modifier
                .size(
                    width = IconBackdropWidth + IconBackdropSpread,
                    height = IconBackdropHeight + IconBackdropSpread,
                )
                .blur(
                    radius = IconBackdropBlur,
                    edgeTreatment = BlurredEdgeTreatment.Unbounded,
                )
                .background(
                    brush = Brush.radialGradient(
                        colors = listOf(
                            IconBackdropCoreColor,
                            IconBackdropColor,
                            Color.Transparent,
                        ),
                    ),
                    shape = RoundedCornerShape(50),
                ),
        )
    }
}

/**
 * Cross-fades between the caption of the current page and the caption of the neighbour the offset
 * points to. The current caption fades out over the first 0.45 of progress, and the neighbour
 * fades in after 0.55.
 */
@Composable
private fun CarouselFadingText(
    items: ImmutableList<EDSAppCarouselItemUi>,
    currentPage: Int,
    pageOffset: Float,
    modifier: Modifier = Modifier,
) {
    val currentItem = items[Math.floorMod(currentPage, items.size)]
    // The direction is taken from the sign of the offset further down, so only the size of the
    // offset is used here.
    val progress = abs(pageOffset).coerceIn(0f, 1f)
    // With progress 0.2, currentAlpha = 1 - 0.2 / 0.45 ≈ 0.56. From 0.45 upward it is 0.
    val currentAlpha = if (progress <= TEXT_FADE_OUT_END_PROGRESS) {
        (1f - progress / TEXT_FADE_OUT_END_PROGRESS).coerceIn(0f, 1f)
    } else {
        0f
    }
    // With progress 0.7, nextAlpha = (0.7 - 0.55) / 0.45 ≈ 0.33. At progress 1 it reaches (1 -
    // 0.55) / 0.45 = 1.
    val nextAlpha = if (progress <= TEXT_FADE_IN_START_PROGRESS) {
        0f
    } else {
        ((progress - TEXT_FADE_IN_START_PROGRESS) / TEXT_FADE_OUT_END_PROGRESS).coerceIn(0f, 1f)
    }
    // A positive offset selects the following item and a negative offset the preceding one. Zero
    // means nothing is moving.
    val swipeDirection = when {
        pageOffset > 0f -> 1
        pageOffset < 0f -> -1
        else -> 0
    }
    // With no offset the direction is 0, so nextItem is the current item and is not drawn.
    val nextItem = items[Math.floorMod(currentPage + swipeDirection, items.size)]

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Both captions share the centered Box. Only their alphas set which one shows.
        CarouselTextItem(
            item = currentItem,
            modifier = Modifier.graphicsLayer { alpha = currentAlpha },
        )

        if (swipeDirection != 0) {
            CarouselTextItem(
                item = nextItem,
                modifier = Modifier.graphicsLayer { alpha = nextAlpha },
            )
        }
    }
}

/**
 * Shows a localized title above a centered subtitle. The pair is exposed to accessibility as one
 * node that reads "title. subtitle".
 */
@Composable
private fun CarouselTextItem(
    item: EDSAppCarouselItemUi,
    modifier: Modifier = Modifier,
) {
    val title = rememberLocalizedTextRes(item.title)
    val subtitle = rememberLocalizedTextRes(item.subtitle)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {
                contentDescription = "$title. $subtitle"
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        EDSAppText(
            text = title,
            style = LocalTextStyles.current.title.emphasize.xSmall,
            color = LocalColors.current.content.primary,
        )

        EDSAppText(
            text = subtitle,
            style = LocalTextStyles.current.paragraph.default.medium,
            color = LocalColors.current.content.secondary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalDimens.current.container.padding.xxxs)
                .padding(horizontal = LocalDimens.current.page.padding.xs),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Fades the left and right edges of the content to transparent by drawing a black mask with DstIn
 * blending after the content.
 */
private fun Modifier.horizontalEdgeFade(
    fadeWidth: Dp,
): Modifier {
    return graphicsLayer {
        // Offscreen compositing keeps the DstIn mask to this layer's pixels. Without it, the mask
        // would also erase whatever was drawn behind the layer.
        compositingStrategy = CompositingStrategy.Offscreen
    }.drawWithContent {
        drawContent()

        // Capping at half the width keeps the gradient stops in order. For a 400 px strip with an
        // 80 px fade, the opaque band runs from 0.2 to 0.8.
        val fadeWidthPx = fadeWidth.toPx().coerceAtMost(size.width / 2f)
        if (fadeWidthPx <= 0f) return@drawWithContent

        // Mask the content so both horizontal edges fade to transparent.
        drawRect(
            brush = Brush.horizontalGradient(
                0f to Color.Transparent,
                fadeWidthPx / size.width to Color.Black,
                1f - fadeWidthPx / size.width to Color.Black,
                1f to Color.Transparent,
                startX = 0f,
                endX = size.width,
            ),
            topLeft = Offset.Zero,
            blendMode = BlendMode.DstIn,
        )
    }
}

/**
 * Draws one icon card. The outer 80 dp rounded square has a faint vertical gradient and a border.
 * A white inner card is inset 7 dp, and the item's drawable is inset a further 18 dp and rotated
 * by iconRotation degrees. Accessibility reads the localized prefix followed by the item title.
 */
@Composable
private fun CarouselIconContainer(
    item: EDSAppCarouselItemUi,
    modifier: Modifier = Modifier,
) {
    val borderColor = Color(0xFFB2D6F0)
    val outerShape = RoundedCornerShape(IconContainerOuterCornerRadius)
    val innerShape = RoundedCornerShape(IconContainerInnerCornerRadius)
    val gradientBrush = Brush.verticalGradient(
        colors = listOf(
            Color.White.copy(alpha = 0.1f),
            Color.Black.copy(alpha = 0.1f),
        ),
    )
    val title = rememberLocalizedTextRes(item.title)
    val iconForPrefix = rememberLocalizedTextRes(TextRes.Onboarding.LOGIN_CAROUSEL_A11Y_ICON_FOR)

    // The clip comes before the background, so the gradient follows the rounded outer shape. The
    // border then draws on that same shape.
    Box(
        modifier = modifier
            .size(IconBaseContainerSize)
            .clip(outerShape)
            .background(gradientBrush)
            .border(
                width = LocalDimens.current.container.border.xs,
                color = borderColor,
                shape = outerShape,
            )
            .semantics {
                contentDescription = "$iconForPrefix $title"
            },
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(IconInnerCardPadding)
                .clip(innerShape)
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            // Its own description is null because the container's semantics already describe the
            // icon.
            Image(
                painter = painterResource(item.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(IconImagePadding)
                    .rotate(item.iconRotation),
            )
        }

    }
}

/**
 * Draws one 8 dp round dot per item, spaced 4 dp apart. The dot at currentPageIndex uses the
 * primary content color and the others use the secondary color at 30 percent alpha. For 4 items
 * the row is 4 * 8 + 3 * 4 = 44 dp wide.
 */
@Composable
private fun CarouselIndicator(
    currentPageIndex: Int,
    totalDots: Int,
) {
    val a11yDescription = rememberLocalizedTextRes(
        textRes = TextRes.Onboarding.LOGIN_CAROUSEL_A11Y_PAGE_INDICATOR,
        params = *arrayOf(currentPageIndex + 1, totalDots),
    )

    Row(
        modifier = Modifier.semantics { contentDescription = a11yDescription },
        horizontalArrangement = Arrangement.spacedBy(IndicatorDotSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(totalDots) { index ->
            val color = if (index == currentPageIndex) {
                LocalColors.current.content.primary
            } else {
                LocalColors.current.content.secondary.copy(alpha = 0.3f)
            }
            Spacer(
                modifier = Modifier
                    .size(IndicatorDotSize)
                    .clip(CircleShape)
                    .background(color),
            )
        }
    }
}

/**
 * Names the pager being dragged, so each sync effect can skip copying back onto that pager.
 */
private enum class PagerSyncSource {
    Icon,
    Text,
}

/**
 * Linear interpolation that returns start at fraction 0 and stop at fraction 1. It does not clamp,
 * so callers clamp the fraction first.
 */
private fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return start + fraction * (stop - start)
}

/**
 * Screenshot preview with auto-swipe every 2 seconds.
 */
@ScreenshotTest
@Composable
fun Prefix_EDSAppCarousel_Phone() {
    PreviewCarouselContainer(
        isAutoSwipeEnabled = true,
        autoSwipeIntervalMillis = 2_000L,
    )
}

/**
 * Uses the same arguments as the phone preview.
 */
@ScreenshotTest
@Composable
fun Prefix_EDSAppCarousel_Tablet() {
    PreviewCarouselContainer(
        isAutoSwipeEnabled = true,
        autoSwipeIntervalMillis = 2_000L,
    )
}

/**
 * Turns off the timer through both the flag and a zero interval.
 */
@ScreenshotTest
@Composable
fun Prefix_EDSAppCarousel_AutoSwipeOff() {
    PreviewCarouselContainer(
        isAutoSwipeEnabled = false,
        autoSwipeIntervalMillis = 0L,
    )
}

/**
 * Wraps the carousel in the themed gradient background used by the screenshot previews. Manual
 * swipes are ignored here.
 */
@Composable
private fun PreviewCarouselContainer(
    isAutoSwipeEnabled: Boolean,
    autoSwipeIntervalMillis: Long,
) {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFF182765),
                            Color(PREVIEW_BACKGROUND_COLOR),
                        ),
                    ),
                )
                .padding(top = LocalDimens.current.container.padding.xl),
            contentAlignment = Alignment.TopStart,
        ) {
            EDSAppCarousel(
                items = previewItems(),
                isAutoSwipeEnabled = isAutoSwipeEnabled,
                autoSwipeIntervalMillis = autoSwipeIntervalMillis,
                onManualSwipeDetected = {},
            )
        }
    }
}

/**
 * The bottom color of the preview background gradient.
 */
private const val PREVIEW_BACKGROUND_COLOR = 0xFF05134A

/**
 * Four sample items with untranslated English text. Only the second sets a rotation, 15 degrees,
 * and the rest use the default.
 */
private fun previewItems(): ImmutableList<EDSAppCarouselItemUi> {
    return persistentListOf(
        EDSAppCarouselItemUi(
            iconRes = R.drawable.ic_ticket,
            title = "Tickets in Your Pocket".asTranslatable(),
            subtitle = "Tickets ready to scan, share or sell-always one tap away.".asTranslatable(),
        ),
        EDSAppCarouselItemUi(
            iconRes = R.drawable.ic_notification_sound,
            title = "Favourites on Alert".asTranslatable(),
            subtitle = "Follow your favorites and get first dibs when new shows drop.".asTranslatable(),
            iconRotation = 15f,
        ),
        EDSAppCarouselItemUi(
            iconRes = R.drawable.ic_favorite_heart,
            title = "Keep It Bookmarked".asTranslatable(),
            subtitle = "Save shows to revisit when you're ready to book.".asTranslatable(),
        ),
        EDSAppCarouselItemUi(
            iconRes = R.drawable.ic_location_nearby,
            title = "What's On Nearby".asTranslatable(),
            subtitle = "Discover gigs around you-stay in the loop wherever you are.".asTranslatable(),
        ),
    )
}
