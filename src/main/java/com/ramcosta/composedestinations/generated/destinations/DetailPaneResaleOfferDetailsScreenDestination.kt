/*
 * Describes the navigation destination that opens the resale offer details screen with a
 * horizontal modal slide. The route pattern has three required path segments and one optional
 * query parameter, and the names in that pattern must match the keys declared in arguments, the
 * keys read back in both argsFrom overloads and the order in which invoke appends values. The
 * argsFrom overloads rebuild ResaleOfferDetailsNavArgs from a Bundle or a SavedStateHandle through
 * the custom nav types. invoke goes the other way, serializing typed values into a concrete route
 * string wrapped in a Direction. Content hands the screen only the navigator, not navArgs.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalHorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleEventInfoUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferEditContextNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsInitialValuesUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsScreen
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.TicketIdsNavArgs
import com.ramcosta.composedestinations.generated.navtype.resaleEventInfoUiNavType
import com.ramcosta.composedestinations.generated.navtype.resaleOfferDetailsInitialValuesUiNavType
import com.ramcosta.composedestinations.generated.navtype.resaleOfferEditContextNavArgsNavType
import com.ramcosta.composedestinations.generated.navtype.ticketIdsNavArgsNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object DetailPaneResaleOfferDetailsScreenDestination : BaseRoute(), TypedDestinationSpec<ResaleOfferDetailsNavArgs> {
    override val baseRoute = "DetailPaneResaleOfferDetailsScreen"

    /**
     * The three brace segments after slashes are positional and must all be present for the route
     * to match, while editContext sits after the question mark and may be left out.
     */
    override val route = "DetailPaneResaleOfferDetailsScreen/{ticketIdsNavArgs}/{initialValues}/{eventInfo}?editContext={editContext}"

    override val style: DestinationStyle = ModalHorizontalSlideTransition

    /**
     * Declared with a getter, so every access builds a new list of argument definitions rather
     * than reusing one instance.
     */
    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("ticketIdsNavArgs") {
            type = ticketIdsNavArgsNavType
        },
        navArgument("initialValues") {
            type = resaleOfferDetailsInitialValuesUiNavType
        },
        navArgument("eventInfo") {
            type = resaleEventInfoUiNavType
        },
        navArgument("editContext") {
            type = resaleOfferEditContextNavArgsNavType
            // Being nullable with a null default lets the route match when editContext is absent,
            // and makes argsFrom return null for it instead of throwing.
            nullable = true
            defaultValue = null
        }
    )

    /**
     * Each of the three required values falls back to a RuntimeException naming the missing key
     * when its nav type returns null, while editContext is passed through as possibly null.
     */
    override fun argsFrom(bundle: Bundle?): ResaleOfferDetailsNavArgs {
        return ResaleOfferDetailsNavArgs(
            ticketIdsNavArgs = ticketIdsNavArgsNavType.safeGet(bundle, "ticketIdsNavArgs") ?: throw RuntimeException("'ticketIdsNavArgs' argument is mandatory, but was not present!"),
            initialValues = resaleOfferDetailsInitialValuesUiNavType.safeGet(bundle, "initialValues") ?: throw RuntimeException("'initialValues' argument is mandatory, but was not present!"),
            eventInfo = resaleEventInfoUiNavType.safeGet(bundle, "eventInfo") ?: throw RuntimeException("'eventInfo' argument is mandatory, but was not present!"),
            editContext = resaleOfferEditContextNavArgsNavType.safeGet(bundle, "editContext")
        )
    }

    /**
     * Mirrors the Bundle overload key for key, so a new argument must be added to both overloads
     * or one read path will miss it.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ResaleOfferDetailsNavArgs {
        return ResaleOfferDetailsNavArgs(
            ticketIdsNavArgs = ticketIdsNavArgsNavType.get(savedStateHandle, "ticketIdsNavArgs") ?: throw RuntimeException("'ticketIdsNavArgs' argument is mandatory, but was not present!"),
            initialValues = resaleOfferDetailsInitialValuesUiNavType.get(savedStateHandle, "initialValues") ?: throw RuntimeException("'initialValues' argument is mandatory, but was not present!"),
            eventInfo = resaleEventInfoUiNavType.get(savedStateHandle, "eventInfo") ?: throw RuntimeException("'eventInfo' argument is mandatory, but was not present!"),
            editContext = resaleOfferEditContextNavArgsNavType.get(savedStateHandle, "editContext")
        )
    }

    @Composable
    override fun DestinationScope<ResaleOfferDetailsNavArgs>.Content() {
        // Only the navigator is passed, so the screen receives none of the typed arguments through
        // this call.
        ResaleOfferDetailsScreen(
            navigator = destinationsNavigator
        )
    }

    /**
     * Builds a Direction by appending serialized values in route order, for example base name,
     * then slash plus serialized ticket ids, slash plus initial values, slash plus event info,
     * then the editContext query.
     */
    operator fun invoke(
        ticketIdsNavArgs: TicketIdsNavArgs,
        initialValues: ResaleOfferDetailsInitialValuesUi,
        eventInfo: ResaleEventInfoUi,
        editContext: ResaleOfferEditContextNavArgs? = null,
    ): Direction {
        val routeBuilder = StringBuilder(baseRoute)

        routeBuilder.append("/${ticketIdsNavArgsNavType.serializeValue(ticketIdsNavArgs)}")

        routeBuilder.append("/${resaleOfferDetailsInitialValuesUiNavType.serializeValue(initialValues)}")

        routeBuilder.append("/${resaleEventInfoUiNavType.serializeValue(eventInfo)}")

        // The editContext query is appended even when the value is null, so the route always has
        // the same shape.
        routeBuilder.append("?editContext=${resaleOfferEditContextNavArgsNavType.serializeValue(editContext)}")

        return Direction(routeBuilder.toString())
    }

    /**
     * Unpacks a ResaleOfferDetailsNavArgs into the overload above, so both entry points yield the
     * same route for the same values.
     */
    override operator fun invoke(navArgs: ResaleOfferDetailsNavArgs): Direction = invoke(
        navArgs.ticketIdsNavArgs,
        navArgs.initialValues,
        navArgs.eventInfo,
        navArgs.editContext,
    )

    /**
     * A fixed name instead of the default object string, which would include a hash code.
     */
    override fun toString() = "DetailPaneResaleOfferDetailsScreenDestination"
}
