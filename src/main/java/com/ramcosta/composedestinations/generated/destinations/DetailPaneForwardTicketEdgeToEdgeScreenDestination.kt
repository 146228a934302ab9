/*
 * Connects the forward ticket screen, shown with EdgeToEdgeDialogStyle, to navigation. invoke
 * turns an event id, a ticket id and a deep-link flag into a Direction, and the host matches it
 * against route using the arguments list. On display, argsFrom reads the values from a Bundle or
 * SavedStateHandle into ForwardTicketNavArgs. Content passes these, with the navigator, to
 * ForwardTicketScreen. Names and segment order in invoke, route and arguments must agree, or a
 * value is read under the wrong key.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.dravirix.moa.walletui.ui.navigation.styles.EdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketScreen
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object DetailPaneForwardTicketEdgeToEdgeScreenDestination : BaseRoute(),
    TypedDestinationSpec<ForwardTicketNavArgs> {
  /**
   * ForwardTicketScreen
   *
   * @param tdlEventId Event ID
   * @param isFromDeepLink Navigation is from deep link flow
   * @param tdlTicketId TDL ticket Id
   */
  public operator fun invoke(
    tdlEventId: String,
    isFromDeepLink: Boolean = false,
    tdlTicketId: String,
  ): Direction =
      Direction("${baseRoute}/${stringNavType.serializeValue("tdlEventId", tdlEventId)}/${stringNavType.serializeValue("tdlTicketId", tdlTicketId)}?isFromDeepLink=${booleanNavType.serializeValue(isFromDeepLink)}")

  /**
   * Both entry points yield the same string. For example, event E1 and ticket T1 give
   * DetailPaneForwardTicketEdgeToEdgeScreen/E1/T1, followed by ?isFromDeepLink= and the serialized
   * flag.
   */
  override operator fun invoke(navArgs: ForwardTicketNavArgs): Direction = invoke(
      tdlEventId = navArgs.tdlEventId,
      isFromDeepLink = navArgs.isFromDeepLink,
      tdlTicketId = navArgs.tdlTicketId)

  override val baseRoute: String = "DetailPaneForwardTicketEdgeToEdgeScreen"

  override val style: DestinationStyle = EdgeToEdgeDialogStyle

  /**
   * The ids are path segments in the order event, then ticket, which is the same order invoke
   * writes them. The flag is a query parameter, so it may be omitted.
   */
  override val route: String =
      "$baseRoute/{tdlEventId}/{tdlTicketId}?isFromDeepLink={isFromDeepLink}"

  override val arguments: List<NamedNavArgument> = listOf(
    navArgument("tdlEventId") {
      type = stringNavType
    },
    navArgument("isFromDeepLink") {
      type = booleanNavType
      // The false default lets the route match without the query parameter. Navigation then
      // supplies false as the value, which argsFrom depends on because it treats an absent flag as
      // an error.
      defaultValue = false
    },
    navArgument("tdlTicketId") {
      type = stringNavType
    }
  )

  @Composable
  override fun DestinationScope<ForwardTicketNavArgs>.Content(): Unit {
    ForwardTicketScreen(
      navigator = destinationsNavigator,
      navArgs = navArgs,
    )
  }

  override fun argsFrom(bundle: Bundle?): ForwardTicketNavArgs {
    val tdlEventId: String = stringNavType.safeGet(bundle, "tdlEventId")
        ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!")
    // Throws only when neither a passed value nor the declared default reached the bundle. The
    // flag is not nullable, so a missing value cannot fall back to null.
    val isFromDeepLink: Boolean = booleanNavType.safeGet(bundle, "isFromDeepLink")
        ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!")
    val tdlTicketId: String = stringNavType.safeGet(bundle, "tdlTicketId")
        ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!")
    return ForwardTicketNavArgs(tdlEventId = tdlEventId, isFromDeepLink = isFromDeepLink,
        tdlTicketId = tdlTicketId)
  }

  /**
   * Same reads and checks as the Bundle variant, but against a SavedStateHandle. Both readers must
   * be kept in step when an argument changes.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): ForwardTicketNavArgs {
    val tdlEventId: String = stringNavType.get(savedStateHandle, "tdlEventId")
        ?: throw RuntimeException("'tdlEventId' argument is mandatory, but was not present!")
    val isFromDeepLink: Boolean = booleanNavType.get(savedStateHandle, "isFromDeepLink")
        ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!")
    val tdlTicketId: String = stringNavType.get(savedStateHandle, "tdlTicketId")
        ?: throw RuntimeException("'tdlTicketId' argument is mandatory, but was not present!")
    return ForwardTicketNavArgs(tdlEventId = tdlEventId, isFromDeepLink = isFromDeepLink,
        tdlTicketId = tdlTicketId)
  }

  override fun toString(): String = "DetailPaneForwardTicketEdgeToEdgeScreenDestination"
}
