/*
 * Defines the overview destination, whose route carries two optional Boolean flags, isFromDeepLink
 * and checkForMessages, mapped to OverviewScreenNavArgs. invoke turns the flags into a Direction
 * by serializing them into query parameters. The arguments list gives navigation the Boolean type
 * and a false default for each, and argsFrom rebuilds the args object from a Bundle or
 * SavedStateHandle, throwing if a value is absent. Content passes the destinations navigator to
 * OverviewScreen, and the style applies VerticalSlideTransition to this destination.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.VerticalSlideTransition
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreen
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenNavArgs
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object OverviewScreenDestination : BaseRoute(), TypedDestinationSpec<OverviewScreenNavArgs> {
  public override val baseRoute: String = "overview_screen"

  /**
   * Placeholder names must match the navArgument names below for the flags to be parsed back.
   */
  public override val route: String = "$baseRoute?isFromDeepLink={isFromDeepLink}&checkForMessages={checkForMessages}"

  /**
   * Overrides the destination style so this screen enters and leaves with VerticalSlideTransition.
   */
  public override val style: DestinationStyle = VerticalSlideTransition

  @Composable
  override fun DestinationScope<OverviewScreenNavArgs>.Content() {
        val scope = this
    // Only the navigator is passed; the screen receives no flags as parameters here.
    OverviewScreen(scope.destinationsNavigator)
  }

  /**
   * The two flags are passed positionally, so swapping them here would also swap them in the
   * route.
   */
  public override operator fun invoke(navArgs: OverviewScreenNavArgs): Direction =
      invoke(navArgs.isFromDeepLink, navArgs.checkForMessages)

  /**
   * For example, invoke(checkForMessages = true) keeps isFromDeepLink false and serializes both
   * flags into the query string in the same order as the route template.
   */
  public operator fun invoke(isFromDeepLink: Boolean = false, checkForMessages: Boolean = false):
      Direction {
    return Direction(baseRoute + "?isFromDeepLink=" + booleanNavType.serializeValue(isFromDeepLink) + "&checkForMessages=" +
        booleanNavType.serializeValue(checkForMessages))
  }

  /**
   * Both flags default to false, so navigating to the bare base route still yields values.
   */
  public override val arguments: List<NamedNavArgument>
    get() = listOf(
      navArgument("isFromDeepLink") { type = booleanNavType
          defaultValue = false },
      navArgument("checkForMessages") { type = booleanNavType
          defaultValue = false }
    )

  /**
   * Each flag read as null throws a RuntimeException that names the flag.
   */
  public override fun argsFrom(bundle: Bundle?): OverviewScreenNavArgs = OverviewScreenNavArgs(
      booleanNavType.safeGet(bundle,
      "isFromDeepLink") ?: throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
      booleanNavType.safeGet(bundle,
      "checkForMessages") ?: throw RuntimeException("'checkForMessages' argument is not mandatory and not nullable but was not present!"))

  public override fun argsFrom(savedStateHandle: SavedStateHandle): OverviewScreenNavArgs =
      OverviewScreenNavArgs(booleanNavType.get(savedStateHandle, "isFromDeepLink") ?:
      throw RuntimeException("'isFromDeepLink' argument is not mandatory and not nullable but was not present!"),
      booleanNavType.get(savedStateHandle, "checkForMessages") ?:
      throw RuntimeException("'checkForMessages' argument is not mandatory and not nullable but was not present!"))

  /**
   * Reading from a back stack entry uses the TypedDestinationSpec implementation, selected by the
   * qualified super.
   */
  public override fun argsFrom(entry: NavBackStackEntry): OverviewScreenNavArgs =
      super<TypedDestinationSpec>.argsFrom(entry)

  override fun toString(): String = "OverviewScreenDestination"
}
