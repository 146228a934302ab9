package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors

// Shared composable content used by the EDSAppCardS previews.
public object `ComposableSingletons$EDSAppCardSKt` {
  internal val `lambda$_744739357`: @Composable () -> Unit =
      {
          EDSAppCardS(
            titleText = "Lorem ipsum dolor",
            dateText = "15.12.2025",
            locationText = "Berlin",
            onClick = {
              }
          )
      }

  internal val `lambda$_1121797105`: @Composable () -> Unit =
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
   * Title only, so date and location take the card's defaults.
   */
  internal val `lambda$91556547`: @Composable () -> Unit =
      {
          EDSAppCardS(titleText = "Lorem ipsum dolor", onClick = {
              })
      }

  /**
   * Reads LocalColors.current, so it must run inside a theme that provides LocalColors. The
   * referenced lambda is declared below, but it is only read when this one runs, after the object
   * is fully initialized.
   */
  internal val `lambda$204820052`: @Composable () -> Unit =
      {
          Surface(
            color = LocalColors.current.page.background.primary,
            content = `lambda$397852527`
          )
      }

  internal val `lambda$397852527`: @Composable () -> Unit =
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
   * Same Surface wrapper as above; the inner lambda is likewise read only when this one runs.
   */
  internal val `lambda$_2128114276`: @Composable () -> Unit =
      {
          Surface(
            color = LocalColors.current.page.background.primary,
            content = `lambda$_926640223`
          )
      }

  /**
   * The only case that passes imageUrl; the others show the card without an image.
   */
  internal val `lambda$_926640223`: @Composable () -> Unit =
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
