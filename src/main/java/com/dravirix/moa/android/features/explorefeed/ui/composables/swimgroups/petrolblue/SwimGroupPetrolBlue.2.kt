package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import kotlinx.collections.immutable.ImmutableList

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
    // Drawn once above the first lane, not between lanes, and still shown when the list is empty.
    VerticalSpacer(localDimens.current.container.gap.xxl)
    swimlanes.forEachIndexed { index, state ->
        key(state.id + "_" + index) {
            // Every lane gets the same callbacks and reload key; callers tell lanes apart by the
            // state passed back.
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
