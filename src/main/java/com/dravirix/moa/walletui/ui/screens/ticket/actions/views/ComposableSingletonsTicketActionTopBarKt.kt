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
   * Stacks a bar without and then with a trailing icon, separated by an s4 spacer. SpaceBetween
   * only spreads them if the Column gets more height than its content.
   */
  private var lambda_minus1449850072: @Composable() () -> Unit = @Composable {
    Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
      TopActionBar(title = "Personalize Tickets", action = {})
      Spacer(modifier = Modifier.height(EDSAppSizePrimitives.s4))
      TopActionBar(title = "Personalize Tickets", action = {}, trailingIcon = IconResourceEnum.CAR, trailingAction = {})
    }
  }

  /**
   * Only this sample and lambda851405556 stretch the bar with fillMaxWidth. The stacked samples
   * pass no modifier.
   */
  private var lambda_minus835318703: @Composable() () -> Unit = @Composable {
    TopActionBar(title = "Personalize Tickets", action = {}, modifier = Modifier.fillMaxWidth())
  }

  /**
   * Same content as lambda_minus835318703 but a separate instance, as lambda597746568 is to
   * lambda_minus1449850072.
   */
  private var lambda851405556: @Composable() () -> Unit = @Composable {
    TopActionBar(title = "Personalize Tickets", action = {}, modifier = Modifier.fillMaxWidth())
  }

  private var lambda597746568: @Composable() () -> Unit = @Composable {
    Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
      TopActionBar(title = "Personalize Tickets", action = {})
      Spacer(modifier = Modifier.height(EDSAppSizePrimitives.s4))
      TopActionBar(title = "Personalize Tickets", action = {}, trailingIcon = IconResourceEnum.CAR, trailingAction = {})
    }
  }

  internal fun `getLambda$_1449850072`(): @Composable() () -> Unit =
      lambda_minus1449850072

  internal fun `getLambda$_835318703`(): @Composable() () -> Unit =
      lambda_minus835318703

  internal fun `getLambda$851405556`(): @Composable() () -> Unit = lambda851405556

  internal fun `getLambda$597746568`(): @Composable() () -> Unit = lambda597746568
}
