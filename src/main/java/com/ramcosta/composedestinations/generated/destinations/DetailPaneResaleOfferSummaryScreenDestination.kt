/*
 * Declares the navigation destination for the resale offer summary screen. The route has three
 * required path segments and an optional editContext query parameter, and each one is tied to its
 * own NavType in arguments. invoke serializes typed values into that route to build a Direction.
 * The two argsFrom overloads read the values back from a Bundle or a SavedStateHandle into
 * ResaleSummaryNavArgs. The argument names in the route, in arguments and in argsFrom must stay
 * identical, or lookups fail.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.wallet.api.fansale.models.ResaleCustomizableValues
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalHorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleOfferEditContextNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.models.ResaleSummaryUi
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleOfferSummaryScreen
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleSummaryNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.TicketIdsNavArgs
import com.ramcosta.composedestinations.generated.navtype.resaleCustomizableValuesNavType
import com.ramcosta.composedestinations.generated.navtype.resaleOfferEditContextNavArgsNavType
import com.ramcosta.composedestinations.generated.navtype.resaleSummaryUiNavType
import com.ramcosta.composedestinations.generated.navtype.ticketIdsNavArgsNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object DetailPaneResaleOfferSummaryScreenDestination :
    BaseRoute(),
        TypedDestinationSpec<ResaleSummaryNavArgs> {
    /**
     * baseRoute is the prefix of both the route pattern and every Direction that invoke builds, so
     * changing it affects matching and building together.
     */
    override val baseRoute: String = "DetailPaneResaleOfferSummaryScreen"

    /**
     * Each placeholder name must match a navArgument name below and a key read in argsFrom.
     * editContext is a query parameter rather than a path segment, so a route can match without
     * it.
     */
    override val route: String =
            "$baseRoute/{ticketIdsNavArgs}/{summaryUi}/{customizableValues}?editContext={editContext}"

    override val style: DestinationStyle = ModalHorizontalSlideTransition

    @Composable
    override fun DestinationScope<ResaleSummaryNavArgs>.Content() {
        ResaleOfferSummaryScreen(destinationsNavigator)
    }

    /**
     * This is a getter, so each access builds a new list. The NavType set for each name is the
     * same one invoke uses to serialize and argsFrom uses to read.
     */
    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("ticketIdsNavArgs") {
            type = ticketIdsNavArgsNavType
        },
        navArgument("summaryUi") {
            type = resaleSummaryUiNavType
        },
        navArgument("customizableValues") {
            type = resaleCustomizableValuesNavType
        },
        navArgument("editContext") {
            type = resaleOfferEditContextNavArgsNavType
            // nullable plus a null default let the route match when editContext is absent, and
            // argsFrom then returns null for it.
            nullable = true
            defaultValue = null
        }
    )

    /**
     * Substitutes the serialized values in the same order as the placeholders in route. The
     * editContext key is always appended, and what a null value becomes depends on that NavType's
     * serializeValue.
     */
    public operator fun invoke(
        ticketIdsNavArgs: TicketIdsNavArgs,
        summaryUi: ResaleSummaryUi,
        customizableValues: ResaleCustomizableValues,
        editContext: ResaleOfferEditContextNavArgs? = null,
    ): Direction = Direction(
        "$baseRoute/${ticketIdsNavArgsNavType.serializeValue(ticketIdsNavArgs)}" +
            "/${resaleSummaryUiNavType.serializeValue(summaryUi)}" +
            "/${resaleCustomizableValuesNavType.serializeValue(customizableValues)}" +
            "?editContext=${resaleOfferEditContextNavArgsNavType.serializeValue(editContext)}"
    )

    /**
     * Delegates field by field to the overload above, so the route format is defined in only one
     * place.
     */
    override operator fun invoke(navArgs: ResaleSummaryNavArgs): Direction = invoke(
        ticketIdsNavArgs = navArgs.ticketIdsNavArgs,
        summaryUi = navArgs.summaryUi,
        customizableValues = navArgs.customizableValues,
        editContext = navArgs.editContext
    )

    /**
     * The three mandatory arguments throw RuntimeException when safeGet returns null. editContext
     * has no such check, so a missing value becomes null in the result.
     */
    override fun argsFrom(bundle: Bundle?): ResaleSummaryNavArgs {
        val ticketIdsNavArgs_input = ticketIdsNavArgsNavType.safeGet(bundle, "ticketIdsNavArgs")
            ?: throw RuntimeException("'ticketIdsNavArgs' argument is mandatory, but was not present!")
        val summaryUi_input = resaleSummaryUiNavType.safeGet(bundle, "summaryUi")
            ?: throw RuntimeException("'summaryUi' argument is mandatory, but was not present!")
        val customizableValues_input = resaleCustomizableValuesNavType.safeGet(bundle, "customizableValues")
            ?: throw RuntimeException("'customizableValues' argument is mandatory, but was not present!")
        val editContext_input = resaleOfferEditContextNavArgsNavType.safeGet(bundle, "editContext")

        return ResaleSummaryNavArgs(
            ticketIdsNavArgs = ticketIdsNavArgs_input,
            summaryUi = summaryUi_input,
            customizableValues = customizableValues_input,
            editContext = editContext_input
        )
    }

    /**
     * Applies the same mandatory and optional rules as the Bundle overload, but reads with get
     * from the SavedStateHandle under the same keys.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ResaleSummaryNavArgs {
        val ticketIdsNavArgs_input = ticketIdsNavArgsNavType.get(savedStateHandle, "ticketIdsNavArgs")
            ?: throw RuntimeException("'ticketIdsNavArgs' argument is mandatory, but was not present!")
        val summaryUi_input = resaleSummaryUiNavType.get(savedStateHandle, "summaryUi")
            ?: throw RuntimeException("'summaryUi' argument is mandatory, but was not present!")
        val customizableValues_input = resaleCustomizableValuesNavType.get(savedStateHandle, "customizableValues")
            ?: throw RuntimeException("'customizableValues' argument is mandatory, but was not present!")
        val editContext_input = resaleOfferEditContextNavArgsNavType.get(savedStateHandle, "editContext")

        return ResaleSummaryNavArgs(
            ticketIdsNavArgs = ticketIdsNavArgs_input,
            summaryUi = summaryUi_input,
            customizableValues = customizableValues_input,
            editContext = editContext_input
        )
    }

    /**
     * Returns a fixed name instead of the default object identity string.
     */
    override fun toString(): String = "DetailPaneResaleOfferSummaryScreenDestination"
}
