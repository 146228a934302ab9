/*
 * Renders the summary step of the resale offer flow and links it to ResaleOfferSummaryViewModel.
 * The entry composable collects the view model's UI state with lifecycle awareness and passes it
 * into a wiring layer. That layer turns user actions into view model calls and navigator moves,
 * and turns one-shot events (offer published, edit completed, payout URL ready) into navigation or
 * a web view launch. The stateless ResaleOfferSummaryContent chooses between a loading view, an
 * error view and the summary body. The body is a keyed lazy list built from small private helpers
 * for cards, label/value rows, edit buttons and the linked agreement text.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import android.content.Context
import androidx.compose.runtime.State
import com.dravirix.moa.walletui.i18n.castToWalletTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.viewmodel.koinViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.WebViewLauncherHandler
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewAction
import com.dravirix.moa.walletui.ui.screens.webview.util.WebViewIntentActions
import com.ramcosta.composedestinations.generated.destinations.DetailPaneFanSaleTicketSelectionScreenDestination
import com.ramcosta.composedestinations.generated.destinations.RootFanSaleTicketSelectionScreenDestination
import de.palm.composestateevents.NavigationEventEffect
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.checkbox.EDSAppCheckbox
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.icon.EdsIconSize
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.wallet.api.fansale.models.ResalePaymentReferenceType
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleEventCard
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.material3.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.core.api.error.GeneralError
import com.dravirix.moa.core.api.error.SDKException
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.Month
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

@Composable
internal fun ResaleOfferSummaryScreen(
    navigator: DestinationsNavigator,
    model: ResaleOfferSummaryViewModel = koinViewModel(),
) {
    // Passed on as a State and not as a plain value, so callbacks such as onCloseDialog can read
    // state.value at click time instead of the snapshot from this composition.
    val state = model.uiState.collectAsStateWithLifecycle()
    // The top bar is only shown outside the detail graph
    val topBarVisible = !LocalAppDisplayInformation.current.isDetailGraphActive()
    // Used only to look up the hosting Activity when a legal page is opened in the web view.
    val context: Context = LocalContext.current
    // Resolved once here and reused as the web view title for both the terms link and the privacy
    // link.
    val conditionCreate = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_condition)

    EDSAppTheme {
        // The top-bar flag is passed in as isOnRootGraph, so the same boolean chooses the root or
        // detail-pane destinations when closing or popping the flow.
        ResaleOfferSummaryScreenContent(model, navigator, state, topBarVisible, context, conditionCreate)
    }
}

/**
 * Joins the summary content to its view model: the publish button completes the offer, the edit
 * buttons go back in the flow, the payout edit opens the payout web view, and a published or
 * edited offer leads to the success screen. The legal links open in the web view titled with
 * [conditionTitle].
 */
@Composable
internal fun ResaleOfferSummaryScreenContent(
    model: ResaleOfferSummaryViewModel,
    navigator: DestinationsNavigator,
    state: State<ResaleOfferSummaryUiState>,
    isOnRootGraph: Boolean,
    context: Context,
    conditionTitle: String,
) {
    // Snapshot for this composition, used for the content and the event fields; lambdas that run
    // later read state.value instead.
    val uiState = state.value
    val openLegalPage: (String) -> Unit = { url ->
        context.getActivity()?.let {
            // Runs only when getActivity returns an Activity; on null the let block is skipped and
            // the tap does nothing.
            WebViewIntentActions.startWebViewActivity(it, conditionTitle, url, WebViewAction.WEB_PAGE)
        }
    }
    // Fills the screen, paints the page background and insets the content below the status bar
    // before passing control to the stateless content.
    ResaleOfferSummaryContent(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.page.background.primary)
            .statusBarsPadding(),
        uiState = uiState,
        onAgreedToTermsChanged = model::onAgreedToTermsChanged,
        onAgreedToPhysicalReturnChanged = model::onAgreedToPhysicalReturnChanged,
        onBackClick = { navigator.navigateUp() },
        onCloseDialog = {
            model.trackCancelClicked()
            if (state.value.isEditMode) {
                // Closing in edit mode also needs the graph flag, while closing the create flow
                // passes only the navigator; the cancel click is tracked before either branch.
                DialogDestinationNavigator.closeEditFlow(navigator, isOnRootGraph)
            } else {
                DialogDestinationNavigator.closeResaleFlow(navigator)
            }
        },
        onEditTicketSelectionClick = {
            model.trackEditTicketsClicked()
            // The ticket selection stays on the stack; only what sits above it is dropped.
            if (isOnRootGraph) {
                // This callback is reached only in create mode, because the body hides the
                // ticket-selection edit button when isEditMode is true.
                navigator.popBackStack(RootFanSaleTicketSelectionScreenDestination, inclusive = false)
            } else {
                navigator.popBackStack(DetailPaneFanSaleTicketSelectionScreenDestination, inclusive = false)
            }
        },
        onEditOfferDetailsClick = {
            model.trackEditOfferDetailsClicked()
            navigator.navigateUp()
        },
        onEditPayoutMethodClick = model::onEditPayoutDataClicked,
        onTermsClick = {
            model.trackTermsClicked()
            openLegalPage(it)
        },
        onPrivacyClick = {
            model.trackPrivacyClicked()
            openLegalPage(it)
        },
        onPublishOfferClick = model::completeOffer,
        onErrorDismissed = model::onErrorDismissed,
    )

    // The effect runs the navigation action when the published event is triggered, then calls
    // onConsumed so the view model resets the event and a later recomposition does not navigate
    // twice.
    NavigationEventEffect(
        event = uiState.onOfferPublished,
        onConsumed = model::onOfferPublishedConsumed,
        action = NavigateToSuccessWithPublishedUi(navigator, isOnRootGraph, state),
    )
    // Same consume-after-navigate pattern for the edit path; the state is passed so the action can
    // read current values when it runs.
    NavigationEventEffect(
        event = uiState.onEditCompleted,
        onConsumed = model::onEditCompletedConsumed,
        action = NavigateToSuccessOnUnit(navigator, isOnRootGraph, state),
    )
    // After the payout edit in the web view the offer creation is prepared again, so it runs with
    // the new payout data.
    WebViewLauncherHandler(
        triggerEvent = uiState.onEditPayoutUrlReady,
        onConsumed = model::onEditPayoutUrlReadyConsumed,
        headlineRes = WalletTextRes.wallet_info_resale_payout_headline,
        webViewAction = WebViewAction.PAYOUT,
        onWebViewReturned = {
            model.trackReturnedAfterEdit()
            model.prepareOfferCreation()
        },
        onWebViewCancelled = model::trackPayoutMethodBackClicked,
    )
}

/**
 * Stateless: it draws everything from uiState and reports every user action through callbacks, so
 * it can be composed without a view model; the two optional callbacks default to no-ops.
 */
@Suppress("FunctionName")
@Composable
fun ResaleOfferSummaryContent(
    modifier: Modifier = Modifier,
    uiState: ResaleOfferSummaryUiState,
    onAgreedToTermsChanged: (Boolean) -> Unit,
    onAgreedToPhysicalReturnChanged: (Boolean) -> Unit = {},
    onBackClick: () -> Unit,
    onCloseDialog: () -> Unit,
    onEditTicketSelectionClick: () -> Unit,
    onEditOfferDetailsClick: () -> Unit,
    onEditPayoutMethodClick: () -> Unit,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
    onPublishOfferClick: () -> Unit,
    onErrorDismissed: () -> Unit = {},
) {
    // Close and back are routed through the flow scaffold, which also receives sdkError and the
    // dismiss callback, so an error can be shown there even while the body stays visible.
    ResaleFlowScaffold(
        onCloseFlow = onCloseDialog,
        modifier = modifier,
        onBackClick = onBackClick,
        sdkError = uiState.sdkError,
        onErrorDismissed = onErrorDismissed,
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LocalColors.current.page.background.primary)
                    .padding(LocalDimens.current.page.padding.xxs)
            ) {
                // The label switches between the edit and create continue texts; enabled means
                // terms are agreed and, when a physical return is required, the return is agreed
                // too. Example: terms agreed, return required but unchecked gives false; with no
                // return required the return checkbox is ignored.
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    text = (if (uiState.isEditMode) {
                        WalletTextRes.resale_edit_summary_continue
                    } else {
                        WalletTextRes.resale_create_summary_continue
                    }).rememberLocalizedTextRes(),
                    onClick = onPublishOfferClick,
                    enabled = uiState.agreedToTerms &&
                            (!uiState.physicalTicketReturnRequired || uiState.agreedToPhysicalReturn),
                    isLoading = uiState.isLoading,
                    size = ButtonSize.MEDIUM,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    ) { paddingValues ->
        if (uiState.isLoading) {
            // Loading is checked first, so an error arriving during loading is not shown here
            // until isLoading turns false.
            ResaleOfferSummaryLoadingState(modifier = Modifier.padding(paddingValues))
        } else if (uiState.sdkError != null && uiState.selectedTickets.isEmpty()) {
            // The full-screen error replaces the body only when there are no selected tickets;
            // with an error and tickets, the body stays and the error is passed only to the
            // scaffold.
            ResaleOfferSummaryErrorState(
                message = rememberTranslatable(uiState.sdkError.castToWalletTranslatable()),
                modifier = Modifier.padding(paddingValues),
            )
        } else {
            // Gets the scaffold's padding so the list does not sit under the bottom bar.
            ResaleOfferSummaryContentBody(
                state = uiState,
                onEditTickets = onEditTicketSelectionClick,
                onEditPeriod = onEditOfferDetailsClick,
                onEditPayout = onEditPayoutMethodClick,
                onPhysicalReturnChange = onAgreedToPhysicalReturnChanged,
                onTermsChange = onAgreedToTermsChanged,
                onTermsClick = onTermsClick,
                onPrivacyClick = onPrivacyClick,
                innerPadding = paddingValues,
            )
        }
    }
}

/**
 * Overload with the same name that wraps the body in a plain Material3 Scaffold: no bottom publish
 * button, no flow top bar, no error handling and no loading/error switching.
 */
@Composable
internal fun ResaleOfferSummaryContent(
    state: ResaleOfferSummaryUiState,
    onEditTickets: () -> Unit,
    onEditPeriod: () -> Unit,
    onEditPayout: () -> Unit,
    onPhysicalReturnChange: (Boolean) -> Unit,
    onTermsChange: (Boolean) -> Unit,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
) {
    Scaffold { innerPadding ->
        ResaleOfferSummaryContentBody(
            state = state,
            onEditTickets = onEditTickets,
            onEditPeriod = onEditPeriod,
            onEditPayout = onEditPayout,
            onPhysicalReturnChange = onPhysicalReturnChange,
            onTermsChange = onTermsChange,
            onTermsClick = onTermsClick,
            onPrivacyClick = onPrivacyClick,
            innerPadding = innerPadding
        )
    }
}

@Composable
private fun ResaleOfferSummaryContentBody(
    state: ResaleOfferSummaryUiState,
    onEditTickets: () -> Unit,
    onEditPeriod: () -> Unit,
    onEditPayout: () -> Unit,
    onPhysicalReturnChange: (Boolean) -> Unit,
    onTermsChange: (Boolean) -> Unit,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
    innerPadding: PaddingValues
) {
    // Every item has a fixed key, so item state stays attached to the right row when the optional
    // important-info item appears or disappears.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding)
            .padding(horizontal = LocalDimens.current.page.padding.xxs),
        contentPadding = PaddingValues(
            top = LocalDimens.current.page.padding.xxs,
            bottom = LocalDimens.current.page.padding.xs
        ),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.lg)
    ) {
        // Headline text follows the mode, the same isEditMode switch as the publish button label.
        item(key = "pageTitle") {
            val headline = rememberLocalizedTextRes(
                if (state.isEditMode) {
                    WalletTextRes.resale_edit_headline
                } else {
                    WalletTextRes.resale_create_headline
                }
            )
            EDSAppText(
                text = headline,
                style = LocalTextStyles.current.title.emphasize.medium,
                color = LocalColors.current.content.primary
            )
        }
        // Event data comes straight from the state; this screen does not format it.
        item(key = "eventCard") {
            ResaleEventCard(
                eventName = state.eventName,
                eventDate = state.eventDate,
                eventLocation = state.eventLocation,
                eventImageUrl = state.eventImageUrl
            )
        }
        item(
            key = "reviewTitle",
            content = {
                EDSAppText(
                    text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary),
                    style = LocalTextStyles.current.title.emphasize.medium,
                    color = LocalColors.current.content.primary
                )
            }
        )
        item(key = "ticketSelection") {
            ResaleSummaryCard(
                title = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_selection),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
                ) {
                    // Each ticket is a preformatted string from the state, numbered from one: the
                    // first ticket shows "1.", the third "3.".
                    state.selectedTickets.forEachIndexed { index, ticket ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
                            verticalAlignment = Alignment.Top
                        ) {
                            EDSAppText(
                                text = "${index + 1}.",
                                style = LocalTextStyles.current.paragraph.default.small,
                                color = LocalColors.current.content.primary,
                            )
                            // The weight gives the ticket text all the width the number leaves;
                            // overflow clips rather than adding an ellipsis.
                            EDSAppText(
                                text = ticket,
                                style = LocalTextStyles.current.paragraph.default.small,
                                color = LocalColors.current.content.primary,
                                modifier = Modifier.weight(1f),
                                overflow = TextOverflow.Clip,
                            )
                        }
                    }
                }
                // Changing the ticket selection is offered only when creating; in edit mode the
                // selection is shown read-only.
                if (!state.isEditMode) {
                    ResaleEditButton(
                        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_selection_button),
                        onClick = onEditTickets
                    )
                }
            }
        }
        item(key = "saleProceeds") {
            ResaleSummaryCard(
                title = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs)
                ) {
                    // The proceeds rows only display the state's preformatted strings; no
                    // arithmetic happens here, so the payout shown is state.payout as given, not
                    // price minus fee plus shipping.
                    ResaleValueRow(
                        rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_price),
                        state.sellingPrice,
                        align = TextAlign.End
                    )
                    // The leading dash is added to the localized label text, not to the value.
                    ResaleValueRow(
                        "– ${rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_fee)}",
                        state.serviceFee,
                        align = TextAlign.End
                    )
                    // A null shipping cost drops the shipping credit row completely instead of
                    // showing an empty value.
                    state.shippingCost?.let {
                        ResaleValueRow(
                            "+ ${rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_shipping_credit)}",
                            it,
                            align = TextAlign.End
                        )
                    }
                    HorizontalDivider(
                        thickness = LocalDimens.current.container.border.xs,
                        color = LocalColors.current.container.border.tertiary
                    )
                    ResaleValueRow(
                        rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_payout),
                        state.payout,
                        labelStyle = LocalTextStyles.current.paragraph.emphasize.small,
                        valueStyle = LocalTextStyles.current.paragraph.emphasize.small,
                        align = TextAlign.End
                    )
                }
                // The delayed-payout note appears only with a required physical return, the same
                // flag that adds the important-info box and the return checkbox.
                if (state.physicalTicketReturnRequired) {
                    EDSAppText(
                        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_proceeds_payout_info_delayed),
                        style = LocalTextStyles.current.paragraph.default.small,
                        color = LocalColors.current.content.secondary
                    )
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxs)
                ) {
                    EDSAppText(
                        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period),
                        style = LocalTextStyles.current.title.emphasize.small,
                        color = LocalColors.current.content.primary,
                    )

                    // Start and end are shown as given by the state, with primary colors set
                    // explicitly on both label and value.
                    ResaleValueRow(
                        label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_start),
                        value = state.offerStart,
                        labelColor = LocalColors.current.content.primary,
                        valueColor = LocalColors.current.content.primary,
                        align = TextAlign.End
                    )

                    ResaleValueRow(
                        label = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_end),
                        value = state.offerEnd,
                        labelColor = LocalColors.current.content.primary,
                        valueColor = LocalColors.current.content.primary,
                        align = TextAlign.End
                    )
                }
                // The period edit button is shown in both modes, unlike the ticket edit button.
                ResaleEditButton(
                    rememberLocalizedTextRes(WalletTextRes.resale_create_summary_period_button),
                    onEditPeriod
                )
            }
        }

        item(key = "payoutMethod") {
            // The when is used as an expression with no else, so these three branches cover every
            // value of the nullable enum; null means no payout method is stored and the
            // purchaser-side text is shown without an account number.
            val payoutText = when (state.payoutType) {
                null -> rememberLocalizedTextRes(WalletTextRes.wallet_info_resale_payout_summary_on_purchaser)
                // The account number is passed as a format argument of the localized string.
                ResalePaymentReferenceType.CREDIT_CARD -> rememberLocalizedTextRes(
                    WalletTextRes.resale_create_summary_payout_cc,
                    listOf(state.payoutAccountNumber)
                )

                ResalePaymentReferenceType.BANK_ACCOUNT -> rememberLocalizedTextRes(
                    WalletTextRes.resale_create_summary_payout_ba,
                    listOf(state.payoutAccountNumber)
                )
            }
            ResaleSummaryCard(title = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_payout)) {
                EDSAppText(
                    text = payoutText,
                    style = LocalTextStyles.current.paragraph.default.small,
                    color = LocalColors.current.content.primary
                )
                // Editing the payout is offered only when a payout method exists; with a null type
                // the card is text only.
                if (state.payoutType != null) {
                    ResaleEditButton(
                        text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_payout_button),
                        onClick = onEditPayout
                    )
                }
            }
        }

        // The important-info item is only added to the list here, so its key exists only while a
        // physical return is required.
        if (state.physicalTicketReturnRequired) {
            item(
                key = "importantInfo",
                content = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(LocalDimens.current.container.radius.md))
                            .border(
                                width = LocalDimens.current.container.border.xs,
                                color = LocalColors.current.container.border.warning,
                                shape = RoundedCornerShape(LocalDimens.current.container.radius.md)
                            )
                            .background(LocalColors.current.container.background.warning)
                            .padding(LocalDimens.current.container.gap.xxs),
                        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The small top padding lines the icon up with the first line of the
                            // headline text next to it.
                            EDSAppIcon(
                                modifier = Modifier.padding(top = 2.dp),
                                icon = rememberVectorPainter(image = Icons.Default.Info),
                                size = EdsIconSize.S,
                                tint = LocalColors.current.content.secondary
                            )
                            EDSAppText(
                                text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_important_info),
                                modifier = Modifier.weight(1f),
                                style = LocalTextStyles.current.paragraph.emphasize.small,
                                color = LocalColors.current.content.primary
                            )
                        }
                        EDSAppText(
                            text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_important_info_physical_return),
                            style = LocalTextStyles.current.paragraph.default.small,
                            color = LocalColors.current.content.primary
                        )
                    }
                }
            )
        }

        item(key = "terms") {
            Column(
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs)
            ) {
                EDSAppText(
                    text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_condition),
                    style = LocalTextStyles.current.title.emphasize.xxSmall,
                    color = LocalColors.current.content.primary
                )

                // This checkbox exists only when a return is required, matching the publish button
                // rule that checks agreedToPhysicalReturn only in that case.
                if (state.physicalTicketReturnRequired) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The checkbox shows the state value and reports changes; the new value
                        // comes back only through the view model's state.
                        EDSAppCheckbox(
                            modifier = Modifier.padding(top = 2.dp),
                            checked = state.agreedToPhysicalReturn,
                            onCheckedChange = onPhysicalReturnChange
                        )
                        // The 12 dp top padding against the checkbox's 2 dp lines the text up with
                        // the checkbox.
                        EDSAppText(
                            text = rememberLocalizedTextRes(WalletTextRes.resale_create_summary_condition_physical_return),
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = 12.dp),
                            style = LocalTextStyles.current.paragraph.default.small,
                            color = LocalColors.current.content.primary
                        )
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
                    verticalAlignment = Alignment.Top
                ) {
                    EDSAppCheckbox(
                        modifier = Modifier.padding(top = 2.dp),
                        checked = state.agreedToTerms,
                        onCheckedChange = onTermsChange
                    )
                    // Null URLs are passed as empty strings, so the localized text always gets
                    // both format arguments.
                    ResaleAgreementText(
                        termsText = state.termsUrl ?: "",
                        privacyText = state.privacyUrl ?: "",
                        onTermsClick = onTermsClick,
                        onPrivacyClick = onPrivacyClick,
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp)
                    )
                }
            }
        }
    }
}

// A bordered, rounded column that shows a title and then the supplied content.
// It reads its spacing, border and text styles from the theme locals.
@Composable
private fun ResaleSummaryCard(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Theme values are read once and reused for the shape, border, padding and title below.
    val dimensions = LocalDimens.current
    val colors = LocalColors.current
    val textStyles = LocalTextStyles.current

    // Padding after the border keeps the content inside the bordered, clipped area; clip and
    // border use the same rounded shape.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensions.container.radius.md))
                .border(
                    width = dimensions.container.border.xs,
                    color = colors.container.border.tertiary,
                    shape = RoundedCornerShape(dimensions.container.radius.md),
                ).padding(dimensions.container.padding.xs),
        verticalArrangement = Arrangement.spacedBy(dimensions.container.gap.md),
        horizontalAlignment = Alignment.Start,
    ) {
        EDSAppText(
            style = textStyles.title.emphasize.small,
            text = title,
            color = colors.content.primary,
        )
        // Content runs in this ColumnScope, so the md gap separates the title from each child the
        // caller emits.
        content()
    }
}

// A label and its value side by side; unset styles and colors fall back to the theme.
@Composable
private fun ResaleValueRow(
    label: String,
    value: String,
    labelStyle: TextStyle? = null,
    valueStyle: TextStyle? = null,
    labelColor: Color? = null,
    valueColor: Color? = null,
    align: TextAlign? = null,
) {
    // Each null argument falls back independently, so a caller can override only the style or only
    // the color.
    val resolvedLabelStyle = labelStyle ?: LocalTextStyles.current.paragraph.default.small
    val resolvedValueStyle = valueStyle ?: LocalTextStyles.current.paragraph.default.small
    val resolvedLabelColor = labelColor ?: LocalColors.current.content.primary
    val resolvedValueColor = valueColor ?: LocalColors.current.content.primary

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs),
        verticalAlignment = Alignment.Top,
    ) {
        // Of the width left after the gap, the label gets one third and the value two thirds
        // (weights 1 and 2).
        EDSAppText(
            style = resolvedLabelStyle,
            text = label,
            modifier = Modifier.weight(1f),
            color = resolvedLabelColor,
        )
        // Only the value uses the alignment; callers here pass End so amounts and dates line up on
        // the right edge.
        EDSAppText(
            style = resolvedValueStyle,
            text = value,
            modifier = Modifier.weight(2f),
            color = resolvedValueColor,
            textAlign = align,
        )
    }
}

@Composable
private fun ResaleEditButton(
    text: String,
    onClick: () -> Unit,
) {
    // Tertiary hierarchy with an edit icon; every edit action on the summary uses this one style.
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
        text = text,
        onClick = onClick,
        leadingIcon = rememberVectorPainter(image = Icons.Default.Edit),
        size = ButtonSize.MEDIUM,
    )
}

@Composable
private fun ResaleAgreementText(
    termsText: String,
    privacyText: String,
    onTermsClick: (String) -> Unit,
    onPrivacyClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The localized agreement text gets the terms and privacy URLs as format arguments and is
    // expected to contain anchor tags, which are turned into links below.
    val annotatedText = rememberLocalizedTextRes(
        WalletTextRes.resale_create_summary_condition_text,
        listOf(termsText, privacyText),
    )

    // Remembered so the pattern is compiled once; group 1 is the href value, group 2 the link
    // text, matched lazily. Only anchors written exactly as a double-quoted href with no other
    // attributes match.
    val urlRegex = remember { Regex("""<a href="([^"]*)">(.+?)</a>""") }

    val linkColor = LocalColors.current.content.accent
    val linkStyle = SpanStyle(color = linkColor, fontWeight = FontWeight.Bold)

    // Walks the matches in order, copying plain text between them and replacing each anchor with a
    // clickable span. Example: "Accept <a href="t">Terms</a> and <a href="p">Privacy</a>." gives
    // plain "Accept ", link "Terms" calling onTermsClick("t"), plain " and ", link "Privacy"
    // calling onPrivacyClick("p"), then "." from the tail step.
    val annotatedString = buildAnnotatedString {
        var lastIndex = 0
        // The first link in the localized text is the terms link, any following one the privacy link
        urlRegex.findAll(annotatedText).forEachIndexed { index, matchResult ->
            append(annotatedText.substring(lastIndex, matchResult.range.first))

            val url = matchResult.groupValues[1]
            val linkText = matchResult.groupValues[2]

            // Only the first match goes to the terms callback; the second and every later match go
            // to the privacy callback.
            val onClick = if (index == 0) onTermsClick else onPrivacyClick

            // The URL is used both as the annotation tag and as the callback argument, so the
            // click reports the link's own href.
            withLink(
                LinkAnnotation.Clickable(
                    tag = url,
                    linkInteractionListener = remember(onClick, url) {
                        // Keyed on the callback and URL, so a new listener is created only when
                        // either of them changes.
                        LinkInteractionListener { onClick(url) }
                    },
                )
            ) {
                withStyle(linkStyle) {
                    append(linkText)
                }
            }

            // range.last is inclusive, so one is added to resume right after the closing tag.
            lastIndex = matchResult.range.last + 1
        }

        // Appends text after the last link; with no matches lastIndex stays 0 and the whole
        // localized text is added unchanged.
        if (lastIndex < annotatedText.length) {
            append(annotatedText.substring(lastIndex))
        }
    }

    // Material Text is used here because it takes an AnnotatedString with link annotations.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = LocalColors.current.content.primary,
        style = LocalTextStyles.current.paragraph.default.small,
    )
}

/** Shown while the summary is being sent. */
@Composable
private fun ResaleOfferSummaryLoadingState(modifier: Modifier = Modifier) {
    // Fills the area the scaffold gives it and centers a spinner in the accent color.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = LocalColors.current.content.accent)
    }
}

/** Shown instead of the summary when nothing could be loaded. */
@Composable
private fun ResaleOfferSummaryErrorState(message: String, modifier: Modifier = Modifier) {
    // The message is padded and centered both ways, and the text is center-aligned for multi-line
    // messages.
    Box(modifier = modifier.fillMaxSize().padding(LocalDimens.current.page.padding.xxs), contentAlignment = Alignment.Center) {
        EDSAppText(text = message, color = LocalColors.current.content.primary, textAlign = TextAlign.Center)
    }
}
