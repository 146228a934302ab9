/*
 * Shows the ticket re-personalization dialog and drives it from a view model's UI state, which it
 * collects in a lifecycle-aware way. The screen starts the view model once, turns one-shot state
 * events into closing the dialog or launching a web checkout activity, and tells the view model
 * when that activity returns or when the screen resumes while awaiting checkout.
 * PersonalizeDialogContent lays out a scrolling body whose items depend on the current
 * PersonalizationProgress, plus a bottom bar with an optional fee summary and one primary button.
 * Every click on that button goes to processNextPersonalizationAction, so the view model decides
 * what the next step is.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.connect.formatting.currency.Price
import com.dravirix.moa.android.core.ui.formatting.currency.rememberCurrencyFormatter
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.html.WalletHtmlTextView
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable
import com.dravirix.moa.walletui.ui.common.scrollbars.drawVerticalScrollbar
import com.dravirix.moa.walletui.ui.common.statusbar.AdaptToEdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.GeneralPersonalizationFormView
import com.dravirix.moa.walletui.ui.screens.subviews.personalization.form.PersonalizationFormState
import com.dravirix.moa.walletui.ui.screens.ticket.actions.personalization.ticketpersonalization.models.PersonalizationFeeInfo
import com.dravirix.moa.walletui.ui.screens.subviews.SuccessView
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TicketActionLoading
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TopActionBar
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.theme.preview.PreviewThemeParamProvider
import com.dravirix.moa.walletui.ui.utils.Log
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

/**
 * Log tag used only for the debug message written when the screen starts.
 */
private const val TAG = "TicketPersonalizationScreen"

/**
 * Entry composable that connects the view model's state and events to navigation and to the
 * checkout activity, then passes plain values and callbacks down to the stateless content.
 */
@Composable
fun TicketPersonalizationScreen(navigator: DestinationsNavigator, viewModel: TicketPersonalizationViewModel = koinViewModel()) {
    // Collection stops while the lifecycle is below STARTED, so state changes during the web
    // checkout are seen only when the screen comes back.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The activity result is never inspected, so a finished and a cancelled checkout both reach
    // onWebCheckoutFinished the same way.
    val checkoutLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.onWebCheckoutFinished()
    }

    // Keyed on Unit, so init runs once when the screen enters composition and is not repeated on
    // recomposition.
    LaunchedEffect(Unit) {
        Log.d(TAG, "--> PersonalizeDialog, isShowingDialog")
        viewModel.init()
    }

    // The pass is updated for the current state before leaving, and this happens inside the event
    // handler so that consuming the close event runs it only once.
    state.onClosePersonalization.NavigationEventEffect(viewModel::onClosePersonalizationConsumed) {
        viewModel.updatePassForState()
        navigator.navigateUp()
    }

    // Read during composition because the checkout intent needs an activity context. It may be
    // null, for example when the screen is not hosted in an activity.
    val activityContext = LocalActivity.current
    // The event carries both the checkout URL and the title shown by the web view.
    // onOpenWebCheckoutConsumed clears it so the checkout is not launched again after
    // recomposition.
    state.onOpenWebCheckout.NavigationEventEffect(
        onConsumed = viewModel::onOpenWebCheckoutConsumed
    ) { showCheckoutEvent ->
        if (activityContext != null) {
            // The REPERSONALIZATION action tells the basket web view which flow started it. When
            // there is no activity, nothing is launched.
            val checkoutIntent = WebViewIntentActions.getBasketWebViewIntent(
                activityContext = activityContext,
                url = showCheckoutEvent.checkoutUrl,
                titleRes = showCheckoutEvent.title,
                webViewAction = WebViewAction.REPERSONALIZATION,
            )
            // Launched through the result launcher so that returning from the web view reaches the
            // callback registered above.
            checkoutLauncher.launch(checkoutIntent)
        }
    }

    // Coming back from the web checkout resumes the screen
    LifecycleResumeEffect(Unit) {
        // Reading progress through the delegated state gets its value at resume time, even though
        // the effect is keyed on Unit and is not restarted. Only the AwaitingCheckout state
        // triggers the resume handling, so ordinary resumes do nothing.
        if (state.progress is PersonalizationProgress.AwaitingCheckout) {
            viewModel.onResumedFromCheckout()
        }
        // Nothing needs undoing on pause, but LifecycleResumeEffect requires this cleanup block.
        onPauseOrDispose {}
    }

    val displayInformation = LocalAppDisplayInformation.current
    // Only devices whose dialog style is edge-to-edge adjust the system bars. Other styles leave
    // them unchanged.
    if (displayInformation.deviceDependentDialogStyle == DeviceDependentDialogStyle.EDGE_TO_EDGE) {
        AdaptToEdgeToEdgeDialogStyle(null)
    }

    // Copied into a local val so the smart casts in the content (for example to Error) work on one
    // stable value.
    val progress = state.progress
    // The top-bar close calls navigateUp directly. It skips updatePassForState, which only the
    // close event triggers.
    PersonalizeDialogContent(
        isSaveButtonEnabled = state.isSaveButtonEnabled,
        progress = progress,
        formState = state.formState,
        onStartPersonalizationAction = viewModel::processNextPersonalizationAction,
        onDismissRequest = navigator::navigateUp,
        seatingInfoText = state.ticketSeatingInfo,
        personalizationFeeInfo = state.personalizationFeeInfo,
    )
}

/**
 * Stateless layout. Which items appear is decided only from progress and the nullability of the
 * seating and fee inputs, so the same inputs always produce the same screen.
 */
@Composable
private fun PersonalizeDialogContent(
    isSaveButtonEnabled: Boolean,
    progress: PersonalizationProgress,
    formState: PersonalizationFormState,
    onStartPersonalizationAction: () -> Unit,
    onDismissRequest: () -> Unit,
    seatingInfoText: String?,
    personalizationFeeInfo: PersonalizationFeeInfo?,
) {
    // One formatter is shared by the bottom-bar subtotal and the fee row in the form.
    val currencyFormatter = rememberCurrencyFormatter()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val title = rememberLocalizedTextRes(WalletTextRes.pass_reperso_topbar)
            TopActionBar(title, onDismissRequest)
        },
        bottomBar = {
            AnimatedVisibility(
                visible = progress !is PersonalizationProgress.Loading &&
                    progress !is PersonalizationProgress.AwaitingCheckout,
                modifier = Modifier
                    .navigationBarsPadding()
                    .imePadding(),
            ) {
                // The bottom bar, including the button, is hidden while progress is Loading or
                // AwaitingCheckout, so the user cannot start another action while one is in
                // progress.
                Column(
                    modifier = Modifier.navigationBarsPadding(),
                ) {
                    // Separates the sticky bottom area from the scrolling body above it.
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = LocalAppSizes.current.default),
                    )
                    // The fee summary appears only when fee info exists. Under the subtotal label
                    // it shows totalPrice.
                    if (personalizationFeeInfo != null) {
                        // Label and amount share one row. The label takes the remaining width
                        // through weight so that long translations wrap instead of pushing the
                        // price off screen.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = LocalAppSizes.current.default)
                                .padding(vertical = LocalAppSizes.current.huge),
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top,
                            ) {
                                WalletText(
                                    text = rememberLocalizedTextRes(WalletTextRes.pass_reperso_fee_subtotalprice_label),
                                    modifier = Modifier
                                        .padding(end = LocalAppSizes.current.small)
                                        .weight(1f),
                                    style = LocalAppTypography.current.bodyLargeBold,
                                )
                                // Formatting is remembered per totalPrice, so a new price is
                                // formatted again but recomposition with the same price is not.
                                WalletText(
                                    text = remember(personalizationFeeInfo.totalPrice) {
                                        currencyFormatter.currencyLong(personalizationFeeInfo.totalPrice)
                                    },
                                    style = LocalAppTypography.current.bodyLargeBold,
                                )
                            }

                            // The shipping-cost text is HTML whose placeholder is filled with a
                            // separately localized URL string, letting the link target be
                            // translated as well.
                            WalletHtmlTextView(
                                text = rememberLocalizedTextRes(
                                    WalletTextRes.pass_reperso_fee_shipping_cost_text,
                                    listOf(rememberLocalizedTextRes(WalletTextRes.pass_reperso_fee_shipping_cost_url)),
                                ),
                                style = LocalAppTypography.current.bodyMedium,
                            )
                        }
                    }
                    // The button section is outside the fee check, so it shows whether or not fee
                    // info exists.
                    RepersonalizationButtonSection(
                        progress = progress,
                        isSaveButtonEnabled = isSaveButtonEnabled,
                        onStartPersonalizationAction = onStartPersonalizationAction,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppSizes.current.default)
                            .padding(vertical = LocalAppSizes.current.huge),
                    )
                }
            }
        },
    ) { innerPadding ->
        val listState = rememberLazyListState()
        // The scrollbar is drawn all the time, not only while scrolling, and its colour comes from
        // the app colour scheme.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .drawVerticalScrollbar(
                    state = listState,
                    alwaysShowScrollBar = true,
                    color = LocalAppColorScheme.current.scrollBarColor,
                ),
            state = listState,
        ) {
            // Stable keys on each item let the LazyColumn keep item state correct when items
            // appear or disappear as progress changes.
            item(key = "topDescription") {
                Spacer(Modifier.height(LocalAppSizes.current.large))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default),
                ) {
                    // Once finished, the headline is replaced by the success view below, so the
                    // two are not shown together.
                    if (progress !is PersonalizationProgress.Finished) {
                        WalletText(
                            text = rememberLocalizedTextRes(WalletTextRes.pass_reperso_headline),
                            modifier = Modifier.fillMaxWidth(),
                            style = LocalAppTypography.current.bodyLargeBold,
                        )
                    }
                }
            }
            // A success view appears only in the Finished state, placed between the top item and
            // the description.
            if (progress is PersonalizationProgress.Finished) {
                item(key = "SuccessView") {
                    SuccessView()
                }
            }

            item(key = "descriptionView") {
                // Recomputed only when progress changes. For example, Finished selects
                // pass_reperso_success, and any other state such as Loading selects
                // pass_reperso_description.
                val walletTextRes = remember(progress) {
                    if (progress is PersonalizationProgress.Finished) {
                        WalletTextRes.pass_reperso_success
                    } else {
                        WalletTextRes.pass_reperso_description
                    }
                }

                val passPersonalizationDescription = rememberLocalizedTextRes(walletTextRes)
                // In the Error state the description is hidden, so the error box is the only
                // message shown.
                if (progress !is PersonalizationProgress.Error) {
                    WalletText(
                        text = passPersonalizationDescription,
                        modifier = Modifier.padding(horizontal = LocalAppSizes.current.default),
                    )
                }

                // The divider under the description is left out in the MOA variant and after
                // finishing.
                if (!LocalAppUIFeatureToggle.current.isMOA && progress != PersonalizationProgress.Finished) {
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(horizontal = LocalAppSizes.current.default)
                            .padding(top = LocalAppSizes.current.default),
                    )
                }
            }

            // Seating info is limited to four lines and is hidden once the flow is finished or
            // when there is no text.
            if (progress != PersonalizationProgress.Finished && seatingInfoText != null) {
                item(key = "seating_info") {
                    WalletText(
                        text = seatingInfoText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppSizes.current.default)
                            .padding(top = LocalAppSizes.current.default),
                        maxLines = 4,
                    )
                }
            }

            // The form and its fee row appear only in the RePersonalize and Checkout states. In
            // Loading, Error and Finished the form is removed from the list.
            if (progress is PersonalizationProgress.RePersonalize || progress is PersonalizationProgress.Checkout) {
                item(key = "PersonalizationForm") {
                    // The MOA variant leaves more space above the form, which matches it having no
                    // divider above.
                    val spaceBeforeForm = if (LocalAppUIFeatureToggle.current.isMOA) LocalAppSizes.current.huge else LocalAppSizes.current.default
                    Column(
                        modifier = Modifier
                            .padding(top = spaceBeforeForm)
                            .padding(horizontal = LocalAppSizes.current.default),
                    ) {
                        // Inside the form the fee row shows totalPrice, as does the bottom bar
                        // subtotal. With the preview values both read 10.0.
                        if (personalizationFeeInfo != null) {
                            // Here the fee row uses pass_reperso_fee_label, while the bottom bar
                            // uses the subtotal label for the same amount.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top,
                            ) {
                                WalletText(
                                    text = rememberLocalizedTextRes(WalletTextRes.pass_reperso_fee_label),
                                    modifier = Modifier
                                        .padding(end = LocalAppSizes.current.small)
                                        .weight(1f),
                                    style = LocalAppTypography.current.bodyLargeBold,
                                )
                                WalletText(
                                    text = remember(personalizationFeeInfo.totalPrice) {
                                        currencyFormatter.currencyLong(personalizationFeeInfo.totalPrice)
                                    },
                                    style = LocalAppTypography.current.bodyLargeBold,
                                )
                            }
                            VerticalSpacer(LocalAppSizes.current.default)
                        }
                        // formState is passed through unchanged. Field edits are handled inside
                        // the form view and its state object, not by this screen.
                        GeneralPersonalizationFormView(
                            modifier = Modifier.fillMaxWidth(),
                            state = formState,
                        )
                    }
                }
            }
            // The message is taken from the Error state itself, so each error can show its own
            // translatable text.
            if (progress is PersonalizationProgress.Error) {
                item(key = "ErrorBox") {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Centred horizontally inside a full-width box, with default padding
                        // around it.
                        ErrorBox(
                            errorTextRes = progress.errorWalletTranslatable,
                            modifier = Modifier.padding(LocalAppSizes.current.default),
                        )
                    }
                }
            }

            // Loading shows a spinner at the end of the list, while the bottom bar is hidden by
            // the visibility rule above.
            if (progress is PersonalizationProgress.Loading) {
                item(key = "LoadingSpinner") {
                    TicketActionLoading()
                }
            }
        }
    }
}

/**
 * One primary button whose label changes with progress, while the action it triggers stays the
 * same.
 */
@Composable
private fun RepersonalizationButtonSection(
    progress: PersonalizationProgress,
    isSaveButtonEnabled: Boolean,
    onStartPersonalizationAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top,
    ) {
        // Finished and Error map to button_ok, Checkout maps to the checkout label, and every
        // other state, such as RePersonalize, uses pass_reperso_button. The choice is remembered
        // per progress value.
        val stickyButtonText = remember(progress) {
            when (progress) {
                is PersonalizationProgress.Finished, is PersonalizationProgress.Error -> {
                    WalletTextRes.button_ok.asTranslatable()
                }

                is PersonalizationProgress.Checkout -> {
                    WalletTextRes.pass_reperso_checkout_button.asTranslatable()
                }

                else -> {
                    WalletTextRes.pass_reperso_button.asTranslatable()
                }
            }
        }
        // It may be null when no software keyboard controller is available, hence the safe call
        // when hiding it.
        val keyboardController = LocalSoftwareKeyboardController.current

        // The click lambda is remembered with its three captured values, so recompositions do not
        // create a new one unless one of them changes.
        WalletPrimaryButton(
            text = rememberTranslatable(stickyButtonText),
            onClick = remember(focusManager, keyboardController, onStartPersonalizationAction) {
                {
                    // Focus and the keyboard are cleared before the action runs, so pending input
                    // is committed and the keyboard does not cover the next state. The button
                    // stays disabled while Loading or AwaitingCheckout even if isSaveButtonEnabled
                    // is true.
                    focusManager.clearFocus(true)
                    keyboardController?.hide()
                    onStartPersonalizationAction.invoke()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isSaveButtonEnabled &&
                progress !is PersonalizationProgress.Loading &&
                progress !is PersonalizationProgress.AwaitingCheckout,
        )
    }
}
