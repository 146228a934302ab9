/*
 * Helpers for the explore feed screens. They map feed item UI models and their targets to
 * `NavigationEvent`s, falling back to the item id when an event or series target is null. They
 * pick content and swim group padding by device type and orientation, and gather placement ids
 * from the currently loaded paging snapshot. They size the poster-wall swiper from the screen
 * width when an experiment flag is on, and remember a Braze instance for the composition.
 */
package com.dravirix.moa.android.features.explorefeed.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.paging.compose.LazyPagingItems

import com.braze.Braze
import com.dravirix.moa.android.core.connect.navigation.NavigationEvent
import com.dravirix.moa.android.core.ui.composables.helpers.isLandscape
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.windowsize.DeviceType
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedArtistItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedCampaignItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedCityItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedEventSeriesItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedExperienceItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedMessageItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.models.ExploreFeedVenueItemUiModel
import com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed.SwimGroupState
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetDeepLink
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetExternal
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetNewsPage
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetPromo
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedCampaignTargetSeasonal
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventSeriesTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedEventTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedMOAEventPromoTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedMOAEventSeriesPromoOnlyTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedMOAEventSeriesPromoTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedMOAEventSeriesTarget
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExploreFeedMOAEventTarget
import com.dravirix.moa.shared.features.explorefeed.api.experiment.ExploreFeedExperimentService

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import org.koin.compose.currentKoinScope

/**
 * Swiper height used when scaling is off or the screen is wider than a phone.
 */
private val POSTER_WALL_SWIPER_FIXED_HEIGHT = 224.dp

/**
 * Wraps each element in `StableKeyItem` one to one, so the result keeps the input's order, length
 * and duplicates.
 */
internal fun <T> List<T>.withStableKeys(): List<StableKeyItem<T>> = map { StableKeyItem(it) }

/**
 * Artist and venue items navigate straight to their screens by item id. Campaign, event and series
 * items defer to their target mappers, and the latter two pass the item id in case the target is
 * null.
 */
internal fun ExploreFeedExperienceItemUiModel.toNavigationEvent(): NavigationEvent = when (this) {
    is ExploreFeedArtistItemUiModel -> NavigationEvent.GoToArtistScreen(artistId = id)
    is ExploreFeedCampaignItemUiModel -> target.toCampaignNavigationEvent()
    is ExploreFeedEventItemUiModel -> target.toEventNavigationEvent(fallbackId = id)
    is ExploreFeedEventSeriesItemUiModel -> target.toEventSeriesNavigationEvent(fallbackId = id)
    is ExploreFeedVenueItemUiModel -> NavigationEvent.GoToVenueScreen(venueGroupId = id)
    is ExploreFeedMessageItemUiModel -> NavigationEvent.GotoExternalChromeTabBrowser(url = "")
    is ExploreFeedCityItemUiModel -> NavigationEvent.GotoExternalChromeTabBrowser(url = "")
}

/**
 * The `when` has no `else`, so it is exhaustive over the target type, and adding a new campaign
 * target type fails to compile until a branch is added here. Promo targets pass their `context` as
 * the query, seasonal targets use `campaignSeason` as the campaign id, and news-page targets carry
 * no data.
 */
private fun ExploreFeedCampaignTarget.toCampaignNavigationEvent(): NavigationEvent =
    when (this) {
        is ExploreFeedCampaignTargetExternal -> NavigationEvent.GoToExternalWebBrowser(url = url)
        is ExploreFeedCampaignTargetDeepLink -> NavigationEvent.InternalLink(url = url)
        is ExploreFeedCampaignTargetPromo ->
            NavigationEvent.GoToPromoPageScreen(
                additionalQuery = context,
            )
        is ExploreFeedCampaignTargetSeasonal -> NavigationEvent.GoToCampaignScreen(campaignId = campaignSeason)
        is ExploreFeedCampaignTargetNewsPage -> NavigationEvent.GoToNewsListScreen
    }

/**
 * The receiver is nullable. A plain event target opens the event with no extra query, while a
 * promo target also forwards its `context`.
 */
private fun ExploreFeedEventTarget?.toEventNavigationEvent(fallbackId: String): NavigationEvent =
    when (this) {
        is ExploreFeedMOAEventTarget -> NavigationEvent.GoToEventScreen(
            eventId = uuid,
            additionalQuery = null,
        )
        is ExploreFeedMOAEventPromoTarget -> NavigationEvent.GoToEventScreen(
            eventId = uuid,
            additionalQuery = context,
        )
        // With no target, the event screen is opened for the item's own id with no query.
        null -> NavigationEvent.GoToEventScreen(
            eventId = fallbackId,
            additionalQuery = null,
        )
    }

/**
 * Only the promo-only target sets `promosOnly` to true, and it drops any query. The plain and
 * promo series targets both forward `context` with `promosOnly` false.
 */
private fun ExploreFeedEventSeriesTarget?.toEventSeriesNavigationEvent(
    fallbackId: String,
): NavigationEvent = when (this) {
    is ExploreFeedMOAEventSeriesTarget -> NavigationEvent.GoToEventSeriesScreen(
        eventSeriesId = uuid,
        promosOnly = false,
        additionalQuery = context,
    )
    is ExploreFeedMOAEventSeriesPromoOnlyTarget -> NavigationEvent.GoToEventSeriesScreen(
        eventSeriesId = uuid,
        promosOnly = true,
        additionalQuery = null,
    )
    is ExploreFeedMOAEventSeriesPromoTarget -> NavigationEvent.GoToEventSeriesScreen(
        eventSeriesId = uuid,
        promosOnly = false,
        additionalQuery = context,
    )
    // With no target, the series screen is opened for the item's own id, showing everything and
    // with no query.
    null -> NavigationEvent.GoToEventSeriesScreen(
        eventSeriesId = fallbackId,
        promosOnly = false,
        additionalQuery = null,
    )
}

/**
 * Padding around the grid content, sharing the tablet rule with `swimgroupPadding`.
 */
@Composable
internal fun gridContentPadding(deviceType: DeviceType): Dp = when (deviceType) {
    // Tablet and large tablet share the orientation-dependent page padding. Every other device
    // type gets the medium container padding.
    DeviceType.Tablet, DeviceType.LargeTablet -> tabletPadding()
    else -> LocalDimens.current.container.padding.md
}

/**
 * Same device split as `gridContentPadding`, but non-tablets get the smaller `page.padding.xxs`
 * instead of container padding.
 */
@Composable
internal fun swimgroupPadding(deviceType: DeviceType): Dp = when (deviceType) {
    DeviceType.Tablet, DeviceType.LargeTablet -> tabletPadding()
    else -> LocalDimens.current.page.padding.xxs
}

@Composable
private fun tabletPadding(): Dp = if (isLandscape()) {
    LocalDimens.current.page.padding.xxxxl
} else {
    LocalDimens.current.page.padding.xxl
}

@Composable
fun rememberPlacementIds(
    swimGroups: LazyPagingItems<SwimGroupState>,
): ImmutableList<String> {
    // `itemSnapshotList` holds only the pages loaded so far, so ids from unloaded groups are
    // absent until they load.
    val itemSnapshotList = swimGroups.itemSnapshotList
    // Keyed on the snapshot, so the flattening is redone only when the key changes.
    return remember(itemSnapshotList) {
        // Null entries stand for items not yet loaded and are skipped. Swim lanes without a
        // `placementId` are dropped too. The ids come out in group order, then lane order, and
        // duplicates are kept.
        itemSnapshotList.items
            .filterNotNull()
            .flatMap { swimGroup ->
                swimGroup.swimlanes.mapNotNull { swimlane ->
                    swimlane.swimLane.contents.placementId
                }
            }
            .toImmutableList()
    }
}

/**
 * Resolves the height of the poster-wall swiper.
 *
 * Returns [POSTER_WALL_SWIPER_FIXED_HEIGHT] in inspection mode or unless
 * [ExploreFeedExperimentService.isThirdCroppedCardEnabled] is on. Otherwise the height
 * scales with the screen width: up to the small-phone width it is [minHeight] scaled
 * by the width ratio, up to the phone width it interpolates linearly between
 * [minHeight] and [maxHeight], and beyond that it is the fixed height.
 */
@Composable
internal fun posterWallSwiperHeight(minHeight: Dp, maxHeight: Dp): Dp {
    // Previews return before any Koin lookup, so they always get the fixed height.
    if (LocalInspectionMode.current) return POSTER_WALL_SWIPER_FIXED_HEIGHT
    val koinScope = currentKoinScope()
    // The service is resolved once per Koin scope rather than on every recomposition.
    val experimentService = remember(koinScope) {
        koinScope.get<ExploreFeedExperimentService>()
    }
    // The flag is read on each composition, so with it off, the height stays fixed whatever the
    // screen width.
    if (!experimentService.isThirdCroppedCardEnabled()) {
        return POSTER_WALL_SWIPER_FIXED_HEIGHT
    }

    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val phoneStart = DeviceType.SmallPhone.maxWidth()
    val phoneEnd = DeviceType.Phone.maxWidth()
    return when {
        // Below the small-phone width the height scales down from `minHeight` in proportion: a
        // screen at half that width gets half of `minHeight`. At exactly that width it is
        // `minHeight`, which matches the start of the next branch.
        screenWidth <= phoneStart -> {
            val s = (screenWidth / phoneStart).coerceIn(0f, 1f)
            minHeight * s
        }

        screenWidth <= phoneEnd -> {
            // Reached only when `phoneStart < screenWidth <= phoneEnd`, so the denominator is
            // positive. For example, three quarters of the way between the two widths, with
            // `minHeight` 180dp and `maxHeight` 240dp, the result is 180 + 0.75 × 60 = 225dp. At
            // `phoneEnd` the height reaches `maxHeight`, and wider screens switch to the fixed
            // height.
            val fraction = ((screenWidth - phoneStart) / (phoneEnd - phoneStart)).coerceIn(0f, 1f)
            minHeight + fraction * (maxHeight - minHeight)
        }

        else -> POSTER_WALL_SWIPER_FIXED_HEIGHT
    }
}

/**
 * Composable-scoped Braze instance, remembered across recompositions.
 */
@Composable
internal fun rememberBraze(): Braze {
    val context = LocalContext.current
    // `remember` has no key, so the instance obtained with the first composition's context is kept
    // even if `LocalContext` later changes.
    return remember { Braze.getInstance(context) }
}
