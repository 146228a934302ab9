/*
 * Holds fixed composable lambdas that each draw an EDSAppCardS with sample text and an empty click
 * handler, varying which optional fields are set. Two of them wrap another lambda from this object
 * in a Surface colored from the current theme.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

// Shared composable content used by the EDSAppCardS previews.
public object `ComposableSingletons$EDSAppCardSKt` {
  /**
   * Passes title, date and location but no selection flags.
   */
  internal val defaultCard: @Composable () -> Unit =
      {
          EDSAppCardS(
            titleText = "Lorem ipsum dolor",
            dateText = "15.12.2025",
            locationText = "Berlin",
            onClick = {
              }
          )
      }

  /**
   * Same arguments as defaultCard.
   */
  internal val secondDefaultCard: @Composable () -> Unit =
      {
          EDSAppCardS(
            titleText = "Lorem ipsum dolor",
            dateText = "15.12.2025",
            locationText = "Berlin",
            onClick = {
              }
          )
      }

  /**
   * Passes only the title, leaving date, location and image unset.
   */
  internal val titleOnlyCard: @Composable () -> Unit =
      {
          EDSAppCardS(titleText = "Lorem ipsum dolor", onClick = {
              })
      }

  /**
   * selectedEnabledCard is read when this lambda runs, not when it is defined, so declaring it
   * further down still works; LocalColors.current resolves in whatever composition invokes the
   * lambda.
   */
  internal val selectedCardOnSurface: @Composable () -> Unit =
      {
          Surface(
            color = LocalColors.current.page.background.primary,
            content = selectedEnabledCard
          )
      }

  /**
   * Both flags are set to true.
   */
  internal val selectedEnabledCard: @Composable () -> Unit =
      {
          EDSAppCardS(
            titleText = "Lorem ipsum dolor",
            dateText = "15.12.2025",
            locationText = "Berlin",
            onClick = {
              },
            isSelected = true,
            isEnabled = true
          )
      }

  /**
   * Uses the same Surface wrapping as selectedCardOnSurface, around imageCard.
   */
  internal val imageCardOnSurface: @Composable () -> Unit =
      {
          Surface(
            color = LocalColors.current.page.background.primary,
            content = imageCard
          )
      }

  /**
   * This is the only card here that passes imageUrl.
   */
  internal val imageCard: @Composable () -> Unit =
      {
          EDSAppCardS(
            titleText = "Lorem ipsum dolor",
            imageUrl = "https://example.com/image.jpg",
            dateText = "15.12.2025",
            locationText = "Berlin",
            onClick = {
              }
          )
      }
}
