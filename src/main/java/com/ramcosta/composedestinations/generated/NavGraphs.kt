/*
 * Declares the two navigation host graphs of the wallet UI and gathers them under NavGraphs so
 * callers reach both through one object. Each graph object names its own route, its start
 * destination, the Direction a host uses when it is given no other start, and the full list of
 * destination specs that host registers. A destination missing from a list cannot be reached
 * inside that host, even though its Direction still builds. Both graphs take their typed arguments
 * from their start destination by forwarding argsFrom to it, so a graph's argument type is always
 * its start destination's. Many screens appear twice, once in each list, so either host can show
 * them.
 */
package com.ramcosta.composedestinations.generated

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenNavArgs
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelForwardTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelForwardTicketFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelForwardTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelTicketFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneErrorDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneForwardTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneForwardTicketFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneForwardTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneHandBackTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneHandBackTicketFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneHandBackTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneInfoBottomSheetScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneMessageHubInfoEdgeToEdgeDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneMessageHubInfoFullWidthDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPanePersonalizationTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleMyOffersScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferDetailsScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSummaryScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTanValidationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketPersonalizationEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketPersonalizationFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketPersonalizationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneTicketTabScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneWebViewEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneWebViewFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneWebViewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.FakeSplashScreenDestination
import com.ramcosta.composedestinations.generated.destinations.NoEventSelectedScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleMyOffersScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferDetailsScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ResaleOfferSummaryScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootBasketWebViewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootErrorDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootInfoBottomSheetScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootForwardTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootHandBackTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootLoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMenuScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootOverlayDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTanValidationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketPersonalizationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketReceiveEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketReceiveFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketReceiveScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketTabScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTrackingConsentScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootWebViewEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootWebViewFullWidthScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootWebViewScreenDestination
import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.animations.defaults.NoTransitions
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavHostGraphSpec
import com.ramcosta.composedestinations.spec.TypedRoute

/**
 * The wallet's two navigation graphs: root (the list pane and everything opened full screen) and
 * detailPane (the detail pane of the list/detail layout).
 */
public object NavGraphs {
    /**
     * The same instance as RootNavGraph, exposed here so code that sets up a nav host can pick a
     * graph without naming the graph object itself.
     */
    public val root: RootNavGraph = RootNavGraph
    /**
     * The second host graph. Its route differs from root's, so both can be registered without
     * their route strings colliding.
     */
    public val detailPane: DetailPaneNavGraph = DetailPaneNavGraph
}

/**
 * Starts at the overview; the host may start it at another destination (the P24 splash).
 * Destinations bring their own transitions, so the graph adds none.
 */
public object RootNavGraph : BaseRoute(), TypedNavHostGraphSpec<OverviewScreenNavArgs> {
    /**
     * The graph's own route string. It has to stay distinct from detail_pane and from every
     * destination route, because the navigation library tells graphs and destinations apart by
     * these strings.
     */
    override val route: String = "root"

    /**
     * The start destination. Its argument type fixes the graph's type parameter, which is why both
     * argsFrom overloads below forward to OverviewScreenDestination.
     */
    override val startRoute: TypedRoute<OverviewScreenNavArgs> = OverviewScreenDestination

    /**
     * Built by calling the destination with no arguments, so this line compiles only while every
     * parameter of OverviewScreenDestination's invoke has a default. Adding a required overview
     * argument breaks it until a value is supplied here.
     */
    override val defaultStartDirection: Direction = OverviewScreenDestination()

    /**
     * Replacing this changes the animation of every destination in this graph that brings no
     * animated style of its own.
     */
    override val defaultTransitions: NavHostAnimatedDestinationStyle = NoTransitions

    /**
     * Every destination the root host can open. The order is alphabetical and carries no meaning,
     * but a spec left out cannot be navigated to from this host. A spec the host is told to start
     * at instead of the overview must also appear here. The list mixes specs without a prefix,
     * such as the Resale and FakeSplash ones, with Root-prefixed ones, and several screens here
     * have a DetailPane twin in the other graph.
     */
    override val destinations: List<TypedDestinationSpec<*>> = listOf(
        FakeSplashScreenDestination,
        OverviewScreenDestination,
        ResaleMyOffersScreenDestination,
        ResaleOfferDetailsScreenDestination,
        ResaleOfferSuccessScreenDestination,
        ResaleOfferSummaryScreenDestination,
        RootBasketWebViewScreenDestination,
        RootErrorDialogScreenDestination,
        RootEventDetailScreenDestination,
        RootFanSaleTicketSelectionScreenDestination,
        RootForwardTicketScreenDestination,
        RootHandBackTicketScreenDestination,
        RootInfoBottomSheetScreenDestination,
        RootLoginScreenDestination,
        RootMenuScreenDestination,
        RootMessageHubInfoDialogScreenDestination,
        RootOverlayDialogScreenDestination,
        RootTanValidationScreenDestination,
        RootTicketPersonalizationScreenDestination,
        RootTicketReceiveEdgeToEdgeScreenDestination,
        RootTicketReceiveFullWidthScreenDestination,
        RootTicketReceiveScreenDestination,
        RootTicketTabScreenDestination,
        RootTrackingConsentScreenDestination,
        RootWebViewEdgeToEdgeScreenDestination,
        RootWebViewFullWidthScreenDestination,
        RootWebViewScreenDestination,
    )

    /**
     * Parses a bundle exactly as the overview destination would, so the arguments the graph
     * reports are always the overview's.
     */
    override fun argsFrom(bundle: Bundle?): OverviewScreenNavArgs = OverviewScreenDestination.argsFrom(bundle)

    /**
     * The same forwarding to the overview destination, reading from a SavedStateHandle instead of
     * a bundle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): OverviewScreenNavArgs =
        OverviewScreenDestination.argsFrom(savedStateHandle)

    /**
     * Returns a fixed name rather than the route, so logs and debug output show RootNavGraph
     * instead of root.
     */
    override fun toString(): String = "RootNavGraph"
}

/**
 * Starts at the event detail of the selected event (none selected: the placeholder).
 */
public object DetailPaneNavGraph : BaseRoute(), TypedNavHostGraphSpec<EventDetailScreenNavArgs> {
    /**
     * Graph route. Every destination spec shown for this graph builds its baseRoute with the same
     * detail_pane/ prefix, which keeps those routes distinct from any route without it.
     */
    override val route: String = "detail_pane"

    /**
     * Event detail is the start route, so the graph's argument type is EventDetailScreenNavArgs
     * and the host opens on that screen.
     */
    override val startRoute: TypedRoute<EventDetailScreenNavArgs> = DetailPaneEventDetailScreenDestination

    /**
     * A no-argument call uses the invoke defaults, so this Direction carries isFromDeepLink=false
     * and the default tdlEventId. Opening the host on a specific event needs a Direction built
     * with that event's id.
     */
    override val defaultStartDirection: Direction = DetailPaneEventDetailScreenDestination()

    /**
     * As in root, destinations without their own animated style get no transition.
     */
    override val defaultTransitions: NavHostAnimatedDestinationStyle = NoTransitions

    /**
     * All destinations the detail pane host can show. This includes
     * NoEventSelectedScreenDestination, which is listed but is not the start route. Many entries
     * come as three variants of one screen, plain, EdgeToEdge and FullWidth, which share argument
     * handling and differ in baseRoute and dialog style, as the CancelForwardTicket specs show.
     */
    override val destinations: List<TypedDestinationSpec<*>> = listOf(
        DetailPaneCancelForwardTicketEdgeToEdgeScreenDestination,
        DetailPaneCancelForwardTicketFullWidthScreenDestination,
        DetailPaneCancelForwardTicketScreenDestination,
        DetailPaneCancelTicketEdgeToEdgeScreenDestination,
        DetailPaneCancelTicketFullWidthScreenDestination,
        DetailPaneCancelTicketScreenDestination,
        DetailPaneErrorDialogScreenDestination,
        DetailPaneEventDetailScreenDestination,
        DetailPaneFanSaleTicketSelectionScreenDestination,
        DetailPaneForwardTicketEdgeToEdgeScreenDestination,
        DetailPaneForwardTicketFullWidthScreenDestination,
        DetailPaneForwardTicketScreenDestination,
        DetailPaneHandBackTicketEdgeToEdgeScreenDestination,
        DetailPaneHandBackTicketFullWidthScreenDestination,
        DetailPaneHandBackTicketScreenDestination,
        DetailPaneInfoBottomSheetScreenDestination,
        DetailPaneMessageHubInfoDialogScreenDestination,
        DetailPaneMessageHubInfoEdgeToEdgeDialogScreenDestination,
        DetailPaneMessageHubInfoFullWidthDialogScreenDestination,
        DetailPanePersonalizationTicketSelectionScreenDestination,
        DetailPaneResaleMyOffersScreenDestination,
        DetailPaneResaleOfferDetailsScreenDestination,
        DetailPaneResaleOfferSuccessScreenDestination,
        DetailPaneResaleOfferSummaryScreenDestination,
        DetailPaneTanValidationScreenDestination,
        DetailPaneTicketPersonalizationEdgeToEdgeScreenDestination,
        DetailPaneTicketPersonalizationFullWidthScreenDestination,
        DetailPaneTicketPersonalizationScreenDestination,
        DetailPaneTicketTabScreenDestination,
        DetailPaneWebViewEdgeToEdgeScreenDestination,
        DetailPaneWebViewFullWidthScreenDestination,
        DetailPaneWebViewScreenDestination,
        NoEventSelectedScreenDestination,
    )

    /**
     * Forwards to the start destination, so the bundle is read for tdlEventId and isFromDeepLink
     * and fails the way that destination's argsFrom does.
     */
    override fun argsFrom(bundle: Bundle?): EventDetailScreenNavArgs =
        DetailPaneEventDetailScreenDestination.argsFrom(bundle)

    /**
     * The SavedStateHandle counterpart, forwarding to the same start destination.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EventDetailScreenNavArgs =
        DetailPaneEventDetailScreenDestination.argsFrom(savedStateHandle)

    /**
     * A fixed name for logs, as in RootNavGraph.
     */
    override fun toString(): String = "DetailPaneNavGraph"
}
