/*
 * Connects the fan sale ticket selection screen to navigation. Callers build a Direction from an
 * event id, a routing value and an optional initial ticket id, and the host matches that string
 * against route using the arguments list. When the screen opens, argsFrom reads the values back
 * from a Bundle or SavedStateHandle into FanSaleNavArgs. Content then hands them, with the
 * navigator, to FanSaleTicketSelectionScreen. Names and segment order in invoke, route and
 * arguments must agree, or values land under the wrong key or are not found.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleRouting
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleTicketSelectionScreen
import com.ramcosta.composedestinations.generated.navtype.fanSaleRoutingEnumNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object DetailPaneFanSaleTicketSelectionScreenDestination : BaseRoute(),
    TypedDestinationSpec<FanSaleNavArgs> {
  /**
   * FanSaleTicketSelectionScreen
   *
   * @param tdlEventId Event ID
   * @param initialTicketId Optional initial ticket id
   * @param routing Routing information
   */
  public operator fun invoke(
    tdlEventId: String,
    initialTicketId: String? = null,
    routing: FanSaleRouting,
  ): Direction = Direction("${baseRoute}/${stringNavType.serializeValue("tdlEventId", tdlEventId)}/${fanSaleRoutingEnumNavType.serializeValue(routing)}?initialTicketId=${stringNavType.serializeValue("initialTicketId", initialTicketId)}")

  /**
   * Delegates to the field-wise invoke so both entry points build the same string. For example,
   * event id E1 gives detail_pane/fan_sale_ticket_selection_screen/E1/, followed by the serialized
   * routing, then ?initialTicketId= and the serialized ticket id.
   */
  override operator fun invoke(navArgs: FanSaleNavArgs): Direction = invoke(
      tdlEventId = navArgs.tdlEventId,
      initialTicketId = navArgs.initialTicketId,
      routing = navArgs.routing)

  override val baseRoute: String = "detail_pane/fan_sale_ticket_selection_screen"

  override val style: DestinationStyle = ModalSlideTransition

  /**
   * Required values are path segments and the optional ticket id is a query parameter, so the
   * route still matches when the ticket id is left out. Placeholder names must match those in
   * arguments.
   */
  override val route: String = "$baseRoute/{tdlEventId}/{routing}?initialTicketId={initialTicketId}"

  override val arguments: List<NamedNavArgument> = listOf(
    navArgument("tdlEventId") {
      type = stringNavType
    },
    navArgument("initialTicketId") {
      type = stringNavType
      // Nullable with a null default, so an absent query value reaches argsFrom as null instead of
      // failing the match.
      nullable = true
      defaultValue = null
    },
    navArgument("routing") {
      type = fanSaleRoutingEnumNavType
    }
  )

  @Composable
  override fun DestinationScope<FanSaleNavArgs>.Content(): Unit {
    FanSaleTicketSelectionScreen(
      navigator = destinationsNavigator,
      navArgs = navArgs,
    )
  }

  override fun argsFrom(bundle: Bundle?): FanSaleNavArgs {
    // A missing required value throws rather than producing args without an id. initialTicketId
    // below needs no check because null is allowed for it.
    val tdlEventId: String = stringNavType.safeGet(bundle, "tdlEventId")
        ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!")
    val initialTicketId: String? = stringNavType.safeGet(bundle, "initialTicketId")
    val routing: FanSaleRouting = fanSaleRoutingEnumNavType.safeGet(bundle, "routing")
        ?: throw RuntimeException("'routing' argument is mandatory, but was not present!")
    return FanSaleNavArgs(tdlEventId = tdlEventId, initialTicketId = initialTicketId, routing =
        routing)
  }

  /**
   * Mirrors the Bundle reader for a SavedStateHandle. Keys and checks in both readers must change
   * together.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): FanSaleNavArgs {
    val tdlEventId: String = stringNavType.get(savedStateHandle, "tdlEventId")
        ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!")
    val initialTicketId: String? = stringNavType.get(savedStateHandle, "initialTicketId")
    val routing: FanSaleRouting = fanSaleRoutingEnumNavType.get(savedStateHandle, "routing")
        ?: throw RuntimeException("'routing' argument is mandatory, but was not present!")
    return FanSaleNavArgs(tdlEventId = tdlEventId, initialTicketId = initialTicketId, routing =
        routing)
  }

  override fun toString(): String = "DetailPaneFanSaleTicketSelectionScreenDestination"
}
