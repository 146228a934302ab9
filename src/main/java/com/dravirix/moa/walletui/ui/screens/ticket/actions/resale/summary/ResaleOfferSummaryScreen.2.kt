package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.WebViewLauncherHandler
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleDashboardScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleDashboardScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.androidx.compose.koinViewModel

@Composable
fun ResaleOfferSummaryScreen(
    navigator: DestinationsNavigator,
) {
    val model: ResaleOfferSummaryViewModel = koinViewModel()
    val state by model.uiState.collectAsStateWithLifecycle()
    val isRoot = isRootDestination()
    val context = LocalContext.current

    // The title is resolved here because the click callbacks run outside composition, where
    // stringResource cannot be called.
    val termsTitle = stringResource(WalletTextRes.wallet_fansale_summary_terms_column1)

    Surface {
        ResaleOfferSummaryContent(
            modifier = Modifier.fillMaxSize().background(LocalColors.current.page.background.primary).statusBarsPadding(),
            uiState = state,
            onExpirationPeriodClicked = model::onExpirationPeriodClicked,
            onExpirationPeriodItemSelected = model::onExpirationPeriodItemSelected,
            navigateUp = { navigator.navigateUp() },
            onCancel = {
                model.trackCancelClicked()
                if (state.isEditMode)
                    DialogDestinationNavigator.closeEditFlow(navigator, isRoot)
                else
                    DialogDestinationNavigator.closeResaleFlow(navigator)
            },
            onEditTickets = {
                if (isRoot) {
                    // inclusive = false keeps the ticket selection screen and drops only what sits
                    // above it, so the user returns there to edit.
                    navigator.popBackStack(RootFanSaleTicketSelectionScreenDestination, inclusive = false)
                } else {
                    navigator.popBackStack(DetailPaneFanSaleTicketSelectionScreenDestination, inclusive = false)
                }
                model.trackEditTicketsClicked()
            },
            onEditOfferDetails = {
                model.trackEditOfferDetailsClicked()
                navigator.navigateUp() },
            onPublishOffer = model::prepareOfferCreation,
            onTermsClick = { url ->
                context.getActivity()?.let {
                    // If no activity is found, no web view opens, but the click is still tracked.
                    WebViewIntentActions.startWebViewActivity(
                        activity = it, title = termsTitle, urlToOpen = url, action = WebViewAction.WEB_PAGE
                    )
                }
                model.trackTermsClicked()
            },
            onPrivacyClick = { url ->
                context.getActivity()?.let {
                    WebViewIntentActions.startWebViewActivity(
                        activity = it, title = termsTitle, urlToOpen = url, action = WebViewAction.WEB_PAGE
                    )
                }
                model.trackPrivacyClicked()
            },
            onEditPayment = model::editPayout,
            onDismissError = model::dismissError,
        )

        // onConsumed clears the event in the model after navigating, so later recompositions do
        // not navigate again.
        NavigationEventEffect(
            event = state.onOfferPublished,
            onConsumed = model::consumeOfferPublishedSuccess,
        ) {
            // Root and detail-pane layouts use separate destination types, so every navigation
            // here branches on isRoot.
            if (isRoot) {
                navigator.navigate(RootFanSaleDashboardScreenDestination()) {
                    popUpTo(DetailPaneFanSaleDashboardScreenDestination) { inclusive = true }
                }
            } else {
                navigator.navigate(DetailPaneFanSaleDashboardScreenDestination()) {
                    popUpTo(DetailPaneFanSaleDashboardScreenDestination) { inclusive = true }
                }
            }
        }

        NavigationEventEffect(
            event = state.onEditCompleted,
            onConsumed = model::consumeEditCompletedEvent,
        ) {
            // The edit result carries EDIT_SUCCESS to the dashboard it navigates to, unlike the
            // publish path, which passes no arguments.
            val navArgs = ResellerNavArgs.UpdateOfferResult(
                resultType = ResellerMessages.EDIT_SUCCESS,
            )
            if (isRoot) {
                // Popping the existing root dashboard inclusively leaves one dashboard on the
                // stack, and that one holds the new result arguments.
                navigator.navigate(RootFanSaleDashboardScreenDestination(navArgs)) {
                    popUpTo(RootFanSaleDashboardScreenDestination) { inclusive = true }
                }
            } else {
                navigator.navigate(DetailPaneFanSaleDashboardScreenDestination(navArgs)) {
                    popUpTo(DetailPaneFanSaleDashboardScreenDestination) { inclusive = true }
                }
            }
        }

        // After the payout edit in the web view, offer creation is prepared again so it runs with
        // the updated payout.
        WebViewLauncherHandler(
            title = WalletTextRes.wallet_info_resale_payout_headline,
            action = WebViewAction.PAYOUT,
            uiStateEvent = state.onEditPayoutUrlReady,
            onConsumeEditPayoutUrlReady = model::onEditPayoutUrlReady,
            onReturnedAfterEdit = {
                model.trackReturnedAfterEdit()
                model.prepareOfferCreation()
            },
            onBackFromPayoutEdit = {
                model.trackPayoutMethodBackClicked()
                navigator.navigateUp()
            },
        )
    }
}
