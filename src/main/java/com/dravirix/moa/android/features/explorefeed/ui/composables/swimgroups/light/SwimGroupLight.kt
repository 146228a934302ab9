/*
 * Draws one "light" explore-feed swim group: an optional header (title, subtitle and a see-all
 * chevron) above a single swim lane whose composable is picked from the lane's layout type.
 * SwimGroupLight gets all data through SwimLaneState and plain parameters, keeps no state of its
 * own, and sends every user action back through the callback parameters. Each grid reports items
 * with a (position, item) pair, and this code adds the current swimlaneState before calling the
 * caller's three-argument callbacks. The private preview helpers below call SwimGroupLight with
 * dummy lanes from ExploreFeedPreviewDataProvider and no-op callbacks, and the public preview
 * functions wrap them in EDSAppTheme.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.light

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.toInAppBannerData
import com.dravirix.moa.android.features.explorefeed.ui.composables.braze.BrazeBanner
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape2RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape3RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperMRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperSRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait2RowsSwiperSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.banners.CampaignInAppBanner
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

/**
 * Renders a swim group display light widget containing swim lanes.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod")
@Composable
fun SwimGroupLight(
    titleText: String,
    subtitleText: String,
    swimlaneState: SwimLaneState,
    hasValidSwimGroupTarget: Boolean,
    onSeeMoreButtonClicked: (SwimLaneState) -> Unit,
    onLikeClick: (item: ExploreFeedExperienceItemUiModel) -> Unit = {},
    isItemLiked: (item: ExploreFeedExperienceItemUiModel) -> Boolean = { false },
    onItemClick: (position: Int, swimlaneState: SwimLaneState, item: ExploreFeedExperienceItemUiModel) -> Unit,
    onItemAppear: (position: Int, swimlaneState: SwimLaneState, item: ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    imageReloadKey: Int = 0,
) {
    // The device type decides the horizontal padding returned by swimgroupPadding, so the header
    // and the Braze banner follow the window size class.
    val deviceType = rememberDeviceType()
    // Fixed at LIGHT and passed unchanged to every grid below, so the grids always use their
    // light-group styling here.
    val swimGroupType = ExploreFeedSwimGroupLayoutType.LIGHT
    // The title is passed as an argument to the localized string, so the see-all description
    // changes with each group's title.
    val seeAllContentDescription = rememberLocalizedTextRes(TextRes.ExploreFeed.SEE_ALL_BUTTON, titleText)
    // Used only as the accessibility click label of the campaign banner.
    val openDetailsContentDescription = rememberLocalizedTextRes(TextRes.ExploreFeed.OPEN_DETAILS)
    // Only the header row and the Braze banner get this padding. The grid composables get no
    // modifier from this function.
    val swimGroupHorizontalPadding = swimgroupPadding(deviceType)

    // The md gap sits only between the header and the lane. With an empty title the header is not
    // emitted, so no gap appears above the lane.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = EDSAppTheme.colors.page.background.primary),
        verticalArrangement = Arrangement.spacedBy(
            space = EDSAppTheme.dimens.container.gap.md,
            alignment = Alignment.Top,
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // 1. Top Section: Header (if present)
        if (titleText.isNotEmpty()) {
            // The whole row depends on a non-empty title. An empty title also hides the subtitle
            // and the see-all button, even when the subtitle has text or hasValidSwimGroupTarget
            // is true.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = swimGroupHorizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(
                    space = EDSAppTheme.dimens.container.gap.xxs,
                    alignment = Alignment.Start,
                ),
                verticalAlignment = Alignment.Top,
            ) {
                // A weight of 1 makes the text column take all width the button leaves free, so
                // the chevron stays at the row's end and long titles wrap rather than push it out.
                Column(
                    modifier = Modifier.weight(BASE_WEIGHT),
                    verticalArrangement = Arrangement
                        .spacedBy(space = EDSAppTheme.dimens.container.gap.xxxs, alignment = Alignment.Top),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The text column starts xxs lower, and the button gets the same xxs top
                    // padding, so the title and the chevron start at the same height.
                    VerticalSpacer(height = EDSAppTheme.dimens.container.gap.xxs)
                    // The title wraps to at most TEXT_MULTI_LINE (2) lines.
                    EDSAppText(
                        style = EDSAppTheme.textStyles.title.emphasize.small,
                        text = titleText,
                        maxLines = TEXT_MULTI_LINE,
                        color = EDSAppTheme.colors.content.primary,
                    )
                    // The subtitle is skipped when empty and otherwise limited to one line.
                    if (subtitleText.isNotEmpty()) {
                        EDSAppText(
                            style = EDSAppTheme.textStyles.subtitle.default.small,
                            text = subtitleText,
                            maxLines = TEXT_SINGLE_LINE,
                            color = EDSAppTheme.colors.content.secondary,
                        )
                    }
                }
                if (hasValidSwimGroupTarget) {
                    // The test tag is built from the title text, so two groups with the same title
                    // produce the same tag.
                    EDSAppMonoIconButton(
                        hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                        icon = painterResource(R.drawable.ic_chevron_forward),
                        modifier = Modifier
                            .padding(
                                top = EDSAppTheme.dimens.container.gap.xxs,
                            ).testTag("see_all_$titleText")
                            .semantics(mergeDescendants = true) {
                                // Merging descendants makes the icon and this description one
                                // accessibility node.
                                contentDescription = seeAllContentDescription
                                role = Role.Button
                                // The accessibility click action calls the same callback as the
                                // visual onClick, and returning true marks the action as handled.
                                onClick { onSeeMoreButtonClicked(swimlaneState); true }
                            },
                        onClick = {
                            onSeeMoreButtonClicked(swimlaneState)
                        },
                        size = baseButtonSize,
                    )
                }
            }
        }

        // 2. Bottom Section: Swipe Swim Lane
        key(swimlaneState.id) {
            // Because this sits inside key(swimlaneState.id), Compose recreates whatever the
            // chosen lane composable remembers when the id changes, rather than reusing it for
            // another lane. Layout types not listed here fall into the empty else branch and draw
            // nothing below the header.
            when (swimlaneState.layoutType) {
                // The non-like layouts pass no hasLike, isItemLiked or onLikeClick, so the grid's
                // own defaults for those apply. Each lambda closes over swimlaneState so the grid
                // can stay unaware of the lane.
                ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S -> {
                    Portrait2RowsSwiperSGrid(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Same wiring as above, rendered with the one-row M composable.
                ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M -> {
                    Portrait1RowSwiperMRow(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Same wiring, rendered with the one-row S composable.
                ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S -> {
                    Portrait1RowSwiperSRow(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Same wiring, rendered with the two-row landscape XS grid.
                ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS -> {
                    Landscape2RowsSwiperXSGrid(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Same wiring, rendered with the three-row landscape XS grid.
                ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS -> {
                    Landscape3RowsSwiperXSGrid(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // The like variants reuse the grid of their non-like type and set hasLike to true.
                // isItemLiked and onLikeClick are passed straight through without swimlaneState.
                // With the parameter defaults, every item reads as not liked and like clicks do
                // nothing.
                ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_LIKE_SWIPER_S -> {
                    Portrait2RowsSwiperSGrid(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        hasLike = true,
                        isItemLiked = isItemLiked,
                        onLikeClick = onLikeClick,
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Like variant of the one-row S layout, with the same pass-through of like state
                // and like clicks.
                ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_S -> {
                    Portrait1RowSwiperSRow(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        hasLike = true,
                        isItemLiked = isItemLiked,
                        onLikeClick = onLikeClick,
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Like variant of the one-row M layout, wired the same way.
                ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_M -> {
                    Portrait1RowSwiperMRow(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        hasLike = true,
                        isItemLiked = isItemLiked,
                        onLikeClick = onLikeClick,
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Like variant of the two-row landscape grid, wired the same way.
                ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS -> {
                    Landscape2RowsSwiperXSGrid(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        hasLike = true,
                        isItemLiked = isItemLiked,
                        onLikeClick = onLikeClick,
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Like variant of the three-row landscape grid, wired the same way.
                ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_LIKE_SWIPER_XS -> {
                    Landscape3RowsSwiperXSGrid(
                        items = swimlaneState.feedItems,
                        onItemAppear = { position, item -> onItemAppear(position, swimlaneState, item) },
                        onItemClick = { position, item -> onItemClick(position, swimlaneState, item) },
                        hasLike = true,
                        isItemLiked = isItemLiked,
                        onLikeClick = onLikeClick,
                        onSwipeRightEnd = { onSwipeRightEnd(swimlaneState) },
                        onSwipeLeftEnd = { onSwipeLeftEnd(swimlaneState) },
                        swimGroupType = swimGroupType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Only the first feed item is used. An empty list, or an item for which
                // toInAppBannerData returns null, emits nothing. Appear and click events report
                // swimlaneState.position instead of an item index, unlike the grids.
                ExploreFeedSwimLaneContentsLayoutType.CAMPAIGN_INAPP_BANNER -> {
                    swimlaneState.feedItems
                        .firstOrNull()
                        ?.let { item ->
                            item.toInAppBannerData()?.let { bannerData ->
                                CampaignInAppBanner(
                                    modifier = Modifier
                                        .onFirstVisible(minFractionVisible = MIN_FRACTION_VISIBLE) {
                                            // This fires when at least MIN_FRACTION_VISIBLE (half)
                                            // of the banner is on screen for the first time, so
                                            // the appear event is reported once per visibility
                                            // rather than on every recomposition.
                                            onItemAppear(swimlaneState.position, swimlaneState, item)
                                        }.semantics(mergeDescendants = true) {
                                            // A null banner title gives an empty description
                                            // rather than no description.
                                            contentDescription = bannerData.title ?: ""
                                            role = Role.Image
                                            // The accessibility action carries the "open details"
                                            // label and calls the same onItemClick as the visual
                                            // click. Returning true marks it as handled.
                                            onClick(label = openDetailsContentDescription) {
                                                onItemClick(swimlaneState.position, swimlaneState, item)
                                                true
                                            }
                                        },
                                    imageUrl = bannerData.imageBannerUrl,
                                    onClick = { onItemClick(swimlaneState.position, swimlaneState, item) },
                                    imageReloadKey = imageReloadKey,
                                )
                            }
                        }
                }

                // This branch reads placementId from the lane contents and ignores feedItems. A
                // null placementId emits nothing.
                ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER -> {
                    swimlaneState.swimLane.contents.placementId?.let { placementId ->
                        key(placementId) {
                            // key(placementId) ties the banner's remembered state to the
                            // placement, so a new placement id builds a fresh banner. This is the
                            // only lane type given the group's horizontal padding here.
                            BrazeBanner(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = swimGroupHorizontalPadding),
                                placementId = placementId,
                            )
                        }
                    }
                }

                else -> {}
            }
        }
    }
}

@ScreenshotTest
@Composable
fun SwimGroupLight_Preview_Portrait1RowM() {
    EDSAppTheme {
        SwimGroupLightPreviewProvider()
    }
}

@ScreenshotTest
@Composable
fun SwimGroupLight_Preview_Portrait1RowS() {
    EDSAppTheme {
        SwimGroupLightPortrait1RowSPreviewProvider()
    }
}

@Composable
fun SwimGroupLight_Preview_Portrait2RowsLike() {
    EDSAppTheme {
        SwimGroupLightPortrait2RowsLikePreviewProvider()
    }
}

@Composable
fun SwimGroupLight_Preview_Landscape2RowsLike_Tablet() {
    EDSAppTheme {
        SwimGroupLightLandscape2RowsPreviewProvider()
    }
}

@ScreenshotTest
@Composable
fun SwimGroupLight_Preview_Landscape2RowsLike() {
    EDSAppTheme {
        SwimGroupLightLandscape2RowsPreviewProvider()
    }
}

@ScreenshotTest
@Composable
fun SwimGroupLight_Preview_Landscape3Rows() {
    EDSAppTheme {
        SwimGroupLightLandscape3RowsPreviewProvider()
    }
}

@ScreenshotTest
@Composable
fun SwimGroupLight_Preview_CampaignInAppBanner() {
    EDSAppTheme {
        SwimGroupLightCampaignInAppBannerPreviewProvider()
    }
}

/**
 * Weight of the header's text column.
 */
private const val BASE_WEIGHT = 1f
/**
 * Size of the see-all icon button.
 */
private val baseButtonSize = 36.dp
/**
 * Line limit for the title.
 */
private const val TEXT_MULTI_LINE = 2
/**
 * Share of the campaign banner that must be visible before its appear event fires.
 */
private const val MIN_FRACTION_VISIBLE = 0.5f
/**
 * Line limit for the subtitle.
 */
private const val TEXT_SINGLE_LINE = 1

/**
 * Draws a light swim group over one preview lane, every callback a no-op.
 */
@Composable
private fun SwimGroupLightPreview(swimlaneState: SwimLaneState) {
    // The see-all button is shown because the title is non-empty and hasValidSwimGroupTarget is
    // true. The like callbacks are left at their defaults, so like layouts show every item as not
    // liked.
    SwimGroupLight(
        titleText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
        subtitleText = "Lorem Ipsum Dolor Sit Amet.",
        swimlaneState = swimlaneState,
        hasValidSwimGroupTarget = true,
        onSeeMoreButtonClicked = {},
        onItemClick = { _, _, _ -> },
        onItemAppear = { _, _, _ -> },
        onSwipeRightEnd = {},
        onSwipeLeftEnd = {},
    )
}

/**
 * Each provider below feeds SwimGroupLightPreview with one dummy lane, and that lane's layout type
 * picks the branch of the when block above.
 */
@Composable
private fun SwimGroupLightPreviewProvider() =
    SwimGroupLightPreview(ExploreFeedPreviewDataProvider.provideDummySwimLaneLightPortrait1RowSwiperM())

@Composable
private fun SwimGroupLightPortrait1RowSPreviewProvider() =
    SwimGroupLightPreview(ExploreFeedPreviewDataProvider.provideDummySwimLaneLightPortrait1RowSwiperS())

@Composable
private fun SwimGroupLightPortrait2RowsLikePreviewProvider() =
    SwimGroupLightPreview(ExploreFeedPreviewDataProvider.provideDummySwimLaneLightPortrait2RowsLike())

@Composable
private fun SwimGroupLightLandscape2RowsPreviewProvider() =
    SwimGroupLightPreview(ExploreFeedPreviewDataProvider.provideDummySwimLaneLightLandscape2RowsLike())

@Composable
private fun SwimGroupLightLandscape3RowsPreviewProvider() =
    SwimGroupLightPreview(ExploreFeedPreviewDataProvider.provideDummySwimLaneLightLandscape3Rows())

/**
 * The campaign lane's first item must map to banner data through toInAppBannerData, or this
 * preview draws only the header.
 */
@Composable
private fun SwimGroupLightCampaignInAppBannerPreviewProvider() =
    SwimGroupLightPreview(ExploreFeedPreviewDataProvider.provideDummySwimLaneLightCampaignInAppBanner())
