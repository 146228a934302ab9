/*
 * Defines a navigation destination whose route carries tdlEventId and isFromDeepLink as query
 * parameters and maps them to EventDetailScreenNavArgs. The parameter form of invoke serializes
 * the values into a Direction. The arguments list supplies the types and defaults that navigation
 * uses to parse them back, and argsFrom rebuilds the args object from a Bundle or
 * SavedStateHandle. Content shows NoEventSelectedScreen without passing it any of these values.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.eventdetail.NoEventSelectedScreen
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object NoEventSelectedScreenDestination : BaseRoute(), TypedDestinationSpec<EventDetailScreenNavArgs> {
  public override val baseRoute: String = "no_event_selected_screen"

  /**
   * The names in braces must match the argument names declared in arguments, or the values are not
   * parsed; both are query parameters, so either may be left out of a navigated route.
   */
  public override val route: String = "$baseRoute?tdlEventId={tdlEventId}&isFromDeepLink={isFromDeepLink}"

  @Composable
  override fun DestinationScope<EventDetailScreenNavArgs>.Content() {
        val scope = this
    // The screen gets neither the nav args nor a navigator, so it cannot read the event id or
    // navigate from here.
    NoEventSelectedScreen()
  }

  public override operator
      /**
       * Delegates to the parameter form so both overloads build the same route string.
       */
      fun invoke(navArgs: EventDetailScreenNavArgs): Direction = invoke(navArgs.tdlEventId, navArgs.isFromDeepLink)

  /**
   * For example, invoke() with the defaults gives the base route followed by "?tdlEventId=" with
   * the serialized empty string and "&isFromDeepLink=" with the serialized false.
   */
  public operator fun invoke(tdlEventId: String = "", isFromDeepLink: Boolean = false): Direction {
    return Direction(baseRoute + "?tdlEventId=" + stringNavType.serializeValue("tdlEventId",
        tdlEventId) + "&isFromDeepLink=" + booleanNavType.serializeValue(isFromDeepLink))
  }

  /**
   * The defaults "" and false fill in any parameter missing from the route, which keeps the throws
   * in argsFrom from firing in that case.
   */
  public override val arguments: List<NamedNavArgument>
    get() = listOf(
      navArgument("tdlEventId") { type = stringNavType
          defaultValue = "" },
      navArgument("isFromDeepLink") { type = booleanNavType
          defaultValue = false }
    )

  /**
   * Parameter order follows the constructor: the id first, then the flag. A null from safeGet
   * becomes a RuntimeException, not a default.
   */
  public override fun argsFrom(bundle: Bundle?): EventDetailScreenNavArgs = EventDetailScreenNavArgs(
      stringNavType.safeGet(bundle,
      "tdlEventId") ?: throw RuntimeException("'tdlEventId' argument is not mandatory and not nullable but was not present!"),
      booleanNavType.safeGet(bundle,
      "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"))

  public override fun argsFrom(savedStateHandle: SavedStateHandle): EventDetailScreenNavArgs =
      EventDetailScreenNavArgs(stringNavType.get(savedStateHandle, "tdlEventId") ?:
      throw RuntimeException("'tdlEventId' argument is not mandatory and not nullable but was not present!"),
      booleanNavType.get(savedStateHandle, "isFromDeepLink") ?:
      throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"))

  /**
   * The qualified super selects the TypedDestinationSpec implementation explicitly.
   */
  public override fun argsFrom(entry: NavBackStackEntry): EventDetailScreenNavArgs =
      super<TypedDestinationSpec>.argsFrom(entry)

  override fun toString(): String = "NoEventSelectedScreenDestination"
}
