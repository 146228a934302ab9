/*
 * Holds preview lambdas that draw Landscape2RowsSwiperXSGrid with dummy event lists from
 * ExploreFeedPreviewDataProvider and callbacks that do nothing, so taps and swipes change nothing.
 * lightGridOnPageBackground reads the theme colors and places lightGrid inside a Surface with the
 * page's primary background color. The other lambdas call the grid directly and differ only in the
 * dummy list and the background layout type they pass.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.grids

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.android.core.ui.theme.tokens.color.EDSAppColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.features.explorefeed.ui.preview.ExploreFeedPreviewDataProvider
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroupLayoutType

/**
 * Preview content for [Landscape2RowsSwiperXSGrid] filled with dummy items.
 */
object `ComposableSingletons$Landscape2RowsSwiperXSGridKt` {
  /**
   * The background color comes from LocalColors.current, so it must be read inside composition.
   * The content lambda below is looked up only when this block runs, so it may be declared after
   * this property.
   */
  internal val lightGridOnPageBackground: @Composable () -> Unit = {
      val colors: EDSAppColorScheme = LocalColors.current
      Surface(
              color = colors.page.background.primary,
              content = lightGrid
        )
  }

  /**
   * Feeds the first dummy list with the LIGHT layout type for the background of unswiped items. It
   * is also the Surface content in lightGridOnPageBackground, so changes here show up in both
   * previews.
   */
  internal val lightGrid: @Composable () -> Unit = {
      Landscape2RowsSwiperXSGrid(eventUiModelList =  ExploreFeedPreviewDataProvider.provideDummyItemsForGrid(),
                       onItemDetailsClick = { _, _ ->

      },
          onItemOnSaleClick = { _, _ -> },
          onActionClick = {}, onItemGroupDetailsClick = { }, unSwipedItemsBackgroundLayoutType = ExploreFeedSwimGroupLayoutType.LIGHT)
  }

  /**
   * Uses the second dummy list with the PETROLBLUE layout type for the background of unswiped
   * items.
   */
  internal val petrolBlueGridWithItems2: @Composable () -> Unit = {
      Landscape2RowsSwiperXSGrid(
          eventUiModelList = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
          onItemDetailsClick = { _, _ ->
          },
          onItemOnSaleClick = { _, _ ->
          },
          onActionClick = {},
          onItemGroupDetailsClick = {
          }, unSwipedItemsBackgroundLayoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE)
  }

  /**
   * Passes exactly the same arguments as petrolBlueGridWithItems2, so the two previews draw the
   * same grid.
   */
  internal val secondPetrolBlueGridWithItems2: @Composable () -> Unit = {
      Landscape2RowsSwiperXSGrid(
          eventUiModelList = ExploreFeedPreviewDataProvider.provideDummyItemsForGrid2(),
          onItemDetailsClick = { _, _ ->
          },
          onItemOnSaleClick = { _, _ ->
          },
          onActionClick = {},
          onItemGroupDetailsClick = {
          }, unSwipedItemsBackgroundLayoutType = ExploreFeedSwimGroupLayoutType.PETROLBLUE)
  }
}
