/*
 * Holds four preview lambdas for TopActionBar. Two identical stacked columns set a plain bar above
 * one with a CAR trailing icon, and two identical full-width single bars follow. Every action
 * callback is empty, so the previews show layout only. Each getter returns its private field as it
 * stands.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.dravirix.moa.android.core.ui.theme.primitives.EDSAppSizePrimitives
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum

/**
 * Sample content for [TopActionBar], alone and stacked with and without a trailing icon.
 */
internal object `ComposableSingletons$TicketActionTopBarKt` {

  /**
   * With no size modifier, the visible gap between the bars comes from the s4 Spacer. SpaceBetween
   * adds room only if a parent gives the Column more height than its children need.
   */
  private var stackedTopBars: @Composable() () -> Unit = @Composable {
    Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
      TopActionBar(title = "Personalize Tickets", action = {})
      Spacer(modifier = Modifier.height(EDSAppSizePrimitives.s4))
      // Adding both trailingIcon and trailingAction means the pair compares the bar with and
      // without a trailing slot.
      TopActionBar(title = "Personalize Tickets", action = {}, trailingIcon = IconResourceEnum.CAR, trailingAction = {})
    }
  }

  /**
   * Only this sample and secondFullWidthTopBar stretch the bar with fillMaxWidth. The stacked samples
   * pass no modifier.
   */
  private var fullWidthTopBar: @Composable() () -> Unit = @Composable {
    TopActionBar(title = "Personalize Tickets", action = {}, modifier = Modifier.fillMaxWidth())
  }

  /**
   * Same content as fullWidthTopBar but a separate instance, as secondStackedTopBars is to
   * stackedTopBars.
   */
  private var secondFullWidthTopBar: @Composable() () -> Unit = @Composable {
    TopActionBar(title = "Personalize Tickets", action = {}, modifier = Modifier.fillMaxWidth())
  }

  /**
   * Same content as stackedTopBars but a separate lambda, so its getter returns a different
   * object.
   */
  private var secondStackedTopBars: @Composable() () -> Unit = @Composable {
    Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
      TopActionBar(title = "Personalize Tickets", action = {})
      Spacer(modifier = Modifier.height(EDSAppSizePrimitives.s4))
      TopActionBar(title = "Personalize Tickets", action = {}, trailingIcon = IconResourceEnum.CAR, trailingAction = {})
    }
  }

  /**
   * The getters return the fields unchanged.
   */
  internal fun getStackedTopBars(): @Composable() () -> Unit =
      stackedTopBars

  internal fun getFullWidthTopBar(): @Composable() () -> Unit =
      fullWidthTopBar

  internal fun getSecondFullWidthTopBar(): @Composable() () -> Unit = secondFullWidthTopBar

  internal fun getSecondStackedTopBars(): @Composable() () -> Unit = secondStackedTopBars
}
