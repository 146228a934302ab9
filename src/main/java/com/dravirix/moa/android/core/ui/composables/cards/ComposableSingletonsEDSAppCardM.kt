/*
 * Holds fixed composable lambdas that each draw one EDSAppCardM with the same sample text and an
 * empty click handler. They differ only in the isSelected and isEnabled flags they pass.
 */
package com.dravirix.moa.android.core.ui.composables.cards

import androidx.compose.runtime.Composable

// Shared composable content used by the EDSAppCardM previews.
public object `ComposableSingletons$EDSAppCardMKt` {
  /**
   * This is the only lambda here that passes isEnabled.
   */
  internal val selectedEnabledCard: @Composable () -> Unit =
      {
          EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {
              },
            isSelected = true,
            isEnabled = true
          )
      }

  /**
   * Leaves both flags to EDSAppCardM's defaults.
   */
  internal val defaultCard: @Composable () -> Unit =
      {
          EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {
              }
          )
      }

  /**
   * Same arguments as defaultCard.
   */
  internal val secondDefaultCard: @Composable () -> Unit =
      {
          EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {
              }
          )
      }

  /**
   * Selected, with isEnabled left at its default.
   */
  internal val selectedCard: @Composable () -> Unit =
      {
          EDSAppCardM(
            title = "Lorem Ipsum",
            date = "15.12.2025",
            location = "Berlin",
            onClick = {
              },
            isSelected = true
          )
      }
}
