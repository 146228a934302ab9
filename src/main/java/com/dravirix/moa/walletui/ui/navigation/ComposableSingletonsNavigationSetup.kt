/*
 * Holds one stored composable lambda that shows the resale offers screen as a navigation
 * destination.
 */
package com.dravirix.moa.walletui.ui.navigation

import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.ResaleMyOffersScreen
import com.ramcosta.composedestinations.scope.AnimatedDestinationScope

internal object ComposableSingletonsNavigationSetup {
  internal val resaleMyOffersDestination: @Composable AnimatedDestinationScope<Unit>.() -> Unit =
      @Composable
      {
          // destinationsNavigator comes from the AnimatedDestinationScope receiver and is passed
          // straight to the screen.
          ResaleMyOffersScreen(destinationsNavigator)
      }
}
