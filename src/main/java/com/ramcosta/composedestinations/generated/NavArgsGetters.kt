/*
 * Maps each navigation-argument class to the destination that can rebuild it, so screens and view
 * models can ask for their arguments by type alone. The two reified extensions pass T::class.java
 * to one of two lookup functions: one reads a SavedStateHandle, the other a NavBackStackEntry.
 * Each lookup walks the same 22 class-to-destination pairs, hands the container to that
 * destination's argsFrom and casts the result to T. Both tables must list the same pairs in step.
 * A class added to only one of them resolves through that container but fails with
 * IllegalStateException through the other.
 */
package com.ramcosta.composedestinations.generated

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.dravirix.moa.walletui.ui.screens.webview.screens.BasketWebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward.CancelForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.dialog.error.ErrorDialogNavArgs
import com.dravirix.moa.walletui.ui.screens.eventdetail.EventDetailScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.FanSaleNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.forward.ForwardTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.handback.HandBackTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.login.LoginNavArgs
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.overlay.OverlayDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.overview.OverviewScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.offerdetails.ResaleOfferDetailsNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success.ResaleOfferSuccessNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary.ResaleSummaryNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.TicketPersonalizationScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketselection.TicketPersonalizationTicketSelectionNavArgs
import com.dravirix.moa.walletui.ui.screens.ticketreceive.TicketReceiveNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.tabs.TicketTabNavArgs
import com.dravirix.moa.walletui.ui.screens.startup.trackingconsent.TrackingConsentScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelForwardTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneCancelTicketEdgeToEdgeScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPanePersonalizationTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferDetailsScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSuccessScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneResaleOfferSummaryScreenDestination
import com.ramcosta.composedestinations.generated.destinations.OverviewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootBasketWebViewScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootErrorDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootInfoBottomSheetScreenDestination
import com.dravirix.moa.walletui.ui.screens.bottommodal.InfoBottomSheetNavArgs
import com.ramcosta.composedestinations.generated.destinations.RootEventDetailScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootForwardTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootHandBackTicketScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootLoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootMessageHubInfoDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootOverlayDialogScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketPersonalizationScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketReceiveScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTicketTabScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootTrackingConsentScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootWebViewScreenDestination

/**
 * The navigation arguments of type T, read from a view model's SavedStateHandle.
 */
public inline fun <reified T> SavedStateHandle.navArgs(): T = navArgs(T::class.java, this)

/**
 * The navigation arguments of type T, read from a back stack entry.
 */
public inline fun <reified T> NavBackStackEntry.navArgs(): T = navArgs(T::class.java, this)

/**
 * Looks up the destination that carries argsClass; destinations that share an argument class read
 * the same keys, so one of them answers for all.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> navArgs(argsClass: Class<T>, argsContainer: SavedStateHandle): T {
    // The when compares Class objects for equality, so only the exact argument class matches. A
    // subclass, or a same-named class from another package, falls through to the error branch.
    // Each class appears once, so the branch order (alphabetical by simple name) has no effect on
    // which destination answers.
    return when (argsClass) {
        // Every cast to T is unchecked, which is why the warning is suppressed. It holds only
        // because each branch's destination returns the class named on the left of that branch. A
        // pair wired to the wrong destination would not fail here; because of erasure, the
        // ClassCastException would come at the caller of the reified navArgs.
        BasketWebViewScreenNavArgs::class.java -> RootBasketWebViewScreenDestination.argsFrom(argsContainer) as T
        // Cancel-forward and cancel-ticket arguments are rebuilt by the detail-pane edge-to-edge
        // destinations rather than by root ones. The keys those destinations' argsFrom reads are
        // therefore the ones these screens must be opened with.
        CancelForwardTicketNavArgs::class.java -> DetailPaneCancelForwardTicketEdgeToEdgeScreenDestination.argsFrom(argsContainer) as T
        CancelTicketNavArgs::class.java -> DetailPaneCancelTicketEdgeToEdgeScreenDestination.argsFrom(argsContainer) as T
        ErrorDialogNavArgs::class.java -> RootErrorDialogScreenDestination.argsFrom(argsContainer) as T
        EventDetailScreenNavArgs::class.java -> RootEventDetailScreenDestination.argsFrom(argsContainer) as T
        // FanSaleNavArgs is rebuilt by the fan-sale ticket-selection destination, so a fan-sale
        // screen reads the keys that destination defines.
        FanSaleNavArgs::class.java -> RootFanSaleTicketSelectionScreenDestination.argsFrom(argsContainer) as T
        ForwardTicketNavArgs::class.java -> RootForwardTicketScreenDestination.argsFrom(argsContainer) as T
        HandBackTicketNavArgs::class.java -> RootHandBackTicketScreenDestination.argsFrom(argsContainer) as T
        // InfoBottomSheetNavArgs comes from the bottommodal package, unlike its neighbours. Its
        // position follows the alphabetical order of class names, not packages.
        InfoBottomSheetNavArgs::class.java -> RootInfoBottomSheetScreenDestination.argsFrom(argsContainer) as T
        LoginNavArgs::class.java -> RootLoginScreenDestination.argsFrom(argsContainer) as T
        MessageHubInfoDialogScreenNavArgs::class.java -> RootMessageHubInfoDialogScreenDestination.argsFrom(argsContainer) as T
        OverlayDialogScreenNavArgs::class.java -> RootOverlayDialogScreenDestination.argsFrom(argsContainer) as T
        // OverviewScreenDestination is the only destination in the table without a Root or
        // DetailPane prefix.
        OverviewScreenNavArgs::class.java -> OverviewScreenDestination.argsFrom(argsContainer) as T
        // All three resale classes resolve through detail-pane destinations. ResaleSummaryNavArgs
        // maps to the offer-summary destination, whose name differs from the class name.
        ResaleOfferDetailsNavArgs::class.java -> DetailPaneResaleOfferDetailsScreenDestination.argsFrom(argsContainer) as T
        ResaleOfferSuccessNavArgs::class.java -> DetailPaneResaleOfferSuccessScreenDestination.argsFrom(argsContainer) as T
        ResaleSummaryNavArgs::class.java -> DetailPaneResaleOfferSummaryScreenDestination.argsFrom(argsContainer) as T
        // The two personalization classes resolve through different destinations: the
        // personalization screen through a root destination and the ticket-selection step through
        // a detail-pane one. Swapping the two branches would rebuild each class from the other
        // screen's keys.
        TicketPersonalizationScreenNavArgs::class.java -> RootTicketPersonalizationScreenDestination.argsFrom(argsContainer) as T
        TicketPersonalizationTicketSelectionNavArgs::class.java -> DetailPanePersonalizationTicketSelectionScreenDestination.argsFrom(argsContainer) as T
        TicketReceiveNavArgs::class.java -> RootTicketReceiveScreenDestination.argsFrom(argsContainer) as T
        TicketTabNavArgs::class.java -> RootTicketTabScreenDestination.argsFrom(argsContainer) as T
        TrackingConsentScreenNavArgs::class.java -> RootTrackingConsentScreenDestination.argsFrom(argsContainer) as T
        // Because both tables list the same pairs in the same order, a pair missing from either
        // one shows up when the two are read side by side.
        WebViewScreenNavArgs::class.java -> RootWebViewScreenDestination.argsFrom(argsContainer) as T
        else -> error("Class ${argsClass} is not a navigation arguments class!")
    }
}

/**
 * Performs the same lookup as the SavedStateHandle version, but each argsFrom reads from the back
 * stack entry, for callers that hold an entry instead of a view model's handle. An unknown class
 * throws the same IllegalStateException, naming the class.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> navArgs(argsClass: Class<T>, argsContainer: NavBackStackEntry): T {
    // Matching here also uses exact Class equality. A class present in both tables resolves to the
    // same destination in each, so callers can switch between the two containers without changing
    // which destination answers.
    return when (argsClass) {
        BasketWebViewScreenNavArgs::class.java -> RootBasketWebViewScreenDestination.argsFrom(argsContainer) as T
        CancelForwardTicketNavArgs::class.java -> DetailPaneCancelForwardTicketEdgeToEdgeScreenDestination.argsFrom(argsContainer) as T
        CancelTicketNavArgs::class.java -> DetailPaneCancelTicketEdgeToEdgeScreenDestination.argsFrom(argsContainer) as T
        ErrorDialogNavArgs::class.java -> RootErrorDialogScreenDestination.argsFrom(argsContainer) as T
        EventDetailScreenNavArgs::class.java -> RootEventDetailScreenDestination.argsFrom(argsContainer) as T
        FanSaleNavArgs::class.java -> RootFanSaleTicketSelectionScreenDestination.argsFrom(argsContainer) as T
        ForwardTicketNavArgs::class.java -> RootForwardTicketScreenDestination.argsFrom(argsContainer) as T
        HandBackTicketNavArgs::class.java -> RootHandBackTicketScreenDestination.argsFrom(argsContainer) as T
        InfoBottomSheetNavArgs::class.java -> RootInfoBottomSheetScreenDestination.argsFrom(argsContainer) as T
        LoginNavArgs::class.java -> RootLoginScreenDestination.argsFrom(argsContainer) as T
        MessageHubInfoDialogScreenNavArgs::class.java -> RootMessageHubInfoDialogScreenDestination.argsFrom(argsContainer) as T
        OverlayDialogScreenNavArgs::class.java -> RootOverlayDialogScreenDestination.argsFrom(argsContainer) as T
        OverviewScreenNavArgs::class.java -> OverviewScreenDestination.argsFrom(argsContainer) as T
        ResaleOfferDetailsNavArgs::class.java -> DetailPaneResaleOfferDetailsScreenDestination.argsFrom(argsContainer) as T
        // The resale success, summary and details screens resolve through detail-pane destinations
        // in this table too. Moving one of those screens to a root destination means changing its
        // branch in both tables.
        ResaleOfferSuccessNavArgs::class.java -> DetailPaneResaleOfferSuccessScreenDestination.argsFrom(argsContainer) as T
        ResaleSummaryNavArgs::class.java -> DetailPaneResaleOfferSummaryScreenDestination.argsFrom(argsContainer) as T
        TicketPersonalizationScreenNavArgs::class.java -> RootTicketPersonalizationScreenDestination.argsFrom(argsContainer) as T
        TicketPersonalizationTicketSelectionNavArgs::class.java -> DetailPanePersonalizationTicketSelectionScreenDestination.argsFrom(argsContainer) as T
        TicketReceiveNavArgs::class.java -> RootTicketReceiveScreenDestination.argsFrom(argsContainer) as T
        TicketTabNavArgs::class.java -> RootTicketTabScreenDestination.argsFrom(argsContainer) as T
        TrackingConsentScreenNavArgs::class.java -> RootTrackingConsentScreenDestination.argsFrom(argsContainer) as T
        // WebViewScreenNavArgs and BasketWebViewScreenNavArgs are separate classes with separate
        // root destinations, so each web view reads only its own destination's keys.
        WebViewScreenNavArgs::class.java -> RootWebViewScreenDestination.argsFrom(argsContainer) as T
        else -> error("Class ${argsClass} is not a navigation arguments class!")
    }
}
