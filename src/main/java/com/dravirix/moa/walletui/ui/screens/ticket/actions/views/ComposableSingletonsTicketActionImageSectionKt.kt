/*
 * Holds a preview lambda that renders TicketActionImageSection with the PUSH icon, and a second
 * lambda that places the same content on a Surface. Both are exposed through getters.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum

/**
 * Sample content for [TicketActionImageSection], wrapped in a [Surface].
 */
internal object `ComposableSingletons$TicketActionImageSectionKt` {

  /**
   * Only the PUSH entry of IconResourceEnum appears in these samples.
   */
  private var pushIconImageSection: @Composable() () -> Unit = @Composable {
    TicketActionImageSection(
      image = IconResourceEnum.PUSH
    )
  }

  /**
   * The Surface shows whatever pushIconImageSection holds when this runs.
   */
  private var pushIconImageSectionOnSurface: @Composable() () -> Unit = @Composable {
    Surface(
      content = `ComposableSingletons$TicketActionImageSectionKt`.pushIconImageSection
    )
  }

  /**
   * Returns the stored lambda itself, so every call gives the same instance while the field is
   * unchanged.
   */
  internal fun getPushIconImageSection(): @Composable() () -> Unit =
      pushIconImageSection

  internal fun getPushIconImageSectionOnSurface(): @Composable() () -> Unit =
      pushIconImageSectionOnSurface
}
