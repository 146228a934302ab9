/*
 * Holds fixed composable lambdas that each draw an EDSAppCardXS with one sample location, date and
 * empty click handler. Most use a long title, and they vary in whether isSelected and isEnabled
 * are passed.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.runtime.Composable

// Shared composable content used by the EDSAppCardXS previews.
public object `ComposableSingletons$EDSAppCardXSKt` {
  /**
   * Short title, selected, with isEnabled left at its default. Arguments are named, so listing
   * location before date does not change which parameter gets each value.
   */
  internal val selectedCard: @Composable () -> Unit =
      {
          EDSAppCardXS(
            title = "Lorem Ipsum",
            location = "Berlin",
            date = "15.12.2025",
            onClick = {
              },
            isSelected = true
          )
      }

  /**
   * Long title with both flags true.
   */
  internal val longTitleSelectedEnabledCard: @Composable () -> Unit =
      {
          EDSAppCardXS(
            title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
            location = "Berlin",
            date = "15.12.2025",
            onClick = {
              },
            isSelected = true,
            isEnabled = true
          )
      }

  /**
   * Long title with both flags left at their defaults.
   */
  internal val longTitleCard: @Composable () -> Unit =
      {
          EDSAppCardXS(
            title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
            location = "Berlin",
            date = "15.12.2025",
            onClick = {
              }
          )
      }

  /**
   * Same arguments as longTitleCard.
   */
  internal val secondLongTitleCard: @Composable () -> Unit =
      {
          EDSAppCardXS(
            title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
            location = "Berlin",
            date = "15.12.2025",
            onClick = {
              }
          )
      }

  /**
   * Also the same as longTitleCard, making three identical long-title copies.
   */
  internal val thirdLongTitleCard: @Composable () -> Unit =
      {
          EDSAppCardXS(
            title = "Lorem ipsum dolor sit amet, consectetur adipiscing elit",
            location = "Berlin",
            date = "15.12.2025",
            onClick = {
              }
          )
      }
}
