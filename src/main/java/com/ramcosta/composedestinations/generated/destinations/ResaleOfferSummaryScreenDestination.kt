/*
 * Declares the navigation destination for ResaleOfferSummaryScreen: a route template with three
 * required path arguments and an optional editContext query argument, each tied to a custom nav
 * type. The same four nav types are used in three places: to declare the arguments, to read them
 * back into ResaleSummaryNavArgs in both argsFrom overloads, and to serialize them into a
 * Direction in invoke. Because of that, the key names and their order must match across route,
 * arguments, argsFrom and invoke. Content shows the screen with the ModalHorizontalSlideTransition
 * style.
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

public object ResaleOfferSummaryScreenDestination : BaseRoute(),
    TypedDestinationSpec<ResaleSummaryNavArgs> {
    /**
     * The same prefix is used in the route template and in the string invoke builds, so renaming
     * it changes every route this object produces or matches.
     */
    override val baseRoute: String = "ResaleOfferSummaryScreen"

    /**
     * The names in braces must match the navArgument keys and the keys read in argsFrom. The three
     * path segments are always required; only editContext sits in the query part and can be left
     * out.
     */
    override val route: String =
        "$baseRoute/{ticketIdsNavArgs}/{summaryUi}/{customizableValues}?editContext={editContext}"

    override val style: DestinationStyle = ModalHorizontalSlideTransition

    @Composable
    override fun DestinationScope<ResaleSummaryNavArgs>.Content() {
        val scope = this
        val destinationsNavigator = scope.destinationsNavigator
        // The screen receives only the navigator; scope.navArgs is not passed here.
        ResaleOfferSummaryScreen(
            navigator = destinationsNavigator
        )
    }

    /**
     * A new list is built each time the getter is read, in the same order as the route
     * placeholders.
     */
    public override val arguments: List<NamedNavArgument>
        get() = listOf(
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
                // Marking editContext nullable with a null default lets the route match when the
                // query value is absent, and argsFrom then yields null for it.
                nullable = true
                defaultValue = null
            }
        )

    /**
     * The arguments are read in template order, and a RuntimeException naming the first missing
     * required key is thrown. For example, a bundle that has ticketIdsNavArgs and summaryUi but
     * not customizableValues fails at the third check with the 'customizableValues' message.
     */
    public override fun argsFrom(bundle: Bundle?): ResaleSummaryNavArgs {
            val ticketIdsNavArgs_ : TicketIdsNavArgs? =
                ticketIdsNavArgsNavType.safeGet(bundle, "ticketIdsNavArgs")
            if (ticketIdsNavArgs_ == null) {
                throw RuntimeException("'ticketIdsNavArgs' argument is mandatory, but was not present!")
            }
            val summaryUi_ : ResaleSummaryUi? =
                resaleSummaryUiNavType.safeGet(bundle, "summaryUi")
            if (summaryUi_ == null) {
                throw RuntimeException("'summaryUi' argument is mandatory, but was not present!")
            }
            val customizableValues_ : ResaleCustomizableValues? =
                resaleCustomizableValuesNavType.safeGet(bundle, "customizableValues")
            if (customizableValues_ == null) {
                throw RuntimeException("'customizableValues' argument is mandatory, but was not present!")
            }
            // There is no null check here because editContext is the one optional argument, so a
            // missing value goes into ResaleSummaryNavArgs as null.
            val editContext_ : ResaleOfferEditContextNavArgs? =
                resaleOfferEditContextNavArgsNavType.safeGet(bundle, "editContext")
        return ResaleSummaryNavArgs(
            ticketIdsNavArgs = ticketIdsNavArgs_,
            summaryUi = summaryUi_,
            customizableValues = customizableValues_,
            editContext = editContext_,
        )
    }

    /**
     * This mirrors the Bundle overload but reads through get on the SavedStateHandle. When an
     * argument is added or renamed, both overloads must be kept in step.
     */
    public override fun argsFrom(savedStateHandle: SavedStateHandle): ResaleSummaryNavArgs {
            val ticketIdsNavArgs_ : TicketIdsNavArgs? =
                ticketIdsNavArgsNavType.get(savedStateHandle, "ticketIdsNavArgs")
            if (ticketIdsNavArgs_ == null) {
                throw RuntimeException("'ticketIdsNavArgs' argument is mandatory, but was not present!")
            }
            val summaryUi_ : ResaleSummaryUi? =
                resaleSummaryUiNavType.get(savedStateHandle, "summaryUi")
            if (summaryUi_ == null) {
                throw RuntimeException("'summaryUi' argument is mandatory, but was not present!")
            }
            val customizableValues_ : ResaleCustomizableValues? =
                resaleCustomizableValuesNavType.get(savedStateHandle, "customizableValues")
            if (customizableValues_ == null) {
                throw RuntimeException("'customizableValues' argument is mandatory, but was not present!")
            }
            val editContext_ : ResaleOfferEditContextNavArgs? =
                resaleOfferEditContextNavArgsNavType.get(savedStateHandle, "editContext")
        return ResaleSummaryNavArgs(
            ticketIdsNavArgs = ticketIdsNavArgs_,
            summaryUi = summaryUi_,
            customizableValues = customizableValues_,
            editContext = editContext_,
        )
    }

    /**
     * Segment order must follow the route template. For example, the route is
     * "ResaleOfferSummaryScreen/<ids>/<summary>/<values>?editContext=<ctx>". The "?editContext="
     * part is always appended, even when editContext is null.
     */
    public operator fun invoke(
        ticketIdsNavArgs: TicketIdsNavArgs,
        summaryUi: ResaleSummaryUi,
        customizableValues: ResaleCustomizableValues,
        editContext: ResaleOfferEditContextNavArgs? = null,
    ): Direction = Direction(
        route =
            baseRoute + "/" +
                ticketIdsNavArgsNavType.serializeValue(ticketIdsNavArgs) + "/" +
                resaleSummaryUiNavType.serializeValue(summaryUi) + "/" +
                resaleCustomizableValuesNavType.serializeValue(customizableValues) +
                "?editContext=" +
                resaleOfferEditContextNavArgsNavType.serializeValue(editContext)
    )

    /**
     * This delegates to the typed invoke so that route building stays in one place. The four
     * fields here are the same ones argsFrom fills, so a ResaleSummaryNavArgs maps back onto the
     * same keys.
     */
    public override operator fun invoke(navArgs: ResaleSummaryNavArgs): Direction = this(
                ticketIdsNavArgs = navArgs.ticketIdsNavArgs,
                summaryUi = navArgs.summaryUi,
                customizableValues = navArgs.customizableValues,
                editContext = navArgs.editContext,
    )

    /**
     * Returns a fixed name, not the route template.
     */
    override fun toString(): String = "ResaleOfferSummaryScreenDestination"
}
