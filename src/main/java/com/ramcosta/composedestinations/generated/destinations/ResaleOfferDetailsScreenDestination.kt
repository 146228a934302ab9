/*
 * Defines the navigation destination for the resale offer details screen, mapping typed
 * ResaleOfferDetailsNavArgs to and from a route string. The route template, the arguments list,
 * argsFrom and invoke all use the same four keys, and each key is always handled by the same nav
 * type. A caller builds a Direction with invoke, which serializes each value into the route. On
 * arrival, argsFrom reads the values back from a Bundle or a SavedStateHandle. Renaming a key in
 * one place without the others breaks the round trip.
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

public object ResaleOfferDetailsScreenDestination : BaseRoute(),
    TypedDestinationSpec<ResaleOfferDetailsNavArgs> {
    public override val baseRoute: String = "ResaleOfferDetailsScreen"

    /**
     * ticketIdsNavArgs, initialValues and eventInfo are required path segments, while editContext
     * is a query parameter so the route can be matched without it; each placeholder name must
     * equal its navArgument name and the key read in argsFrom.
     */
    public override val route: String = "ResaleOfferDetailsScreen/{ticketIdsNavArgs}/{initialValues}/{eventInfo}?editContext={editContext}"

    /**
     * The getter builds a fresh list on every access; each entry ties a key to the nav type that
     * parses and serializes its value.
     */
    public override val arguments: List<NamedNavArgument>
    get() = listOf(navArgument("ticketIdsNavArgs") {
        type = ticketIdsNavArgsNavType
    }, navArgument("initialValues") {
        type = resaleOfferDetailsInitialValuesUiNavType
    }, navArgument("eventInfo") {
        type = resaleEventInfoUiNavType
    }, navArgument("editContext") {
        // Marked nullable with a null default, so a missing editContext yields null rather than a
        // navigation error.
        nullable = true
        type = resaleOfferEditContextNavArgsNavType
        defaultValue = null
    })

    public override val style: DestinationStyle = ModalHorizontalSlideTransition

    @Composable
    public override fun DestinationScope<ResaleOfferDetailsNavArgs>.Content(): Unit {
        // The screen receives only the navigator here; navArgs are not passed in.
        ResaleOfferDetailsScreen(destinationsNavigator)
    }

    /**
     * Reads the four keys in route order. The three required values throw a RuntimeException
     * naming the key if safeGet yields null, while editContext is allowed to stay null. The result
     * is assembled by parameter name, so the read order does not affect which field gets which
     * value.
     */
    public override fun argsFrom(bundle: Bundle?): ResaleOfferDetailsNavArgs {
        val ticketIdsNavArgs_1_0: TicketIdsNavArgs =
                ticketIdsNavArgsNavType.safeGet(bundle, "ticketIdsNavArgs") ?:
                throw RuntimeException("'ticketIdsNavArgs' argument is mandatory, but was not present!")
        val initialValues_1_1: ResaleOfferDetailsInitialValuesUi =
                resaleOfferDetailsInitialValuesUiNavType.safeGet(bundle, "initialValues") ?:
                throw RuntimeException("'initialValues' argument is mandatory, but was not present!")
        val eventInfo_1_2: ResaleEventInfoUi =
                resaleEventInfoUiNavType.safeGet(bundle, "eventInfo") ?:
                throw RuntimeException("'eventInfo' argument is mandatory, but was not present!")
        val editContext_1_3: ResaleOfferEditContextNavArgs? =
                resaleOfferEditContextNavArgsNavType.safeGet(bundle, "editContext")
        return ResaleOfferDetailsNavArgs(
            ticketIdsNavArgs = ticketIdsNavArgs_1_0,
            initialValues = initialValues_1_1,
            eventInfo = eventInfo_1_2,
            editContext = editContext_1_3,
        )
    }

    /**
     * Mirrors the Bundle overload key for key but reads through each nav type's get on the
     * SavedStateHandle, so both sources yield the same args for the same stored values.
     */
    public override fun argsFrom(savedStateHandle: SavedStateHandle): ResaleOfferDetailsNavArgs {
        val ticketIdsNavArgs_1_0: TicketIdsNavArgs =
                ticketIdsNavArgsNavType.get(savedStateHandle, "ticketIdsNavArgs") ?:
                throw RuntimeException("'ticketIdsNavArgs' argument is mandatory, but was not present!")
        val initialValues_1_1: ResaleOfferDetailsInitialValuesUi =
                resaleOfferDetailsInitialValuesUiNavType.get(savedStateHandle, "initialValues") ?:
                throw RuntimeException("'initialValues' argument is mandatory, but was not present!")
        val eventInfo_1_2: ResaleEventInfoUi =
                resaleEventInfoUiNavType.get(savedStateHandle, "eventInfo") ?:
                throw RuntimeException("'eventInfo' argument is mandatory, but was not present!")
        val editContext_1_3: ResaleOfferEditContextNavArgs? =
                resaleOfferEditContextNavArgsNavType.get(savedStateHandle, "editContext")
        return ResaleOfferDetailsNavArgs(
            ticketIdsNavArgs = ticketIdsNavArgs_1_0,
            initialValues = initialValues_1_1,
            eventInfo = eventInfo_1_2,
            editContext = editContext_1_3,
        )
    }

    /**
     * Concatenates the segments in the exact order of the route template. For example, values
     * serializing to a, b and c with a null editContext give
     * "ResaleOfferDetailsScreen/a/b/c?editContext=", followed by whatever the editContext nav
     * type's serializeValue returns for null.
     */
    public operator fun invoke(
        ticketIdsNavArgs: TicketIdsNavArgs,
        initialValues: ResaleOfferDetailsInitialValuesUi,
        eventInfo: ResaleEventInfoUi,
        editContext: ResaleOfferEditContextNavArgs? = null,
    ): Direction {
        return Direction(
            "$baseRoute/${ticketIdsNavArgsNavType.serializeValue(ticketIdsNavArgs)}" +
                "/${resaleOfferDetailsInitialValuesUiNavType.serializeValue(initialValues)}" +
                "/${resaleEventInfoUiNavType.serializeValue(eventInfo)}" +
                "?editContext=${resaleOfferEditContextNavArgsNavType.serializeValue(editContext)}"
        )
    }

    /**
     * Delegates to the four-parameter invoke, so a route built from a whole args object is the
     * same as one built from its fields.
     */
    public override operator fun invoke(navArgs: ResaleOfferDetailsNavArgs): Direction {
        return invoke(
            ticketIdsNavArgs = navArgs.ticketIdsNavArgs,
            initialValues = navArgs.initialValues,
            eventInfo = navArgs.eventInfo,
            editContext = navArgs.editContext,
        )
    }

    public override fun toString(): String = "ResaleOfferDetailsScreenDestination"
}
