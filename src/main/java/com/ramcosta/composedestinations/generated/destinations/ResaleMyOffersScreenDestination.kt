/*
 * Defines an argument-free destination for ResaleMyOffersScreen, shown with
 * ModalHorizontalSlideTransition. The object itself serves as the Direction, and each argsFrom
 * overload produces Unit by calling the DirectionDestinationSpec implementation.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalHorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.ResaleMyOffersScreen
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object ResaleMyOffersScreenDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "ResaleMyOffersScreen"

  /**
   * With no arguments, the route is the bare base route and has no query string.
   */
  public override val route: String = baseRoute

  public override val style: DestinationStyle = ModalHorizontalSlideTransition

  /**
   * Returns the object itself, since a fixed route needs nothing built per call.
   */
  public operator fun invoke(): Direction = this

  public override fun argsFrom(bundle: Bundle?) {
    super<DirectionDestinationSpec>.argsFrom(bundle)
  }

  public override fun argsFrom(entry: NavBackStackEntry) {
    super<DirectionDestinationSpec>.argsFrom(entry)
  }

  public override fun argsFrom(savedStateHandle: SavedStateHandle) {
    super<DirectionDestinationSpec>.argsFrom(savedStateHandle)
  }

  @Composable
  override fun DestinationScope<Unit>.Content() {
        val scope = this
    // Passes the destinations navigator so the screen can move on from here.
    ResaleMyOffersScreen(scope.destinationsNavigator)
  }

  override fun toString(): String = "ResaleMyOffersScreenDestination"
}
