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

private val baseButtonSize = 36.dp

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
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        swimlanes.forEachIndexed { index, swimLaneState ->
            key(swimLaneState.id + "_" + index) {
                VerticalSpacer(localDimens.current.container.gap.xxl)
                // The xxl gap above is always drawn. The headline row and the md gap after it are
                // both skipped when the headline is null or blank.
                if (!swimLaneState.headline.isNullOrBlank()) {

                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = localDimens.current.container.padding.lg
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the title the width left over after the button, and
                        // maxLines = 1 keeps the row one line high.
                        EDSAppText(
                            style = localTextStyles.current.title.emphasize.xxxSmall,
                            text = swimLaneState.headline,
                            maxLines = 1,
                            color = localColors.current.content.primary,
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = localDimens.current.container.gap.xxs)
                        )
                        // The see-more button lives inside the headline row, so a lane with a
                        // blank headline never shows it, even with a valid target.
                        if (swimLaneState.swimLane.hasValidTarget) {
                            // The headline is passed into the label so a screen reader names which
                            // lane the button opens.
                            val seeAllLabel = rememberLocalizedTextRes(
                                TextRes.ExploreFeed.SEE_ALL_BUTTON,
                                swimLaneState.headline
                            )
                            EDSAppMonoIconButton(
                                modifier = Modifier.semantics(mergeDescendants = true) {
                                    contentDescription = seeAllLabel
                                    role = Role.Button
                                    onClick {
                                        onSeeMoreButtonClicked(swimLaneState)
                                        true
                                    }
                                },
                                baseButtonSize = baseButtonSize,
                                hierarchy = EDSAppMonoIconButtonHierarchy.PRIMARY,
                                painter = painterResource(id = R.drawable.ic_chevron_forward),
                                onClick = {
                                    onSeeMoreButtonClicked(swimLaneState)
                                }
                            )
                        }
                    }
                    VerticalSpacer(localDimens.current.container.gap.md)
                }
                // Uses the same lg padding as the headline row so the lane content lines up with
                // its title.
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
                    localDimens.current.container.padding.lg
                )
            }
        }
    }
}
