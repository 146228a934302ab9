/*
 * Renders one explore-feed swim group as a rounded card with a gradient background. The card holds
 * an optional icon-and-see-all header, an uppercased title with an optional subtitle, and then one
 * of three lane arrangements picked by the layout variation. SwimGroupPetrolBlue is the entry
 * point and hands the lanes to PetrolBlueStar, PetrolBlueLocation or PetrolBlueNone. Each of those
 * passes every lane to PetrolBlueLane, which picks a grid, a tile row or a banner by the lane's
 * content layout type and binds that lane's SwimLaneState into the click, appear and swipe
 * callbacks. While its lanes hold many items, the group also pins itself in the parent pinnable
 * container, and the previews at the end drive the same entry point with preview lanes and no-op
 * callbacks.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.windowsize.rememberDeviceType
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.android.features.explorefeed.util.swimgroupPadding
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutVariation
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.key
import androidx.compose.ui.unit.Dp
import com.dravirix.moa.android.features.explorefeed.ui.composables.braze.BrazeBanner
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape2RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape3RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperMRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperSRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait2RowsSwiperSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.tiles.QuickAccessTiles
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import com.dravirix.moa.android.core.ui.testing.ScreenshotTest
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacEncore
import com.dravirix.moa.android.features.explorefeed.util.hasValidTarget
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider

/**
 * Zero coordinate for the gradient offsets. Paired with the infinite coordinates below, it makes
 * Compose resolve the start point to the top-right corner and the end point to the bottom-left
 * corner of the drawn area.
 */
private const val ZERO = 0f
/**
 * Side length shared by all three see-all icon buttons in this file: the group header button and
 * the per-lane headline buttons in the star and none layouts.
 */
private val baseButtonSize = 36.dp

// Maximum line counts for the swim group texts
private const val TEXT_SINGLELINE_MAX = 1
/**
 * Line cap for the subtitle.
 */
private const val TEXT_DUALLINE_MAX = 2
/**
 * Line cap for the uppercased title.
 */
private const val TEXT_MULTILINE_MAX = 3

// Total item count from which the swim group pins itself in the parent pinnable container.
private const val PIN_CONTAINER_THRESHOLD = 48

/**
 * Public entry for the group, and the only function here that reads the variation to decide both
 * the header and the body. The header see-all button opens the first lane only, and only when
 * hasValidSwimGroupTarget is true. Every other callback and imageReloadKey is forwarded unchanged
 * to the chosen layout. The like callbacks default to a no-op and to "never liked", so callers
 * without like support can omit them.
 */
@Composable
fun SwimGroupPetrolBlue(
    titleText: String,
    subtitleText: String,
    variation: ExploreFeedSwimGroupLayoutVariation,
    swimlanes: ImmutableList<SwimLaneState>,
    hasValidSwimGroupTarget: Boolean,
    onSeeMoreButtonClicked: (SwimLaneState) -> Unit,
    onLikeClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    isItemLiked: (ExploreFeedExperienceItemUiModel) -> Boolean = { false },
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onSwipeRightEnd: (swimlaneState: SwimLaneState) -> Unit,
    onSwipeLeftEnd: (swimlaneState: SwimLaneState) -> Unit,
    imageReloadKey: Int = 0,
) {
    // Pin the swim group in its parent container when it holds many items;
    // smaller sets are not pinned (null handle, nothing to release).
    val parentPinnableContainer = LocalPinnableContainer.current
    // Sums the feed items over all lanes and recomputes only when the swimlanes key changes. For
    // example, three lanes with 20, 20 and 8 items give 48, which reaches the pin threshold.
    val totalItems = remember(swimlanes) { swimlanes.sumOf { it.feedItems.size } }
    // Derived on every recomposition from the remembered total, so the decision flips as soon as
    // the item count crosses the threshold in either direction.
    val shouldPin = totalItems >= PIN_CONTAINER_THRESHOLD
    // Keyed on both the container and the decision, so either change disposes the previous effect,
    // releasing its handle, before the new effect runs. At most one pin from this group is
    // therefore held at a time.
    DisposableEffect(parentPinnableContainer, shouldPin) {
        // With no parent container, or below the threshold, the handle is null and nothing is
        // pinned.
        val handle = if (shouldPin) parentPinnableContainer?.pin() else null
        // Runs on key change and when the group leaves composition, giving back any pin taken
        // above.
        onDispose { handle?.release() }
    }

    // Read only to size the outer horizontal padding of the card.
    val deviceType = rememberDeviceType()

    // Both gradient colors come from the theme, so the card follows whichever color scheme is
    // active, including schemes forced by the previews.
    val backgroundGradientColorEnd = LocalColors.current.cluster.gradient.cosmosEnd
    val backgroundGradientColorStart = LocalColors.current.cluster.gradient.cosmosStart
    // Fixed layout type handed to every lane as swimGroupType, whatever the variation.
    val targetType = ExploreFeedSwimGroupLayoutType.PETROLBLUE
    // One spacing token reused for the card's top and bottom padding and for the horizontal inset
    // of the header and title blocks.
    val outerSpace = LocalDimens.current.container.padding.lg

    // The color list puts the end token first, so cosmosEnd sits at the top-right start point and
    // cosmosStart at the bottom-left end point. The brush is rebuilt only when either theme color
    // changes.
    val backgroundGradient =
        remember(backgroundGradientColorEnd, backgroundGradientColorStart) {
            Brush.linearGradient(
                colors = listOf(backgroundGradientColorEnd, backgroundGradientColorStart),
                start = Offset(Float.POSITIVE_INFINITY, ZERO),
                end = Offset(ZERO, Float.POSITIVE_INFINITY),
            )
        }

    // Device-dependent inset between the card and the screen edges.
    val swimgroupPadding = swimgroupPadding(deviceType)
    // The modifier order matters: padding comes first, so the clip and gradient apply to the inset
    // area only. Putting background before padding would paint the gradient into the outer margin,
    // and putting it before clip would leave square corners.
    Box(
        modifier =
            Modifier
                .padding(horizontal = swimgroupPadding)
                .clip(RoundedCornerShape(LocalDimens.current.container.radius.xl))
                .background(backgroundGradient),
    ) {
        // Vertical padding only. The horizontal inset is applied per block so that lane content
        // can run to the card's clipped edges.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = outerSpace,
                    ),
        ) {
            // Only the STAR and LOCATION variations get a header row. With NONE, neither the icon
            // nor the button nor the spacer after them is composed.
            if (variation != ExploreFeedSwimGroupLayoutVariation.NONE) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = outerSpace),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Badge on the left. SpaceBetween pushes the optional button to the far right.
                    PetrolBlueIcon(variation = variation)

                    // The header button appears for LOCATION only, and only when the group has a
                    // valid target. STAR lanes carry their own per-lane buttons instead, so STAR
                    // shows the badge alone here.
                    if (variation != ExploreFeedSwimGroupLayoutVariation.STAR &&
                        hasValidSwimGroupTarget
                    ) {
                        // An empty lane list draws no button. Otherwise the button always reports
                        // the first lane as the one to open.
                        swimlanes.firstOrNull()?.let { firstSwimlane ->
                            val seeAllContentDescription =
                                rememberLocalizedTextRes(TextRes.ExploreFeed.SEE_ALL_BUTTON, titleText)
                            // The click is wired twice: once as the button's own onClick, and once
                            // as a semantics action. Merged semantics make a screen reader
                            // announce a single button, labelled with the localized see-all text
                            // built from the group title.
                            EDSAppMonoIconButton(
                                hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                icon = painterResource(R.drawable.ic_chevron_forward),
                                onClick = { onSeeMoreButtonClicked(firstSwimlane) },
                                modifier =
                                    Modifier.semantics(true) {
                                        // The label is remembered per title, so it changes
                                        // whenever the title text changes.
                                        contentDescription = seeAllContentDescription
                                        role = Role.Button
                                        // Returning true tells the accessibility framework the
                                        // action was handled.
                                        onClick {
                                            onSeeMoreButtonClicked(firstSwimlane)
                                            true
                                        }
                                    },
                                size = baseButtonSize,
                            )
                        }
                    }
                }

                // Gap between the header row and the title. It exists only when the header exists.
                VerticalSpacer(LocalDimens.current.container.gap.md)
            }

            Column(
                modifier =
                    Modifier.padding(horizontal = outerSpace),
            ) {
                // Locale-invariant uppercase, recomputed only when the title changes. The raw
                // titleText is still what the header button's label uses.
                val titleContent = remember(titleText) { titleText.uppercase() }
                // Large display style, capped at three lines.
                EDSAppText(
                    text = titleContent,
                    style = LocalTextStyles.current.display.default.large,
                    color =
                        LocalColors.current.content.primary,
                    maxLines = TEXT_MULTILINE_MAX,
                )
                // Only a truly empty subtitle is skipped. A subtitle made of spaces still takes a
                // text slot and its top gap.
                if (subtitleText.isNotEmpty()) {
                    EDSAppText(
                        text = subtitleText,
                        style = LocalTextStyles.current.subtitle.default.medium,
                        modifier = Modifier.padding(top = LocalDimens.current.container.gap.xxs),
                        maxLines = TEXT_DUALLINE_MAX,
                        color =
                            LocalColors.current.content.secondary,
                    )
                }
            }

            // Exhaustive over the three variations. Only LOCATION receives no see-more callback,
            // since its lanes show no headline buttons.
            when (variation) {
                // Per-lane headlines with their own see-all buttons under each lane.
                ExploreFeedSwimGroupLayoutVariation.STAR -> {
                    PetrolBlueStar(
                        swimlanes = swimlanes,
                        onItemClick = onItemClick,
                        onLikeClick = onLikeClick,
                        isItemLiked = isItemLiked,
                        onSwipeRightEnd = onSwipeRightEnd,
                        onSwipeLeftEnd = onSwipeLeftEnd,
                        onItemAppear = onItemAppear,
                        swimGroupType = targetType,
                        imageReloadKey = imageReloadKey,
                        onSeeMoreButtonClicked = onSeeMoreButtonClicked,
                    )
                }

                // Lanes stacked directly after one shared top gap, with no headlines.
                ExploreFeedSwimGroupLayoutVariation.LOCATION -> {
                    PetrolBlueLocation(
                        swimlanes = swimlanes,
                        onItemClick = onItemClick,
                        onLikeClick = onLikeClick,
                        isItemLiked = isItemLiked,
                        onSwipeRightEnd = onSwipeRightEnd,
                        onSwipeLeftEnd = onSwipeLeftEnd,
                        onItemAppear = onItemAppear,
                        swimGroupType = targetType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                // Per-lane headlines that are shown only when non-blank, and banners inset to the
                // card padding.
                ExploreFeedSwimGroupLayoutVariation.NONE -> {
                    PetrolBlueNone(
                        swimlanes = swimlanes,
                        onItemClick = onItemClick,
                        onLikeClick = onLikeClick,
                        isItemLiked = isItemLiked,
                        onSwipeRightEnd = onSwipeRightEnd,
                        onSwipeLeftEnd = onSwipeLeftEnd,
                        onItemAppear = onItemAppear,
                        swimGroupType = targetType,
                        imageReloadKey = imageReloadKey,
                        onSeeMoreButtonClicked = onSeeMoreButtonClicked,
                    )
                }
            }
        }
    }
}


// Lays out the given swim lanes one after another, below a top spacer.
@Composable
private fun PetrolBlueLocation(
    swimlanes: ImmutableList<SwimLaneState>,
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onLikeClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    isItemLiked: (ExploreFeedExperienceItemUiModel) -> Boolean = { false },
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int,
) {
    // One gap before all the lanes. The star and none layouts instead put a gap before each lane.
    VerticalSpacer(LocalDimens.current.container.gap.xxl)
    // The key joins the lane id with its position, so two lanes sharing an id still get distinct
    // slots. Reordering lanes changes their keys and restarts their remembered state.
    swimlanes.forEachIndexed { index, state ->
        key(state.id + "_" + index) {
            // No horizontalPadding is passed, so a banner lane here uses the 0.dp default and
            // spans the full card width.
            PetrolBlueLane(
                state = state,
                onItemClick = onItemClick,
                onLikeClick = onLikeClick,
                isItemLiked = isItemLiked,
                onSwipeRightEnd = onSwipeRightEnd,
                onSwipeLeftEnd = onSwipeLeftEnd,
                onItemAppear = onItemAppear,
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }
    }
}


// Size of the see-more icon button


/**
 * Generic PetrolBlue swim group that stacks one or more PetrolBlueLane instances.
 * Each lane uses its own state but reuses the shared layout implementation.
 */
@Composable
private fun PetrolBlueStar(
    swimlanes: ImmutableList<SwimLaneState>,
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onLikeClick: (ExploreFeedExperienceItemUiModel) -> Unit = { _ -> },
    isItemLiked: (ExploreFeedExperienceItemUiModel) -> Boolean = { _ -> false },
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int,
    onSeeMoreButtonClicked: (SwimLaneState) -> Unit,
) {
    // Lanes are stacked top to bottom and aligned to the start edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each lane gets, in this order: a large gap, a headline row, a medium gap, and the lane
        // content.
        swimlanes.forEachIndexed { index, state ->
            // Use lane ID + index for key to ensure uniqueness across different lane types
            key("${state.id}_$index") {
                // Large gap above every lane, including the first, so it also separates the first
                // lane from the title block.
                VerticalSpacer(LocalDimens.current.container.gap.xxl)
                // This row is composed even when there is no headline. In that case it is empty,
                // and the medium gap below still follows.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = LocalDimens.current.container.padding.lg,
                            vertical = 0.dp
                        ),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = LocalDimens.current.container.gap.xxs,
                        alignment = Alignment.Start,
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    // A null or blank headline produces neither text nor a button, so a lane
                    // without a headline cannot show a see-all button.
                    state.headline?.let { headline ->
                        if (headline.isNotBlank()) {
                            // Weight 1 makes the text take the leftover width, which keeps the
                            // button at the end of the row. The small top padding lowers the
                            // single line against the top-aligned button.
                            EDSAppText(
                                style = LocalTextStyles.current.title.emphasize.xxxSmall,
                                text = headline,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(top = LocalDimens.current.container.gap.xxs),
                                maxLines = 1,
                                color = LocalColors.current.content.primary,
                            )
                            // The button depends on this lane's own target, independent of the
                            // group-level flag.
                            if (state.swimLane.hasValidTarget) {
                                // The spoken label is built from this lane's headline rather than
                                // from the group title.
                                val seeMoreText = rememberLocalizedTextRes(
                                    textRes = TextRes.ExploreFeed.SEE_ALL_BUTTON,
                                    state.headline
                                )

                                // Semantics for accessibility: announce as a clickable button
                                val seeMoreButtonModifier = Modifier.semantics(mergeDescendants = true) {
                                    contentDescription = seeMoreText
                                    role = Role.Button
                                    onClick {
                                        onSeeMoreButtonClicked(state)
                                        true
                                    }
                                }
                                // As in the header, the click is delivered through both the button
                                // and the merged semantics action, so touch and accessibility
                                // users reach the same lane.
                                EDSAppMonoIconButton(
                                    hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                    icon = painterResource(R.drawable.ic_chevron_forward),
                                    onClick = { onSeeMoreButtonClicked(state) },
                                    modifier = seeMoreButtonModifier,
                                    size = baseButtonSize
                                )
                            }
                        }
                    }
                }
                // Added whether or not the headline row has content.
                VerticalSpacer(LocalDimens.current.container.gap.md)
                // The lane is drawn with the default zero horizontal padding.
                PetrolBlueLane(
                    state = state,
                    onItemClick = onItemClick,
                    onLikeClick = onLikeClick,
                    isItemLiked = isItemLiked,
                    onSwipeRightEnd = onSwipeRightEnd,
                    onSwipeLeftEnd = onSwipeLeftEnd,
                    onItemAppear = onItemAppear,
                    swimGroupType = swimGroupType,
                    imageReloadKey = imageReloadKey,
                )
            }

        }
    }
}

/**
 * Preview for PetrolBlue swim groups: a single star group.
 */
@Preview
@Composable
fun PetrolBlueSwimGroupPreview() {
    // The preview wraps the group in the app theme so the theme-token locals it reads resolve.
    EDSAppTheme {
        PetrolBluePreview(
            ExploreFeedSwimGroupLayoutVariation.STAR,
            ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueStar(),
        )
    }
}

/**
 * The group as the feed draws it, with the preview lanes and every callback a no-op.
 */
@Composable
private fun PetrolBluePreview(
    variation: ExploreFeedSwimGroupLayoutVariation,
    swimlanes: ImmutableList<SwimLaneState>,
) {
    // Fixed title and subtitle, and a valid group target so the header button can show. The like
    // callbacks fall back to their defaults, so every preview item draws as not liked.
    SwimGroupPetrolBlue(
        titleText = "Around you",
        subtitleText = "Lorem ipsum dolor sit amet",
        variation = variation,
        swimlanes = swimlanes,
        hasValidSwimGroupTarget = true,
        onSeeMoreButtonClicked = {},
        onItemClick = { _, _, _ -> },
        onItemAppear = { _, _, _ -> },
        onSwipeRightEnd = {},
        onSwipeLeftEnd = {},
    )
}

// Draws the swim lanes one below the other, each with an optional headline row and a see-more button.
@Composable
private fun PetrolBlueNone(
    swimlanes: ImmutableList<SwimLaneState>,
    onItemClick: (position: Int, swimLaneState: SwimLaneState, content: ExploreFeedExperienceItemUiModel) -> Unit,
    onLikeClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    isItemLiked: ((ExploreFeedExperienceItemUiModel) -> Boolean) = { false },
    onSwipeRightEnd: (swimLaneState: SwimLaneState) -> Unit,
    onSwipeLeftEnd: (swimLaneState: SwimLaneState) -> Unit,
    onItemAppear: (position: Int, swimLaneState: SwimLaneState, content: ExploreFeedExperienceItemUiModel) -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int,
    onSeeMoreButtonClicked: (swimLaneState: SwimLaneState) -> Unit
) {
    // Lanes are stacked top to bottom and aligned to the start edge.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Same position-suffixed key as in the other layouts, for the same reason.
        swimlanes.forEachIndexed { index, swimLaneState ->
            key(swimLaneState.id + "_" + index) {
                // Large gap above each lane, whether or not it has a headline.
                VerticalSpacer(LocalDimens.current.container.gap.xxl)
                // A null or blank headline skips both the row and the medium gap below it, so the
                // lane follows the large gap directly.
                if (!swimLaneState.headline.isNullOrBlank()) {

                    // SpaceBetween together with the weighted text keeps the button at the end
                    // edge.
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = LocalDimens.current.container.padding.lg
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Single line that takes the width the button leaves free.
                        EDSAppText(
                            style = LocalTextStyles.current.title.emphasize.xxxSmall,
                            text = swimLaneState.headline,
                            maxLines = 1,
                            color = LocalColors.current.content.primary,
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = LocalDimens.current.container.gap.xxs)
                        )
                        // The button is keyed off this lane's own target only. The group-level
                        // flag is not consulted in this layout.
                        if (swimLaneState.swimLane.hasValidTarget) {
                            // The spoken label is built from this lane's headline.
                            val seeAllLabel = rememberLocalizedTextRes(
                                TextRes.ExploreFeed.SEE_ALL_BUTTON,
                                swimLaneState.headline
                            )
                            // The click is reachable both by touch and through the merged
                            // accessibility action, and both report this lane.
                            EDSAppMonoIconButton(
                                modifier = Modifier.semantics(mergeDescendants = true) {
                                    contentDescription = seeAllLabel
                                    role = Role.Button
                                    onClick {
                                        onSeeMoreButtonClicked(swimLaneState)
                                        true
                                    }
                                },
                                size = baseButtonSize,
                                hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                icon = painterResource(id = R.drawable.ic_chevron_forward),
                                onClick = {
                                    onSeeMoreButtonClicked(swimLaneState)
                                }
                            )
                        }
                    }
                    // Medium gap after the headline row. It is inside the check, so lanes without
                    // a headline have no extra gap.
                    VerticalSpacer(LocalDimens.current.container.gap.md)
                }
                // The one call site that passes a horizontal padding. A banner lane is therefore
                // inset by the same large padding as the headline row above it.
                PetrolBlueLane(
                    swimLaneState,
                    onItemClick,
                    onLikeClick,
                    isItemLiked,
                    onSwipeRightEnd,
                    onSwipeLeftEnd,
                    onItemAppear,
                    swimGroupType,
                    imageReloadKey,
                    LocalDimens.current.container.padding.lg
                )
            }
        }
    }
}


/**
 * Draws one swim lane: chooses the grid or tile composable that matches the lane's
 * layout type and wires the item, like and swipe callbacks into it.
 */
@Composable
private fun PetrolBlueLane(
    state: SwimLaneState,
    onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    onLikeClick: (ExploreFeedExperienceItemUiModel) -> Unit = {},
    isItemLiked: (ExploreFeedExperienceItemUiModel) -> Boolean = { false },
    onSwipeRightEnd: (SwimLaneState) -> Unit,
    onSwipeLeftEnd: (SwimLaneState) -> Unit,
    onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    swimGroupType: ExploreFeedSwimGroupLayoutType,
    imageReloadKey: Int,
    horizontalPadding: Dp = 0.dp,
) {
    // Dispatches on the lane's content layout type. Any type not listed falls into the empty else
    // branch and draws nothing, so the lane takes no space.
    when (state.layoutType) {
        // In every grid branch, the child reports items as index and item, and the wrapper adds
        // this lane's state. The swipe-end callbacks likewise get this lane. For example, tapping
        // the third item calls onItemClick(2, state, item), assuming the child passes a zero-based
        // index.
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S -> {
            Portrait2RowsSwiperSGrid(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // Non-like types pass no like arguments, so the child uses its own defaults for them.
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M -> {
            Portrait1RowSwiperMRow(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // Same wiring as the other non-like branches, with the single-row small variant.
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S -> {
            Portrait1RowSwiperSRow(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // Same wiring, with the two-row landscape grid.
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS -> {
            Landscape2RowsSwiperXSGrid(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // Same wiring, with the three-row landscape grid.
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_SWIPER_XS -> {
            Landscape3RowsSwiperXSGrid(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // Uses the same grid as the plain two-row portrait type, but turns likes on and passes the
        // like callbacks through unchanged, without the lane state.
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_LIKE_SWIPER_S -> {
            Portrait2RowsSwiperSGrid(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                hasLike = true,
                isItemLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // The like variant of the single-row small layout, wired the same way as the other like
        // branches.
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_S -> {
            Portrait1RowSwiperSRow(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                hasLike = true,
                isItemLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // The like variant of the single-row medium layout.
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_M -> {
            Portrait1RowSwiperMRow(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                hasLike = true,
                isItemLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // The like variant of the two-row landscape grid.
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS -> {
            Landscape2RowsSwiperXSGrid(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                hasLike = true,
                isItemLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // The like variant of the three-row landscape grid. The argument order differs from the
        // other branches, but the values passed are the same.
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_LIKE_SWIPER_XS -> {
            Landscape3RowsSwiperXSGrid(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                hasLike = true,
                isItemLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // Tiles receive only the items and the click and appear callbacks, so no swipe-end, group
        // type or image reload key reaches them.
        ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES -> {
            QuickAccessTiles(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
            )
        }

        // A banner lane ignores its feed items and is driven entirely by the placement id in the
        // lane's contents.
        ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER -> {
            // A missing placement id draws nothing for this lane.
            state.swimLane.contents.placementId?.let { id ->
                key(id) {
                    // Keyed on the placement id, so a new id composes a fresh banner instead of
                    // reusing the old one's state. The horizontal padding comes from the caller,
                    // with 0.dp as the default.
                    BrazeBanner(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = horizontalPadding),
                        placementId = id,
                    )
                }
            }
        }

        else -> {}
    }
}


// Round icon badge: a distance pin for location groups, a star otherwise.
@Composable
private fun PetrolBlueIcon(
    variation: ExploreFeedSwimGroupLayoutVariation,
    iconBackgroundSize: Dp = 48.dp,
    iconSize: Dp = 20.dp,
) {
    // The full-radius clip on a square box turns the badge into a circle, 48 dp across by default,
    // with the icon centred in it.
    Box(
        modifier = Modifier
            .size(iconBackgroundSize)
            .clip(RoundedCornerShape(LocalDimens.current.container.radius.full))
            .background(LocalColors.current.container.background.secondary),
        contentAlignment = Alignment.Center,
    ) {
        // Only LOCATION gets the distance pin. Any other value gets the star, although in practice
        // only STAR reaches here because NONE has no header. The null description marks the icon
        // as decorative, so accessibility services skip it.
        Icon(
            painter = painterResource(
                id = if (variation == ExploreFeedSwimGroupLayoutVariation.LOCATION) R.drawable.ic_distance else R.drawable.ic_star,
            ),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = LocalColors.current.content.primary,
        )
    }
}

// Previews
@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Location_DravirixEncore() {
    // Location variation, with its preview lanes, under the first forced color scheme.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        PetrolBluePreview(
            ExploreFeedSwimGroupLayoutVariation.LOCATION,
            ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueLocation(),
        )
    }
}

@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Location_FnacEncore() {
    // Location variation under the second forced color scheme, for comparing the gradient and
    // content colors.
    EDSAppTheme(forceColorScheme = fnacEncore) {
        PetrolBluePreview(
            ExploreFeedSwimGroupLayoutVariation.LOCATION,
            ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueLocation(),
        )
    }
}

@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Star_DravirixEncore() {
    // Star variation under the first forced color scheme. This exercises the per-lane headline
    // buttons.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        PetrolBluePreview(
            ExploreFeedSwimGroupLayoutVariation.STAR,
            ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueStar(),
        )
    }
}

@ScreenshotTest
@Composable
fun PetrolBlue_Preview_Star_FnacEncore() {
    // Star variation under the second forced color scheme.
    EDSAppTheme(forceColorScheme = fnacEncore) {
        PetrolBluePreview(
            ExploreFeedSwimGroupLayoutVariation.STAR,
            ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueStar(),
        )
    }
}

@Composable
fun PetrolBlue_Preview_QuickAccessTiles_DravirixEncore() {
    // NONE variation with the provider's NONE lanes under the first forced color scheme. No header
    // row is drawn.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        PetrolBluePreview(
            ExploreFeedSwimGroupLayoutVariation.NONE,
            ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueNone(),
        )
    }
}

@Composable
fun PetrolBlue_Preview_QuickAccessTiles_FnacEncore() {
    // NONE variation under the second forced color scheme.
    EDSAppTheme(forceColorScheme = fnacEncore) {
        PetrolBluePreview(
            ExploreFeedSwimGroupLayoutVariation.NONE,
            ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueNone(),
        )
    }
}

@Composable
fun PetrolBlue_Preview_Location_ScreenSizes() {
    // Location variation under the first forced color scheme, with the same content as the first
    // location preview.
    EDSAppTheme(forceColorScheme = dravirixEncore) {
        PetrolBluePreview(
            ExploreFeedSwimGroupLayoutVariation.LOCATION,
            ExploreFeedPreviewDataProvider.provideDummySwimLanePetrolBlueLocation(),
        )
    }
}
