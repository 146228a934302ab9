package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum

/**
 * Sample content for [TicketActionImageSection], wrapped in a [Surface].
 */
internal object `ComposableSingletons$TicketActionImageSectionKt` {

  /**
   * Sample with only the PUSH icon; other parameters keep their defaults.
   */
  private var lambda_minus961707472: @Composable() () -> Unit = @Composable {
    TicketActionImageSection(
      image = IconResourceEnum.PUSH
    )
  }

  /**
   * The Surface shows whatever lambda_minus961707472 holds when this runs.
   */
  private var lambda_minus1439228172: @Composable() () -> Unit = @Composable {
    Surface(
      content = `ComposableSingletons$TicketActionImageSectionKt`.lambda_minus961707472
    )
  }

  internal fun `getLambda$_961707472`(): @Composable() () -> Unit =
      lambda_minus961707472

  internal fun `getLambda$_1439228172`(): @Composable() () -> Unit =
      lambda_minus1439228172
}
