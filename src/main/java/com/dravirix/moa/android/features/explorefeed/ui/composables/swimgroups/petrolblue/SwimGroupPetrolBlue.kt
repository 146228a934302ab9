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

/**
 * This is the zero coordinate for the gradient offsets.
 */
private const val ZERO = 0f
private val baseButtonSize = 36.dp

// Maximum line counts for the swim group texts
private const val TEXT_SINGLELINE_MAX = 1
private const val TEXT_DUALLINE_MAX = 2
private const val TEXT_MULTILINE_MAX = 3

// Total item count from which the swim group pins itself in the parent pinnable container.
private const val PIN_CONTAINER_THRESHOLD = 48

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
    // This is recomputed only when the swimlanes instance changes. For example, lanes of 20, 20
    // and 10 items give 50, which reaches the threshold of 48 and pins the group.
    val totalItems = remember(swimlanes) { swimlanes.sumOf { it.feedItems.size } }
    val shouldPin = totalItems >= PIN_CONTAINER_THRESHOLD
    // The effect restarts when the container or shouldPin changes. The old handle is then released
    // before a new pin is taken, so a group that drops below the threshold unpins itself.
    DisposableEffect(parentPinnableContainer, shouldPin) {
        // The handle is null when the group is below the threshold or no pinnable container is
        // provided. In that case onDispose has nothing to release.
        val handle = if (shouldPin) parentPinnableContainer?.pin() else null
        onDispose { handle?.release() }
    }

    val deviceType = rememberDeviceType()

    val backgroundGradientColorEnd = LocalColors.current.cluster.gradient.cosmosEnd
    val backgroundGradientColorStart = LocalColors.current.cluster.gradient.cosmosStart
    val targetType = ExploreFeedSwimGroupLayoutType.PETROLBLUE
    val outerSpace = LocalDimens.current.container.padding.lg

    val backgroundGradient =
        remember(backgroundGradientColorEnd, backgroundGradientColorStart) {
            // Infinite coordinates resolve to the drawn width and height. The end colour therefore
            // sits at the top-right corner and the start colour at the bottom-left, running
            // diagonally whatever the size.
            Brush.linearGradient(
                colors = listOf(backgroundGradientColorEnd, backgroundGradientColorStart),
                start = Offset(Float.POSITIVE_INFINITY, ZERO),
                end = Offset(ZERO, Float.POSITIVE_INFINITY),
            )
        }

    // Padding comes before clip and background, so the rounded gradient is inset by this amount
    // and does not fill it.
    val swimgroupPadding = deviceType.swimgroupPadding()
    Box(
        modifier =
            Modifier
                .padding(horizontal = swimgroupPadding)
                .clip(RoundedCornerShape(LocalDimens.current.container.radius.xl))
                .background(backgroundGradient),
    ) {
        // Only vertical padding is set here. Each child adds outerSpace horizontally itself, so
        // the header row and the title block line up.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = outerSpace,
                    ),
        ) {
            // The header row and its trailing spacer appear only for STAR and LOCATION. NONE goes
            // straight to the title.
            if (variation != ExploreFeedSwimGroupLayoutVariation.NONE) {
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = outerSpace),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    PetrolBlueIcon(variation = variation)

                    // STAR never shows this header button. It receives onSeeMoreButtonClicked
                    // through PetrolBlueStar instead.
                    if (variation != ExploreFeedSwimGroupLayoutVariation.STAR &&
                        hasValidSwimGroupTarget
                    ) {
                        // With no swimlanes there is no button. Otherwise the button always opens
                        // the first lane.
                        swimlanes.firstOrNull()?.let { firstSwimlane ->
                            val seeAllContentDescription =
                                TextRes.ExploreFeed.SEE_ALL_BUTTON.rememberLocalizedTextRes(titleText)
                            EDSAppMonoIconButton(
                                hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                painter = painterResource(R.drawable.ic_chevron_forward),
                                onClick = { onSeeMoreButtonClicked(firstSwimlane) },
                                modifier =
                                    Modifier.semantics(true) {
                                        contentDescription = seeAllContentDescription
                                        role = Role.Button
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

                VerticalSpacer(LocalDimens.current.container.gap.md)
            }

            Column(
                modifier =
                    Modifier.padding(horizontal = outerSpace),
            ) {
                // The title is uppercased once per title change rather than on every
                // recomposition.
                val titleContent = remember(titleText) { titleText.uppercase() }
                EDSAppText(
                    text = titleContent,
                    style = LocalTextStyles.current.display.default.large,
                    color =
                        LocalColors.current.content.primary,
                    maxLines = TEXT_MULTILINE_MAX,
                )
                // An empty subtitle drops the text and its top gap, so the title sits directly
                // above the lane content.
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

            when (variation) {
                ExploreFeedSwimGroupLayoutVariation.STAR -> {
                    PetrolBlueStar(
                        swimlanes = swimlanes,
                        onItemClick = onItemClick,
                        onLikeClick = onLikeClick,
                        isItemLiked = isItemLiked,
                        onSwipeRightEnd = onSwipeRightEnd,
                        onSwipeLeftEnd = onSwipeLeftEnd,
                        onItemAppear = onItemAppear,
                        swimgroupLayoutType = targetType,
                        imageReloadKey = imageReloadKey,
                        onSeeMoreButtonClicked = onSeeMoreButtonClicked,
                    )
                }

                // LOCATION gets no see-more callback. For this variation the header button is the
                // only way to open the full lane.
                ExploreFeedSwimGroupLayoutVariation.LOCATION -> {
                    PetrolBlueLocation(
                        swimlanes = swimlanes,
                        onItemClick = onItemClick,
                        onLikeClick = onLikeClick,
                        isItemLiked = isItemLiked,
                        onSwipeRightEnd = onSwipeRightEnd,
                        onSwipeLeftEnd = onSwipeLeftEnd,
                        onItemAppear = onItemAppear,
                        swimgroupLayoutType = targetType,
                        imageReloadKey = imageReloadKey,
                    )
                }

                ExploreFeedSwimGroupLayoutVariation.NONE -> {
                    PetrolBlueNone(
                        swimlanes = swimlanes,
                        onItemClick = onItemClick,
                        onLikeClick = onLikeClick,
                        isItemLiked = isItemLiked,
                        onSwipeRightEnd = onSwipeRightEnd,
                        onSwipeLeftEnd = onSwipeLeftEnd,
                        onItemAppear = onItemAppear,
                        swimgroupLayoutType = targetType,
                        imageReloadKey = imageReloadKey,
                        onSeeMoreButtonClicked = onSeeMoreButtonClicked,
                    )
                }
            }
        }
    }
}
