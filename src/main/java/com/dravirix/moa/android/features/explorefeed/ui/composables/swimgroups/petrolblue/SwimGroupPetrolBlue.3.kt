package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.connect.l10n.TextRes
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButton
import com.dravirix.moa.android.core.ui.composables.button.mono.icon.EDSAppMonoIconButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.android.features.explorefeed.R
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

import kotlinx.collections.immutable.ImmutableList

// Size of the see-more icon button
private val baseButtonSize: Dp = 36.dp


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
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The index in the key makes duplicate lane ids distinct, but inserting or removing a lane
        // shifts the keys of every lane after it, so their remembered state is rebuilt.
        swimlanes.forEachIndexed { index, state ->
            // Use lane ID + index for key to ensure uniqueness across different lane types
            key("${state.id}_$index") {
                // The top gap is emitted before every lane, including the first.
                VerticalSpacer(localDimens.current.container.gap.xxl)
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = localDimens.current.container.padding.lg,
                            vertical = 0.dp
                        ),
                    horizontalArrangement = Arrangement.spacedBy(
                        space = localDimens.current.container.gap.xxs,
                        alignment = Alignment.Start,
                    ),
                    verticalAlignment = Alignment.Top
                ) {
                    // A null or blank headline leaves the row with no children, so it takes no
                    // height, but both spacers around it are still emitted.
                    state.headline?.let { headline ->
                        if (headline.isNotBlank()) {
                            EDSAppText(
                                style = localTextStyles.current.title.emphasize.xxxSmall,
                                text = headline,
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(top = localDimens.current.container.gap.xxs),
                                maxLines = 1,
                                color = localColors.current.content.primary,
                            )
                            // The see-more button sits inside the headline branch, so a lane with
                            // a valid target but no usable headline shows no button.
                            if (state.swimLane.hasValidTarget) {
                                // The headline is passed as the format argument of the localized
                                // "see all" text, so the spoken label names the lane.
                                val seeMoreText = rememberLocalizedTextRes(
                                    textRes = TextRes.ExploreFeed.SEE_ALL_BUTTON,
                                    state.headline
                                )

                                // Semantics for accessibility: announce as a clickable button
                                val seeMoreButtonModifier = Modifier.semantics(mergeDescendants = true) {
                                    // Merging descendants with this description gives the button
                                    // one spoken label instead of reading only its icon.
                                    contentDescription = seeMoreText
                                    role = Role.Button
                                    // This accessibility action and the button's own onClick both
                                    // call the same callback, so activation by touch or by
                                    // assistive services behaves the same.
                                    onClick {
                                        onSeeMoreButtonClicked(state)
                                        // Returning true reports the action as handled.
                                        true
                                    }
                                }
                                EDSAppMonoIconButton(
                                    hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                    icon = painterResource(R.drawable.ic_chevron_forward),
                                    onClick = { onSeeMoreButtonClicked(state) },
                                    modifier = seeMoreButtonModifier,
                                    baseButtonSize = baseButtonSize
                                )
                            }
                        }
                    }
                }
                VerticalSpacer(localDimens.current.container.gap.md)
                // The lane receives every item and swipe callback but not the see-more one, which
                // is handled only in the header row above.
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
 * Preview for PetrolBlue swim groups.
 * Shows a section header and a single generic PetrolBlueStar group.
 */
@ThemePreviewAll
@Composable
fun PetrolBlueSwimGroupPreview() {
    PreviewTheme {
        PreviewElevatedSurface(
            modifier = Modifier.padding(
                top = localDimens.current.viewport.margin.top,
                start = localDimens.current.viewport.margin.horizontal,
                end = localDimens.current.viewport.margin.horizontal,
                bottom = localDimens.current.viewport.margin.bottom
            )
        ) {
            PreviewColumn {
                PreviewSectionHeader(title = "Petrol Blue")
                VerticalSpacer(space = localDimens.current.space.xl)
                // The preview wires every callback to a no-op, so taps and swipes do nothing here.
                PetrolBlueStar(
                    swimlanes = previewPetrolBlueStartsSwimLane2,
                    onItemClick = { _, _, _ -> },
                    onLikeClick = { _ -> },
                    isItemLiked = { _ -> false },
                    onSeeMoreButtonClicked = {},
                    onSwipeRightEnd = {},
                    onSwipeLeftEnd = {},
                    onItemAppear = { _, _, _ -> },
                    swimGroupType = ExploreFeedSwimGroupLayoutType.SelectedForYou,
                    imageReloadKey = 0
                )
            }
        }
    }

}
