package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.gradientdarkblue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.ui.toPosterWallData
import com.dravirix.moa.android.features.explorefeed.ui.composables.braze.BrazeBanner
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.posterwall.PosterWallLandscapeImage
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.android.features.explorefeed.util.StableKeyItem
import com.dravirix.moa.android.features.explorefeed.util.gridContentPadding
import com.dravirix.moa.android.features.explorefeed.util.posterWallSwiperHeight
import com.dravirix.moa.android.features.explorefeed.util.withStableKeys
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * This is the lower height bound passed to posterWallSwiperHeight for the swiper row.
 */
private val POSTERWALL_SWIPER_ROW_HEIGHT_MIN = 180.dp

/**
 * This is the upper height bound passed to posterWallSwiperHeight for the swiper row.
 */
private val POSTERWALL_SWIPER_ROW_HEIGHT_MAX = 343.dp

/**
 * This is the banner width-to-height ratio, so 320dp wide gives 200dp tall.
 */
private const val BANNER_ASPECT = 1.6f

/**
 * This is the fraction of an item's area that must be visible before onItemAppear fires.
 */
private const val MIN_FRACTION_VISIBLE = 0.5f

/**
 * ZERO, FIFTY and HUNDRED are the stop fractions 0, 0.5 and 1 for the colors zero, fifty and
 * hundred. ZERO also serves as the x and start y of the gradient offsets.
 */
private const val ZERO = 0f

private const val FIFTY = .5f

private const val HUNDRED = 1f

/**
 * Renders a list of swim lanes on a vertical corporate gradient background.
 *
 * **Layout behavior by layout type:**
 * - **Poster wall with 2 banners**: On tablets the banners are placed side by side in a row,
 *   otherwise they are stacked in a single column.
 * - **Poster wall swiper**: A headline followed by a horizontally scrollable row of banners.
 * - **Braze container**: A Braze banner for the swim lane's placement id, if one is set.
 * - Other layout types are not rendered.
 *
 * ### Accessibility
 *
 * Images include content descriptions and click actions for screen readers.
 *
 * ### Tracking
 *
 * Uses `onFirstVisible` to report items once they become visible.
 *
 * @param swimlanes The swim lanes to render.
 * @param onItemClick Called when an image is clicked, passing its position and data.
 * @param onItemAppear Called when an item first appears on screen.
 * @param imageReloadKey Used to force image reloads when the key changes.
 */
@Composable
fun SwimGroupGradientDarkBlue(
    swimlanes: ImmutableList<SwimLaneState>,
    onItemClick: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    onItemAppear: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    imageReloadKey: Int = 0,
) {
    val deviceType = rememberDeviceType()
    val zero = LocalColors.current.gradient.corporate.zero
    val fifty = LocalColors.current.gradient.corporate.fifty
    val hundred = LocalColors.current.gradient.corporate.hundred
    // The end offset has an infinite y, which Compose resolves to the drawn height. This gives a
    // top-to-bottom gradient over the whole column, whatever its size. The brush is rebuilt only
    // when one of the three theme colors changes.
    val gradient: Brush = remember(zero, fifty, hundred) {
        Brush.linearGradient(
            *arrayOf(
                ZERO to zero,
                FIFTY to fifty,
                HUNDRED to hundred,
            ),
            start = Offset(ZERO, ZERO),
            end = Offset(ZERO, Float.POSITIVE_INFINITY)
        )
    }
    // The horizontal padding depends on the device type and is shared by all lane layouts.
    val contentPadding = gridContentPadding(deviceType)
    val bannerSpacing = LocalDimens.current.container.gap.md
    // The click label is resolved once here and passed to every item.
    val onClickDescription = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(gradient),
        verticalArrangement = Arrangement.spacedBy(
            space = LocalDimens.current.container.gap.xxl,
            alignment = Alignment.Top,
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // Lanes render in list order, each as one child of the column, separated by the xxl gap.
        swimlanes.forEach { swimLaneState ->
            when (swimLaneState.layoutType) {
                ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_2_BANNERS -> {
                    when (deviceType) {
                        // Only the two tablet types get the side-by-side row. Every other device
                        // type falls through to the stacked column.
                        DeviceType.Tablet,
                        DeviceType.LargeTablet,
                        -> PosterWallBannersLarge(
                            swimLaneState = swimLaneState,
                            onItemClick = onItemClick,
                            onItemAppear = onItemAppear,
                            imageReloadKey = imageReloadKey,
                            onClickDescription = onClickDescription,
                            horizontalPadding = contentPadding,
                            bannerSpacing = bannerSpacing,
                        )

                        else -> PosterWallBanners(
                            swimLaneState = swimLaneState,
                            onItemClick = onItemClick,
                            onItemAppear = onItemAppear,
                            imageReloadKey = imageReloadKey,
                            onClickDescription = onClickDescription,
                            horizontalPadding = contentPadding,
                            bannerSpacing = bannerSpacing,
                        )
                    }
                }

                ExploreFeedSwimLaneContentsLayoutType.POSTERWALL_SWIPER -> {
                    PosterWallSwiper(
                        swimLaneState = swimLaneState,
                        onItemClick = onItemClick,
                        onItemAppear = onItemAppear,
                        imageReloadKey = imageReloadKey,
                        onClickDescription = onClickDescription,
                        horizontalPadding = contentPadding,
                    )
                }

                ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER -> {

                    // A braze lane without a placement id is skipped and emits nothing, so
                    // spacedBy adds no gap for it.
                    val useCase: String = swimLaneState.swimLane.contents.placementId ?: return@forEach
                    // Keying on the placement id gives a new id a fresh BrazeBanner composition
                    // instead of reusing state from the previous one.
                    key(useCase) {
                        BrazeBanner(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = contentPadding)
                                .padding(bottom = LocalDimens.current.container.padding.lg),
                            placementId = useCase,
                        )
                    }
                }

                else -> Unit
            }
        }
    }
}

/**
 * Displays poster wall images in a single column (used on smaller screens).
 *
 * Each poster wall item is rendered with a 1.6 aspect ratio and a fixed margin
 * between items.
 *
 * @param bannerSpacing Vertical margin between poster walls.
 * @param horizontalPadding Horizontal padding around the column.
 * @param swimLaneState The state containing poster wall data.
 * @param onItemClick Called when a poster wall is clicked.
 * @param onItemAppear Called when a poster wall item first appears on screen.
 * @param imageReloadKey Forces image reloads when changed.
 * @param onClickDescription Accessibility description for clickable items.
 */
@Composable
private fun PosterWallBanners(
    bannerSpacing: Dp,
    horizontalPadding: Dp,
    swimLaneState: SwimLaneState,
    onItemClick: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    onItemAppear: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    imageReloadKey: Int,
    onClickDescription: String,
) {
    // The total counts every feed item and feeds the position text of each banner.
    val itemCount = swimLaneState.feedItems.size

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(bannerSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        swimLaneState.feedItems.forEachIndexed { index, item ->
            PosterWallBannerItem(
                experienceItem = item,
                index = index,
                total = itemCount,
                swimLaneState = swimLaneState,
                onItemClick = onItemClick,
                onItemAppear = onItemAppear,
                imageReloadKey = imageReloadKey,
                onClickDescription = onClickDescription,
                modifier = Modifier.aspectRatio(ratio = BANNER_ASPECT),
            )
        }
    }
}

/**
 * Displays poster wall images in a horizontal row for larger screens (tablets).
 *
 * Items share the available horizontal space equally and maintain a fixed aspect ratio.
 *
 * @param swimLaneState The state containing poster wall data.
 * @param onItemClick Called when a poster wall is clicked.
 * @param onItemAppear Called when a poster wall item first appears on screen.
 * @param imageReloadKey Forces image reloads when changed.
 * @param onClickDescription Accessibility description for clickable items.
 * @param bannerSpacing Horizontal spacing between poster wall items.
 * @param horizontalPadding Horizontal padding around the row.
 */
@Composable
private fun PosterWallBannersLarge(
    swimLaneState: SwimLaneState,
    onItemClick: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    onItemAppear: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    imageReloadKey: Int,
    onClickDescription: String,
    bannerSpacing: Dp,
    horizontalPadding: Dp,
) {
    // The total counts every feed item and feeds the position text of each banner.
    val itemCount = swimLaneState.feedItems.size

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(bannerSpacing),
        verticalAlignment = Alignment.Top
    ) {
        swimLaneState.feedItems.forEachIndexed { index, item ->
            PosterWallBannerItem(
                experienceItem = item,
                index = index,
                total = itemCount,
                swimLaneState = swimLaneState,
                onItemClick = onItemClick,
                onItemAppear = onItemAppear,
                imageReloadKey = imageReloadKey,
                onClickDescription = onClickDescription,
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(ratio = BANNER_ASPECT),
            )
        }
    }
}

/**
 * Renders a single poster wall item as a clickable image.
 *
 * Handles accessibility semantics, first-visibility tracking, and click callbacks.
 * Nothing is rendered if the item has no landscape image.
 */
@Composable
private fun PosterWallBannerItem(
    experienceItem: ExploreFeedExperienceItemUiModel,
    index: Int,
    total: Int,
    swimLaneState: SwimLaneState,
    onItemClick: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    onItemAppear: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    imageReloadKey: Int,
    onClickDescription: String,
    modifier: Modifier = Modifier,
) {
    // An item without poster wall data or a landscape image emits nothing. It also never reports
    // appearance or clicks. In a spacedBy layout it leaves no gap, and in the tablet row the
    // remaining items share the width.
    val posterWallData = experienceItem.toPosterWallData() ?: return
    val landscapeImage = posterWallData.imageLandscapeUrl ?: return
    // Index 0 of 2 items is passed as position 1 of 2.
    val positionDescription = rememberPosterWallPositionText(index, total)

    PosterWallLandscapeImage(
        modifier = modifier
            .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                onItemAppear(index, swimLaneState, experienceItem)
            }
            .semantics(mergeDescendants = true) {
                // A null title becomes empty, so the description is then a newline followed by the
                // position text.
                contentDescription = (posterWallData.title ?: "") + "\n" + positionDescription
                role = Role.Image
                // The accessibility action calls the same callback as a touch on the interactive
                // area. Returning true reports the action as handled.
                onClick(
                    label = onClickDescription,
                    action = {
                        onItemClick(index, swimLaneState, experienceItem)
                        true
                    }
                )
            },
        imageUrl = landscapeImage,
        onItemClick = { onItemClick(index, swimLaneState, experienceItem) },
        imageReloadKey = imageReloadKey,
    )
}

/**
 * Localized "position of total" text for a poster wall item; [index] is zero-based.
 */
@Composable
private fun rememberPosterWallPositionText(index: Int, total: Int): String =
    rememberLocalizedTextRes(
        textRes = TextRes.ExploreFeed.ITEM_POSITION,
        index + 1,
        total,
        rememberLocalizedTextRes(TextRes.ExploreFeed.EVENTS),
    )

/**
 * Displays a headline followed by a horizontally scrollable row of poster wall images.
 */
@Composable
private fun PosterWallSwiper(
    swimLaneState: SwimLaneState,
    onItemClick: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    onItemAppear: (index: Int, swimLaneState: SwimLaneState, uiItem: ExploreFeedExperienceItemUiModel) -> Unit,
    imageReloadKey: Int,
    onClickDescription: String,
    horizontalPadding: Dp,
) {
    val items = swimLaneState.feedItems
    // The total counts every feed item and feeds the position text of each banner.
    val itemCount = items.size
    // Every swiper item takes this row height, and its width follows from BANNER_ASPECT. For
    // example, 180dp tall gives 288dp wide, and 343dp tall gives about 549dp wide.
    val posterWallItemHeight = posterWallSwiperHeight(
        minHeight = POSTERWALL_SWIPER_ROW_HEIGHT_MIN,
        maxHeight = POSTERWALL_SWIPER_ROW_HEIGHT_MAX,
    )
    Column(
        modifier = Modifier
            .padding(bottom = LocalDimens.current.container.padding.lg),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null headline renders as empty text. maxLines = 1 keeps a long headline from pushing
        // the row down.
        EDSAppText(
            modifier = Modifier.padding(start = horizontalPadding),
            style = LocalTextStyles.current.title.emphasize.small,
            text = swimLaneState.headline ?: "",
            color = LocalColors.current.content.primary,
            maxLines = 1,
        )
        VerticalSpacer(LocalDimens.current.container.gap.md)
        val bannerSpacing = LocalDimens.current.container.padding.xs
        // Stable keys are recomputed only when the feed item list changes.
        val itemsWithStableId = remember(items) { items.withStableKeys() }
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .height(posterWallItemHeight),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(bannerSpacing, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            itemsIndexed(
                itemsWithStableId,
                key = { index, uiItem: StableKeyItem<ExploreFeedExperienceItemUiModel> -> uiItem.stableId + "_" + index },
            ) { index, uiItem: StableKeyItem<ExploreFeedExperienceItemUiModel> ->
                PosterWallBannerItem(
                    experienceItem = uiItem.item,
                    index = index,
                    total = itemCount,
                    swimLaneState = swimLaneState,
                    onItemClick = onItemClick,
                    onItemAppear = onItemAppear,
                    imageReloadKey = imageReloadKey,
                    onClickDescription = onClickDescription,
                    modifier = Modifier
                        .aspectRatio(ratio = BANNER_ASPECT),
                )
            }
        }
    }
}

/**
 * PREVIEW: SwimGroupGradientDarkBlue - Swim lane swim group for ExploreFeed
 */
@Composable
fun SwimGroupGradientDarkBlue_Preview_DravirixEncore() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        SwimGroupGradientDarkBlue(
            swimlanes = persistentListOf(),
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
        )
    }
}

/**
 * Of the three previews, only this FnacEncore one is marked as a screenshot test.
 */
@ScreenshotTest
@Composable
fun SwimGroupGradientDarkBlue_Preview_FnacEncore() {
    EDSAppTheme(forceColorScheme = fnacEncore) {
        SwimGroupGradientDarkBlue(
            swimlanes = persistentListOf(),
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
        )
    }
}

@Composable
fun SwimGroupGradientDarkBlue_Preview_ScreenSizes() {
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        SwimGroupGradientDarkBlue(
            swimlanes = persistentListOf(),
            onItemClick = { _, _, _ -> },
            onItemAppear = { _, _, _ -> },
        )
    }
}
