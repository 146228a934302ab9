/*
 * Describes the navigation destination for the resale offer success screen, where all three
 * arguments are optional query parameters with defaults. Because every parameter has a default,
 * calling invoke with no values still yields a full route ending in isEditMode=false,
 * physicalTicketReturnRequired=false and a shippingCost entry for null. Both argsFrom overloads
 * read the same keys back, throwing only when a defaulted boolean still comes back null. Content
 * forwards both navArgs and the navigator to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.dravirix.moa.walletui.ui.navigation.animations.transitions.ModalHorizontalSlideTransition
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success.ResaleOfferSuccessNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success.ResaleOfferSuccessScreen
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object DetailPaneResaleOfferSuccessScreenDestination : BaseRoute(), TypedDestinationSpec<ResaleOfferSuccessNavArgs> {
    override val baseRoute = "DetailPaneResaleOfferSuccessScreen"

    /**
     * All arguments are query parameters, so this route also matches the bare base name, with
     * every value then taken from its default.
     */
    override val route = "DetailPaneResaleOfferSuccessScreen?isEditMode={isEditMode}&physicalTicketReturnRequired={physicalTicketReturnRequired}&shippingCost={shippingCost}"

    override val style: DestinationStyle = ModalHorizontalSlideTransition

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("isEditMode") {
            type = booleanNavType
            // The false default lets the boolean be non-null even when the query omits it, which
            // argsFrom relies on.
            defaultValue = false
        },
        navArgument("physicalTicketReturnRequired") {
            type = booleanNavType
            defaultValue = false
        },
        navArgument("shippingCost") {
            type = stringNavType
            // shippingCost is the only nullable argument here, and a missing value stays null
            // rather than throwing.
            nullable = true
            defaultValue = null
        }
    )

    /**
     * The two booleans throw only if their nav type returns null even with a false default in
     * place, while shippingCost passes through as possibly null.
     */
    override fun argsFrom(bundle: Bundle?): ResaleOfferSuccessNavArgs {
        return ResaleOfferSuccessNavArgs(
            isEditMode = booleanNavType.safeGet(bundle, "isEditMode") ?: throw RuntimeException("'isEditMode' argument is not mandatory and not nullable but was not present!"),
            physicalTicketReturnRequired = booleanNavType.safeGet(bundle, "physicalTicketReturnRequired") ?: throw RuntimeException("'physicalTicketReturnRequired' argument is not mandatory and not nullable but was not present!"),
            shippingCost = stringNavType.safeGet(bundle, "shippingCost")
        )
    }

    /**
     * Must read the same keys as the Bundle overload so both paths produce equal
     * ResaleOfferSuccessNavArgs.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ResaleOfferSuccessNavArgs {
        return ResaleOfferSuccessNavArgs(
            isEditMode = booleanNavType.get(savedStateHandle, "isEditMode") ?: throw RuntimeException("'isEditMode' argument is not mandatory and not nullable but was not present!"),
            physicalTicketReturnRequired = booleanNavType.get(savedStateHandle, "physicalTicketReturnRequired") ?: throw RuntimeException("'physicalTicketReturnRequired' argument is not mandatory and not nullable but was not present!"),
            shippingCost = stringNavType.get(savedStateHandle, "shippingCost")
        )
    }

    @Composable
    override fun DestinationScope<ResaleOfferSuccessNavArgs>.Content() {
            // Unlike the details destination, the parsed navArgs are passed straight to the
            // screen.
            ResaleOfferSuccessScreen(
        navArgs,
        destinationsNavigator
    )
    }

    /**
     * invoke(true, false, null) appends isEditMode=true, then physicalTicketReturnRequired=false,
     * then the serialized null shippingCost, in the same order as the route pattern.
     */
    operator fun invoke(
        isEditMode: Boolean = false,
        physicalTicketReturnRequired: Boolean = false,
        shippingCost: String? = null,
    ): Direction {
        val routeBuilder = StringBuilder(baseRoute)
        routeBuilder.append("?isEditMode=${booleanNavType.serializeValue(isEditMode)}")
        routeBuilder.append("&physicalTicketReturnRequired=${booleanNavType.serializeValue(physicalTicketReturnRequired)}")
        // The string nav type's serializeValue also takes the argument name as its first
        // parameter, unlike the boolean calls above.
        routeBuilder.append("&shippingCost=${stringNavType.serializeValue("shippingCost", shippingCost)}")

        return Direction(routeBuilder.toString())
    }

    /**
     * Unpacks the data object into the overload above, so any added field must also be passed
     * here.
     */
    override operator fun invoke(navArgs: ResaleOfferSuccessNavArgs): Direction = invoke(
        navArgs.isEditMode,
        navArgs.physicalTicketReturnRequired,
        navArgs.shippingCost,
    )

    /**
     * Returns a fixed name rather than the default object string.
     */
    override fun toString() = "DetailPaneResaleOfferSuccessScreenDestination"
}
