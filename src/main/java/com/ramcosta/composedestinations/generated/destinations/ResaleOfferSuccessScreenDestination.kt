/*
 * Defines the navigation destination for the resale offer success screen, carrying an edit-mode
 * flag, a physical-ticket-return flag and an optional shipping cost. All three values are query
 * parameters with declared defaults, so the route template needs no path segments after the base
 * name. invoke serializes the values into a Direction, and argsFrom reads them back from a Bundle
 * or a SavedStateHandle using the same keys and nav types. Unlike the details destination, Content
 * hands the decoded navArgs straight to the screen together with the navigator.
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

public object ResaleOfferSuccessScreenDestination : BaseRoute(),
    TypedDestinationSpec<ResaleOfferSuccessNavArgs> {
    public override val baseRoute: String = "ResaleOfferSuccessScreen"

    /**
     * Every placeholder name here must match a navArgument name below and the key used in argsFrom
     * and invoke.
     */
    public override val route: String = "ResaleOfferSuccessScreen?isEditMode={isEditMode}&physicalTicketReturnRequired={physicalTicketReturnRequired}&shippingCost={shippingCost}"

    /**
     * Both booleans default to false. shippingCost is a nullable string that defaults to null, so
     * it is the only value that can legitimately arrive absent.
     */
    public override val arguments: List<NamedNavArgument>
    get() = listOf(navArgument("isEditMode") {
        type = booleanNavType
        defaultValue = false
    }, navArgument("physicalTicketReturnRequired") {
        type = booleanNavType
        defaultValue = false
    }, navArgument("shippingCost") {
        nullable = true
        type = stringNavType
        defaultValue = null
    })

    public override val style: DestinationStyle = ModalHorizontalSlideTransition

    @Composable
    public override fun DestinationScope<ResaleOfferSuccessNavArgs>.Content(): Unit {
        ResaleOfferSuccessScreen(navArgs, destinationsNavigator)
    }

    /**
     * If safeGet yields null for either boolean, a RuntimeException is thrown. shippingCost is
     * passed through as read, null included.
     */
    public override fun argsFrom(bundle: Bundle?): ResaleOfferSuccessNavArgs {
        val isEditMode_1_0: Boolean? = booleanNavType.safeGet(bundle, "isEditMode")
        
        if (isEditMode_1_0 == null) { 
            throw RuntimeException("'isEditMode' argument is not mandatory and not nullable but was not present!")
        }
        val physicalTicketReturnRequired_1_1: Boolean? =
                booleanNavType.safeGet(bundle, "physicalTicketReturnRequired")
        
        if (physicalTicketReturnRequired_1_1 == null) { 
            throw RuntimeException("'physicalTicketReturnRequired' argument is not mandatory and not nullable but was not present!")
        }
        val shippingCost_1_2: String? = stringNavType.safeGet(bundle, "shippingCost")
        return ResaleOfferSuccessNavArgs(isEditMode = isEditMode_1_0, physicalTicketReturnRequired =
                physicalTicketReturnRequired_1_1, shippingCost = shippingCost_1_2)
    }

    /**
     * Same checks as the Bundle overload, reading each key from the SavedStateHandle through the
     * matching nav type's get.
     */
    public override fun argsFrom(savedStateHandle: SavedStateHandle): ResaleOfferSuccessNavArgs {
        val isEditMode_1_0: Boolean? = booleanNavType.get(savedStateHandle, "isEditMode")
        
        if (isEditMode_1_0 == null) { 
            throw RuntimeException("'isEditMode' argument is not mandatory and not nullable but was not present!")
        }
        val physicalTicketReturnRequired_1_1: Boolean? =
                booleanNavType.get(savedStateHandle, "physicalTicketReturnRequired")
        
        if (physicalTicketReturnRequired_1_1 == null) { 
            throw RuntimeException("'physicalTicketReturnRequired' argument is not mandatory and not nullable but was not present!")
        }
        val shippingCost_1_2: String? = stringNavType.get(savedStateHandle, "shippingCost")
        return ResaleOfferSuccessNavArgs(isEditMode = isEditMode_1_0, physicalTicketReturnRequired =
                physicalTicketReturnRequired_1_1, shippingCost = shippingCost_1_2)
    }

    /**
     * The parameter defaults mirror the defaults in arguments. For example, invoke(isEditMode =
     * true) builds "ResaleOfferSuccessScreen?isEditMode=" plus serialized true,
     * "&physicalTicketReturnRequired=" plus serialized false, and "&shippingCost=" plus the
     * serialized null. stringNavType.serializeValue also receives the argument name, unlike the
     * boolean calls.
     */
    public operator fun invoke(
        isEditMode: Boolean = false,
        physicalTicketReturnRequired: Boolean = false,
        shippingCost: String? = null,
    ): Direction {
        return Direction(
            "$baseRoute?isEditMode=${booleanNavType.serializeValue(isEditMode)}" +
                "&physicalTicketReturnRequired=${booleanNavType.serializeValue(physicalTicketReturnRequired)}" +
                "&shippingCost=${stringNavType.serializeValue("shippingCost", shippingCost)}"
        )
    }

    /**
     * Delegates field by field to the three-parameter invoke, so a route built from a whole args
     * object is the same as one built from its fields.
     */
    public override operator fun invoke(navArgs: ResaleOfferSuccessNavArgs): Direction {
        return invoke(
            isEditMode = navArgs.isEditMode,
            physicalTicketReturnRequired = navArgs.physicalTicketReturnRequired,
            shippingCost = navArgs.shippingCost,
        )
    }

    public override fun toString(): String = "ResaleOfferSuccessScreenDestination"
}
