/*
 * Holds one preview lambda that shows TicketActionLoading across the whole screen, exposed through
 * a getter.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Sample content for [TicketActionLoading] filling the screen inside the system bars.
 */
internal object `ComposableSingletons$TicketTransferLoadingKt` {

  /**
   * fillMaxSize runs first, so the element takes the full screen and systemBarsPadding then insets
   * its content clear of the status and navigation bars.
   */
  private var fullScreenLoading: @Composable() () -> Unit = @Composable {
    TicketActionLoading(
      modifier = Modifier.fillMaxSize().systemBarsPadding()
    )
  }

  internal fun getFullScreenLoading(): @Composable() () -> Unit = fullScreenLoading
}
