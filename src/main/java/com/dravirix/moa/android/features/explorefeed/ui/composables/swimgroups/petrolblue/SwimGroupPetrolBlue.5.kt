package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.features.explorefeed.ui.composables.braze.BrazeBanner
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape2RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Landscape3RowsSwiperXSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperMRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait1RowSwiperSRow
import com.dravirix.moa.android.features.explorefeed.ui.composables.grids.Portrait2RowsSwiperSGrid
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.tiles.QuickAccessTiles
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimLaneContentsLayoutType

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
    // Layout types not listed here fall to the empty else branch, so such a lane draws nothing and
    // never reports item appearances, clicks or swipes. Each grid reports only an index and an
    // item; the wrappers below add this lane's state so the caller knows which lane the event came
    // from.
    when (state.layoutType) {
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_SWIPER_S -> {
            Portrait2RowsSwiperSGrid(
                state = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_M -> {
            Portrait1RowSwiperMRow(
                state = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_SWIPER_S -> {
            Portrait1RowSwiperSRow(
                state = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_SWIPER_XS -> {
            Landscape2RowsSwiperXSGrid(
                state = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // This grid takes its list as items rather than state, unlike the other grids.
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

        // LIKE variants reuse the same grid as their plain counterparts but turn swiping on and
        // pass the like callbacks. Plain variants leave swipeEnabled, isLiked and onLikeClick at
        // the grid's own defaults, so the defaults of isItemLiked (always false) and onLikeClick
        // (no-op) only matter when a LIKE branch runs without them being supplied.
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_2_ROWS_LIKE_SWIPER_S -> {
            Portrait2RowsSwiperSGrid(
                state = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                swipeEnabled = true,
                isLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // This uses the S-sized single-row grid, matching PORTRAIT_1_ROW_SWIPER_S, with likes and
        // swiping added.
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_S -> {
            Portrait1RowSwiperSRow(
                state = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                swipeEnabled = true,
                isLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // This uses the M-sized single-row grid, matching PORTRAIT_1_ROW_SWIPER_M, with likes and
        // swiping added.
        ExploreFeedSwimLaneContentsLayoutType.PORTRAIT_1_ROW_LIKE_SWIPER_M -> {
            Portrait1RowSwiperMRow(
                state = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                swipeEnabled = true,
                isLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // This uses the same two-row landscape grid as LANDSCAPE_2_ROWS_SWIPER_XS, with likes and
        // swiping added.
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_2_ROWS_LIKE_SWIPER_XS -> {
            Landscape2RowsSwiperXSGrid(
                state = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
                swipeEnabled = true,
                isLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // This uses the same three-row landscape grid as LANDSCAPE_3_ROWS_SWIPER_XS, with likes
        // and swiping added; it also takes its list as items.
        ExploreFeedSwimLaneContentsLayoutType.LANDSCAPE_3_ROWS_LIKE_SWIPER_XS -> {
            Landscape3RowsSwiperXSGrid(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                swipeEnabled = true,
                isLiked = isItemLiked,
                onLikeClick = onLikeClick,
                onItemClick = { index, item -> onItemClick(index, state, item) },
                onSwipeRightEnd = { onSwipeRightEnd(state)},
                onSwipeLeftEnd = { onSwipeLeftEnd(state)},
                swimGroupType = swimGroupType,
                imageReloadKey = imageReloadKey,
            )
        }

        // Quick access tiles get no swipe callbacks, swimGroupType or imageReloadKey, so
        // onSwipeRightEnd and onSwipeLeftEnd never fire for this layout.
        ExploreFeedSwimLaneContentsLayoutType.QUICK_ACCESS_TILES -> {
            QuickAccessTiles(
                items = state.feedItems,
                onItemAppear = { index, item -> onItemAppear(index,state, item) },
                onItemClick = { index, item -> onItemClick(index, state, item) },
            )
        }

        ExploreFeedSwimLaneContentsLayoutType.BRAZE_CONTAINER -> {
            // A null placementId draws nothing for this lane. key(id) makes Compose treat a
            // changed placement id as a new subtree, so state remembered inside BrazeBanner is
            // dropped and rebuilt instead of being carried over from the previous placement.
            state.swimLane.contents.placementId?.let { id ->
                key(id) {
                    // This is the only branch that applies horizontalPadding; the grid and tile
                    // branches ignore it.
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
