/*
 * Renders one poster for a lazy-list slot. The slot index picks an entry, whose item is cast to
 * ExploreFeedExperienceItemUiModel and turned into swiper data. Nothing is drawn when that data is
 * null. A shared modifier reports the item when at least half of it is visible. It also merges
 * accessibility semantics: title plus position text, image role and a click action. Both the
 * semantic click and the image click call onItemClick with the same index, lane state and item.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.gradientdarkblue

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onFirstVisible
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.posterwall.PosterWallSwiperLandscapeImage
import com.dravirix.moa.android.features.explorefeed.ui.composables.swimlanes.posterwall.PosterWallSwiperPortraitImage
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimLaneState
import com.dravirix.moa.android.features.explorefeed.ui.toPosterWallSwiperData
import com.dravirix.moa.android.features.explorefeed.util.StableKeyItem

/**
 * Item-Inhalt der `itemsIndexed`-Lambda in PosterWallSwiper:
 * zeigt pro Eintrag ein Poster im Hoch- oder Querformat.
 */
class PosterWallItemsIndexedItemContent(
    private val items: List<StableKeyItem>,
    private val total: Int,
    private val onItemAppear: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    private val swimLaneState: SwimLaneState,
    private val onClickDescription: String,
    private val onItemClick: (Int, SwimLaneState, ExploreFeedExperienceItemUiModel) -> Unit,
    private val imageReloadKey: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) {
        val packed = items[i].item
        // The cast throws ClassCastException when the entry holds any other type.
        val experienceItem = packed as ExploreFeedExperienceItemUiModel
        val swiperData = experienceItem.toPosterWallSwiperData()
        if (swiperData != null) {
            // Position text is built from the slot index and the total count.
            val posHint = rememberPosterWallPositionText(i, total)
            val swipeModifier =
                Modifier.onFirstVisible(minFractionVisible = 0.5f) {
                    onItemAppear(i, swimLaneState, experienceItem)
                }.semantics(mergeDescendants = true) {
                    contentDescription =
                        buildString {
                            append(swiperData.title)
                            // The newline separates the title from the position text in the spoken
                            // description.
                            append("\n")
                            append(posHint)
                        }
                    role = Role.Image
                    onClick(label = onClickDescription) {
                        onItemClick(i, swimLaneState, experienceItem)
                        // Returning true marks the accessibility click as handled.
                        true
                    }
                }

            val portraitUrl: String? = swiperData.imagePortraitUrl
            val landscapeUrl: String? = swiperData.imageLandscapeUrl
            // Portrait is checked first, so an item with both URLs shows the portrait image; with
            // neither URL the slot stays empty.
            when {
                portraitUrl != null ->
                    PosterWallSwiperPortraitImage(
                        imageUrl = portraitUrl,
                        modifier = swipeModifier,
                        onClick = { onItemClick(i, swimLaneState, experienceItem) },
                        imageReloadKey = imageReloadKey,
                    )

                landscapeUrl != null ->
                    PosterWallSwiperLandscapeImage(
                        imageUrl = landscapeUrl,
                        modifier = swipeModifier,
                        onClick = { onItemClick(i, swimLaneState, experienceItem) },
                        imageReloadKey = imageReloadKey,
                    )

                else -> Unit
            }
        }
    }
}
