/*
 * Maps ticket-action, ticket-receive, resale, web view and message hub requests to the generated
 * Compose Destinations directions and pushes them on a caller-supplied DestinationsNavigator. A
 * method picks the concrete destination from a DeviceDependentDialogStyle value, an isOnRootGraph
 * flag, or both, then wraps the given nav args in that destination. Where isOnRootGraph is offered
 * it defaults to false, so callers that omit it land in the detail-pane graph. Nothing is stored
 * between calls; each method depends only on its arguments. The receive, resale-success,
 * close-resale and close-edit methods also trim the back stack, so where they are called decides
 * what the back button reaches afterwards.
 */
package com.dravirix.moa.walletui.ui.navigation

import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success.ResaleOfferSuccessNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleSummaryNavArgs
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveNavArgs
import com.dravirix.moa.walletui.ui.screens.ticketreceive.models.RedeemItem
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelForwardTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelForwardTicketFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelForwardTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelTicketFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneForwardTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneForwardTicketFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneForwardTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneHandBackTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneHandBackTicketFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneHandBackTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneMessageHubInfoEdgeToEdgeDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneMessageHubInfoFullWidthDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleMyOffersScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferDetailsScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSummaryScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTanValidationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketPersonalizationEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketPersonalizationFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketPersonalizationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneWebViewEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneWebViewFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneWebViewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleMyOffersScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferDetailsScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSummaryScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketReceiveEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketReceiveFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketReceiveScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootWebViewEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootWebViewFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootWebViewScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction

/**
 * A singleton with no fields, so the same methods can be called from any screen without setup; the
 * navigator must come from the graph the caller currently sits in, because every destination is
 * resolved against that navigator.
 */
object DialogDestinationNavigator {

    /**
     * Forward ticket exists only in the detail-pane graph, so there is no isOnRootGraph choice
     * here; the style alone picks one of three detail-pane variants that all share the same nav
     * args.
     */
    fun navigateToForwardTicketScreen(
        deviceDependentDialogStyle: DeviceDependentDialogStyle,
        navigator: DestinationsNavigator,
        forwardTicketNavArgs: ForwardTicketNavArgs
    ) {
        // The when covers every DeviceDependentDialogStyle constant with no else, so adding a
        // constant to that enum makes this and the other style-based whens non-exhaustive, which
        // Kotlin reports as an error until a branch is added.
        when (deviceDependentDialogStyle) {
            DeviceDependentDialogStyle.DEFAULT -> {
                navigator.navigate(DetailPaneForwardTicketScreenDestination(forwardTicketNavArgs))
            }

            DeviceDependentDialogStyle.FULL_WIDTH -> {
                navigator.navigate(DetailPaneForwardTicketFullWidthScreenDestination(forwardTicketNavArgs))
            }

            DeviceDependentDialogStyle.EDGE_TO_EDGE -> {
                navigator.navigate(DetailPaneForwardTicketEdgeToEdgeScreenDestination(forwardTicketNavArgs))
            }
        }
    }

    /**
     * Ticket receive always targets root-graph destinations, regardless of where the caller is,
     * and every branch clears the back stack above the overview before pushing the new screen.
     */
    fun navigateToTicketReceiveScreen(
        deviceDependentDialogStyle: DeviceDependentDialogStyle,
        navigator: DestinationsNavigator,
        redeemItem: RedeemItem
    ) {
        when (deviceDependentDialogStyle) {
            // Each branch builds its own TicketReceiveNavArgs from the same redeemItem, so the
            // three variants receive identical arguments and differ only in how the dialog is laid
            // out.
            DeviceDependentDialogStyle.DEFAULT -> navigator.navigate(
                direction = RootTicketReceiveScreenDestination(
                    TicketReceiveNavArgs(redeemItem = redeemItem),
                ),
            ) {
                // With inclusive false the overview entry stays and only the entries above it are
                // removed, so back from the receive screen returns straight to the overview
                // instead of the screen that started the flow.
                popUpTo(OverviewScreenDestination) {
                    inclusive = false
                }
            }

            DeviceDependentDialogStyle.FULL_WIDTH -> navigator.navigate(
                direction = RootTicketReceiveFullWidthScreenDestination(
                    TicketReceiveNavArgs(redeemItem = redeemItem),
                ),
            ) {
                popUpTo(OverviewScreenDestination) {
                    inclusive = false
                }
            }

            DeviceDependentDialogStyle.EDGE_TO_EDGE -> navigator.navigate(
                direction = RootTicketReceiveEdgeToEdgeScreenDestination(
                    TicketReceiveNavArgs(redeemItem = redeemItem),
                ),
            ) {
                popUpTo(OverviewScreenDestination) {
                    inclusive = false
                }
            }
        }
    }

    /**
     * Fan sale has no style variants; isOnRootGraph alone chooses between the root and detail-pane
     * selection screens, for example true gives RootFanSaleTicketSelectionScreenDestination.
     */
    fun navigateToFanSaleScreen(
        navigator: DestinationsNavigator,
        fanSaleNavArgs: FanSaleNavArgs,
        isOnRootGraph: Boolean = false,
    ) {
        if (isOnRootGraph) {
            navigator.navigate(
                RootFanSaleTicketSelectionScreenDestination(fanSaleNavArgs)
            )
        } else {
            navigator.navigate(
                DetailPaneFanSaleTicketSelectionScreenDestination(fanSaleNavArgs)
            )
        }
    }

    /**
     * Opens the resale offers list with no arguments; closeEditFlow later pops back to whichever
     * of these two destinations the same flag selects, so both calls must agree on isOnRootGraph.
     */
    fun navigateToMyOffersScreen(
        navigator: DestinationsNavigator,
        isOnRootGraph: Boolean = false,
    ) {
        if (isOnRootGraph) {
            navigator.navigate(
                ResaleMyOffersScreenDestination()
            )
        } else {
            navigator.navigate(DetailPaneResaleMyOffersScreenDestination())
        }
    }

    /**
     * Hand back follows the same three-way style mapping as forward ticket, always inside the
     * detail-pane graph.
     */
    fun navigateToHandBackTicketScreen(
        deviceDependentDialogStyle: DeviceDependentDialogStyle,
        navigator: DestinationsNavigator,
        handBackTicketNavArgs: HandBackTicketNavArgs
    ) {
        when (deviceDependentDialogStyle) {
            DeviceDependentDialogStyle.DEFAULT -> {
                navigator.navigate(DetailPaneHandBackTicketScreenDestination(handBackTicketNavArgs))
            }

            DeviceDependentDialogStyle.FULL_WIDTH -> {
                navigator.navigate(DetailPaneHandBackTicketFullWidthScreenDestination(handBackTicketNavArgs))
            }

            DeviceDependentDialogStyle.EDGE_TO_EDGE -> {
                navigator.navigate(DetailPaneHandBackTicketEdgeToEdgeScreenDestination(handBackTicketNavArgs))
            }
        }
    }

    /**
     * Cancellation uses the same style-to-variant mapping, each variant receiving the unchanged
     * cancelTicketNavArgs.
     */
    fun navigateToCancellationScreen(
        deviceDependentDialogStyle: DeviceDependentDialogStyle,
        navigator: DestinationsNavigator,
        cancelTicketNavArgs: CancelTicketNavArgs
    ) {
        when (deviceDependentDialogStyle) {
            DeviceDependentDialogStyle.DEFAULT -> {
                navigator.navigate(DetailPaneCancelTicketScreenDestination(cancelTicketNavArgs))
            }

            DeviceDependentDialogStyle.FULL_WIDTH -> {
                navigator.navigate(DetailPaneCancelTicketFullWidthScreenDestination(cancelTicketNavArgs))
            }

            DeviceDependentDialogStyle.EDGE_TO_EDGE -> {
                navigator.navigate(DetailPaneCancelTicketEdgeToEdgeScreenDestination(cancelTicketNavArgs))
            }
        }
    }

    /**
     * Cancelling a forward is detail-pane only as well; the style picks the dialog layout and the
     * args pass through untouched.
     */
    fun navigateToCancelForwardTicketScreen(
        deviceDependentDialogStyle: DeviceDependentDialogStyle,
        navigator: DestinationsNavigator,
        cancelForwardTicketNavArgs: CancelForwardTicketNavArgs
    ) {
        when (deviceDependentDialogStyle) {
            DeviceDependentDialogStyle.DEFAULT -> {
                navigator.navigate(
                    DetailPaneCancelForwardTicketScreenDestination(
                        cancelForwardTicketNavArgs
                    )
                )
            }

            DeviceDependentDialogStyle.FULL_WIDTH -> {
                navigator.navigate(
                    DetailPaneCancelForwardTicketFullWidthScreenDestination(
                        cancelForwardTicketNavArgs
                    )
                )
            }

            DeviceDependentDialogStyle.EDGE_TO_EDGE -> {
                navigator.navigate(
                    DetailPaneCancelForwardTicketEdgeToEdgeScreenDestination(
                        cancelForwardTicketNavArgs
                    )
                )
            }
        }
    }

    /**
     * Personalization offers the three detail-pane variants and no root option, so calling it from
     * the root graph still targets a detail-pane destination.
     */
    fun navigateToTicketPersonalizationScreen(
        deviceDependentDialogStyle: DeviceDependentDialogStyle,
        navigator: DestinationsNavigator,
        ticketPersonalizationScreenNavArgs: TicketPersonalizationScreenNavArgs
    ) {
        when (deviceDependentDialogStyle) {
            DeviceDependentDialogStyle.DEFAULT -> {
                navigator.navigate(
                    DetailPaneTicketPersonalizationScreenDestination(
                        ticketPersonalizationScreenNavArgs
                    )
                )
            }

            DeviceDependentDialogStyle.FULL_WIDTH -> {
                navigator.navigate(
                    DetailPaneTicketPersonalizationFullWidthScreenDestination(
                        ticketPersonalizationScreenNavArgs
                    )
                )
            }

            DeviceDependentDialogStyle.EDGE_TO_EDGE -> {
                navigator.navigate(
                    DetailPaneTicketPersonalizationEdgeToEdgeScreenDestination(
                        ticketPersonalizationScreenNavArgs
                    )
                )
            }
        }
    }

    /**
     * Offer details pick root or detail pane by the flag; the resale screens after it should be
     * opened with the same flag so the later popUpTo and popBackStack targets exist on the back
     * stack.
     */
    fun navigateToOfferDetailsScreen(
        navigator: DestinationsNavigator,
        navArgs: ResaleOfferDetailsNavArgs,
        isOnRootGraph: Boolean = false
    ) {
        if (isOnRootGraph) {
            navigator.navigate(ResaleOfferDetailsScreenDestination(navArgs))
        } else {
            navigator.navigate(DetailPaneResaleOfferDetailsScreenDestination(navArgs))
        }
    }

    /**
     * The summary destination chosen here is the one navigateToResaleOfferSuccessScreen later
     * removes, so the flag passed here and there should match.
     */
    fun navigateToOfferSummaryScreen(
        navigator: DestinationsNavigator,
        resaleSummaryNavArgs: ResaleSummaryNavArgs,
        isOnRootGraph: Boolean = false,
    ) {
        if (isOnRootGraph) {
            navigator.navigate(ResaleOfferSummaryScreenDestination(resaleSummaryNavArgs))
        } else {
            navigator.navigate(DetailPaneResaleOfferSummaryScreenDestination(resaleSummaryNavArgs))
        }
    }

    /**
     * Detail-pane only: the fan sale selection entry and everything above it are popped, then the
     * event detail route is pushed on top of what remains.
     */
    fun closeResaleFlow(navigator: DestinationsNavigator) {
        // Navigates by plain route so the event detail screen is reached without new arguments
        navigator.navigate(Direction(DetailPaneEventDetailScreenDestination.route)) {
            // Inclusive true removes the selection screen itself too, so back from the event
            // detail screen cannot re-enter any step of the resale flow.
            popUpTo(DetailPaneFanSaleTicketSelectionScreenDestination) {
                inclusive = true
            }
        }
    }

    /**
     * Returns to the offers list by popping every entry above it while keeping the list itself; no
     * new screen is pushed, so the list shows whatever state it held when it was left.
     */
    fun closeEditFlow(navigator: DestinationsNavigator, isOnRootGraph: Boolean = false) {
        if (isOnRootGraph) {
            navigator.popBackStack(ResaleMyOffersScreenDestination, inclusive = false)
        } else {
            navigator.popBackStack(DetailPaneResaleMyOffersScreenDestination, inclusive = false)
        }
    }

    /**
     * Builds the success screen args from the flags and optional shipping cost, then replaces the
     * summary step with the success screen in whichever graph isOnRootGraph selects.
     */
    fun navigateToResaleOfferSuccessScreen(
        navigator: DestinationsNavigator,
        isEditMode: Boolean = false,
        isOnRootGraph: Boolean = false,
        physicalTicketReturnRequired: Boolean = false,
        shippingCost: String? = null,
    ) {
        // The arguments are positional, so they must stay in the order edit mode, physical ticket
        // return, shipping cost to match the constructor; shippingCost stays null unless the
        // caller passes one.
        val directionWithArgs =
            ResaleOfferSuccessNavArgs(isEditMode, physicalTicketReturnRequired, shippingCost)
        // The root branch pops ResaleOfferSummaryScreenDestination and the detail branch pops its
        // detail-pane twin, so the summary must have been opened in the same graph for the pop to
        // find it.
        if (isOnRootGraph) {
            navigator.navigate(
                ResaleOfferSuccessScreenDestination(directionWithArgs)
            ) {
                // Inclusive true drops the summary as well, so back from success skips the already
                // submitted summary and lands on whatever lay below it, such as the offer details
                // screen.
                popUpTo(ResaleOfferSummaryScreenDestination) {
                    inclusive = true
                }
            }
        } else {
            navigator.navigate(
                DetailPaneResaleOfferSuccessScreenDestination(directionWithArgs)
            ) {
                // Same trimming as the root branch, applied to the detail-pane summary
                // destination.
                popUpTo(DetailPaneResaleOfferSummaryScreenDestination) {
                    inclusive = true
                }
            }
        }
    }

    /**
     * TAN validation takes no arguments and exists only in the detail-pane graph, with no style or
     * root choice.
     */
    fun navigateToTanValidationScreen(navigator: DestinationsNavigator) {
        navigator.navigate(DetailPaneTanValidationScreenDestination())
    }

    /**
     * Chooses among six destinations: the style picks the layout and isOnRootGraph picks the
     * graph, e.g. FULL_WIDTH with true gives RootWebViewFullWidthScreenDestination, and FULL_WIDTH
     * with false gives DetailPaneWebViewFullWidthScreenDestination.
     */
    fun navigateToWebViewScreen(
        deviceDependentDialogStyle: DeviceDependentDialogStyle,
        navigator: DestinationsNavigator,
        webViewScreenNavArgs: WebViewScreenNavArgs,
        isOnRootGraph: Boolean = false
    ) {
        when (deviceDependentDialogStyle) {
            // Each branch passes an if expression straight to navigate, so exactly one destination
            // is built per call and the args object is shared by all six variants.
            DeviceDependentDialogStyle.DEFAULT -> navigator.navigate(
                if (isOnRootGraph) RootWebViewScreenDestination(webViewScreenNavArgs)
                else DetailPaneWebViewScreenDestination(webViewScreenNavArgs),
            )

            DeviceDependentDialogStyle.FULL_WIDTH -> navigator.navigate(
                if (isOnRootGraph) RootWebViewFullWidthScreenDestination(webViewScreenNavArgs)
                else DetailPaneWebViewFullWidthScreenDestination(webViewScreenNavArgs),
            )

            DeviceDependentDialogStyle.EDGE_TO_EDGE -> navigator.navigate(
                if (isOnRootGraph) RootWebViewEdgeToEdgeScreenDestination(webViewScreenNavArgs)
                else DetailPaneWebViewEdgeToEdgeScreenDestination(webViewScreenNavArgs),
            )
        }
    }

    /**
     * On the root graph all three styles resolve to the single
     * RootMessageHubInfoDialogScreenDestination; the style only changes the layout in the
     * detail-pane graph.
     */
    fun navigateToMessageHubInfo(
        deviceDependentDialogStyle: DeviceDependentDialogStyle,
        navigator: DestinationsNavigator,
        messageHubInfoDialogScreenNavArgs: MessageHubInfoDialogScreenNavArgs,
        isOnRootGraph: Boolean = false
    ) {
        when (deviceDependentDialogStyle) {
            DeviceDependentDialogStyle.DEFAULT -> {
                if (isOnRootGraph) {
                    navigator.navigate(RootMessageHubInfoDialogScreenDestination(messageHubInfoDialogScreenNavArgs))
                } else {
                    navigator.navigate(DetailPaneMessageHubInfoDialogScreenDestination(messageHubInfoDialogScreenNavArgs))
                }
            }

            // Full width with isOnRootGraph true still opens the plain root dialog, identical to
            // the DEFAULT root case.
            DeviceDependentDialogStyle.FULL_WIDTH -> {
                if (isOnRootGraph) {
                    navigator.navigate(RootMessageHubInfoDialogScreenDestination(messageHubInfoDialogScreenNavArgs))
                } else {
                    navigator.navigate(DetailPaneMessageHubInfoFullWidthDialogScreenDestination(messageHubInfoDialogScreenNavArgs))
                }
            }

            // Edge to edge behaves the same way: true gives
            // RootMessageHubInfoDialogScreenDestination, while false gives the detail-pane
            // edge-to-edge dialog.
            DeviceDependentDialogStyle.EDGE_TO_EDGE -> {
                if (isOnRootGraph) {
                    navigator.navigate(RootMessageHubInfoDialogScreenDestination(messageHubInfoDialogScreenNavArgs))
                } else {
                    navigator.navigate(DetailPaneMessageHubInfoEdgeToEdgeDialogScreenDestination(messageHubInfoDialogScreenNavArgs))
                }
            }
        }
    }
}
