/*
 * Shows a full-screen flow for forwarding a ticket, driven by a ForwardTicketViewModel whose
 * uiState is collected with lifecycle awareness. While state.isLoading is true a loading view is
 * shown. Otherwise a scaffold renders the current TicketActionStateDescription: a top bar, an
 * optional icon and headline, then either an error box or the description texts, with action and
 * cancel buttons pinned at the bottom. The primary button calls executeNextTicketAction, and the
 * view model answers with one-shot events. onShareTicket opens a system share chooser through an
 * activity-result launcher, onCloseScreen navigates up, and each event is cleared through its
 * matching consumed callback.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.walletui.common.getActivity
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryTextButton
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberOptLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatableOpt
import com.dravirix.moa.walletui.ui.common.statusbar.AdaptToEdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.models.TicketActionStateDescription
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TicketActionBulletPointSection
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TicketActionImageSection
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TicketActionLoading
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TopActionBar
import com.dravirix.moa.walletui.ui.theme.Dimens
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import com.dravirix.moa.walletui.ui.utils.Log
import com.dravirix.moa.walletui.ui.utils.applyStatusBarsPaddingIfNeeded
import com.dravirix.moa.walletui.ui.utils.createChooserShareIntent
import com.ramcosta.composedestinations.generated.destinations.DetailPaneErrorDialogScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.EventEffect
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Entry composable for the forward destination. The default view model is resolved from Koin with
 * tdlEventId and isFromDeepLink passed as parameters in that order, so those two nav arguments are
 * fixed when the view model is created and are not re-read afterwards.
 */
@Composable
fun ForwardTicketScreen(
    navigator: DestinationsNavigator,
    navArgs: ForwardTicketNavArgs,
    viewModel: ForwardTicketViewModel = koinViewModel<ForwardTicketViewModel>(parameters = {
        parametersOf(
            navArgs.tdlEventId,
            navArgs.isFromDeepLink,
        )
    }),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The launcher is registered during composition, so it survives recomposition and can be
    // launched from the share event below. handleTicketShared runs after every result, whether
    // RESULT_OK or anything else such as a dismissed chooser. The result code only changes which
    // log line is written, so the view model always hears back once the share activity returns.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "intent Result OK")
            } else {
                Log.w(TAG, "handleTicketTransferActivityForResult : intent Result ERROR")
            }
            viewModel.handleTicketShared()
        },
    )

    val appDisplayInformation = LocalAppDisplayInformation.current
    // System bars are adapted only when the device uses the edge-to-edge dialog style. The MOA
    // variant calls AdaptToEdgeToEdgeDialogStyle with its default argument, while every other
    // variant passes null explicitly.
    if (appDisplayInformation.deviceDependentDialogStyle == DeviceDependentDialogStyle.EDGE_TO_EDGE) {
        if (LocalAppUIFeatureToggle.current.isMOA) {
            AdaptToEdgeToEdgeDialogStyle()
        } else {
            AdaptToEdgeToEdgeDialogStyle(null)
        }
    }

    // When the view model raises onCloseScreen, the screen navigates up and onCloseScreenConsumed
    // clears the event, so a later recomposition does not navigate a second time.
    NavigationEventEffect(
        event = state.onCloseScreen,
        onConsumed = viewModel::onCloseScreenConsumed,
        action = { navigator.navigateUp() },
    )

    // The activity is only checked for null, not used directly. If the context does not resolve to
    // an Activity, the share event does nothing: no chooser is launched and no error dialog is
    // shown.
    val activity = LocalContext.current.getActivity()
    // The share data fills the chooser's title, subject and text. When createChooserShareIntent
    // returns null, the elvis branch opens the detail-pane error dialog with the generic UNKNOWN
    // message instead of launching anything.
    EventEffect(
        event = state.onShareTicket,
        onConsumed = viewModel::onShareTicketConsumed,
    ) { data ->
        activity?.let { _ ->
            createChooserShareIntent(
                title = data.shareTitle,
                subject = data.shareDescription,
                text = data.shareLink,
            )?.let { intent ->
                launcher.launch(intent)
            } ?: navigator.navigate(
                DetailPaneErrorDialogScreenDestination(
                    errorWalletTranslatable = CommonErrorMessage.UNKNOWN.asTranslatable(),
                ),
            )
        }
    }
    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The animation is keyed on isLoading alone, so it switches only between the loading view
        // and the content. Changes inside the description recompose the content without this
        // transition. navigationBarsPadding keeps both views clear of the navigation bar.
        AnimatedContent(
            targetState = state.isLoading,
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            label = "isLoadingAnim",
        ) { isLoading ->
            if (isLoading) {
                TicketActionLoading(
                    modifier = Modifier.fillMaxSize(),
                )
            } else {
                // Dismissing here navigates up directly, without calling the view model. The close
                // button and the cancel button both leave the screen this way, bypassing the
                // onCloseScreen event path.
                ForwardTicketContent(
                    transferDialogDescription = state.ticketActionStateDescription,
                    onDismissRequest = {
                        navigator.navigateUp()
                    },
                    onPerformAction = viewModel::executeNextTicketAction,
                )
            }
        }
    }
}

/**
 * Renders one TicketActionStateDescription. The top bar and the bottom buttons stay fixed, while
 * the icon, headline and texts sit in a scrollable body between them. Each optional field is shown
 * only when it resolves to a non-null value.
 */
@Composable
private fun ForwardTicketContent(
    transferDialogDescription: TicketActionStateDescription,
    onDismissRequest: () -> Unit,
    onPerformAction: () -> Unit,
) {
    LocalAppUIFeatureToggle.current.isMOA
    Scaffold(
        modifier = Modifier
            .applyStatusBarsPaddingIfNeeded()
            .fillMaxSize(),
        topBar = {
            ForwardTicketTopActionBar(
                showCloseButton = transferDialogDescription.showCloseButton,
                onDismissRequest = onDismissRequest,
            )
        },
        bottomBar = {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = LocalAppSizes.current.huge),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(space = LocalAppSizes.current.default),
            ) {
                // rememberTranslatableOpt turns the optional translatable into text, and a null
                // result hides the button. The empty-string fallback covers the exit animation:
                // the button content is still composed while it fades out, after actionButton has
                // already become null.
                val actionButton = rememberTranslatableOpt(transferDialogDescription.actionButton)
                AnimatedVisibility(
                    visible = actionButton != null,
                ) {
                    Box(
                        modifier =
                            Modifier
                                .padding(horizontal = LocalAppSizes.current.large),
                    ) {
                        WalletPrimaryButton(
                            text = actionButton ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onPerformAction,
                        )
                    }
                }

                // The cancel button follows the same rules as the action button. It calls the same
                // onDismissRequest as the close button, so it leaves the screen rather than asking
                // the view model for a next step.
                val cancelButton = rememberTranslatableOpt(transferDialogDescription.cancelButton)
                AnimatedVisibility(
                    visible = cancelButton != null,
                ) {
                    Box(
                        modifier =
                            Modifier
                                .padding(horizontal = LocalAppSizes.current.large),
                    ) {
                        WalletSecondaryButton(
                            text = cancelButton ?: "",
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onDismissRequest,
                        )
                    }
                }
            }
        },
    ) { paddingValues ->
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
        ) {
            // weight(1f) gives this column all the height left between the top bar and the bottom
            // bar. verticalScroll then lets long text scroll while the buttons stay in place.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = LocalAppSizes.current.large)
                        .verticalScroll(rememberScrollState()),
            ) {
                // The icon is drawn only when iconEnum is set. A spacer goes above it, and the Row
                // centres it horizontally.
                transferDialogDescription.iconEnum?.let { iconEnum ->
                    VerticalSpacer(height = LocalAppSizes.current.default)
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        TicketActionImageSection(
                            iconEnum = iconEnum,
                        )
                    }
                }
                // The headline gets both a spacer and top padding, so it sits further from the
                // item above it than the other texts do.
                rememberTranslatableOpt(transferDialogDescription.headline)?.let { headline ->
                    VerticalSpacer(height = LocalAppSizes.current.default)
                    WalletText(
                        text = headline,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = LocalAppSizes.current.default),
                        style = LocalAppTypography.current.h1,
                    )
                }

                // When sdkError is set, the ErrorBox replaces every text block below it: the
                // description, bullet points, highlighted description, subtitle and
                // sub-description. The icon and headline above are still shown.
                if (transferDialogDescription.sdkError != null) {
                    ErrorBox(
                        sdkError = transferDialogDescription.sdkError,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = LocalAppSizes.current.default),
                    )
                } else {
                    rememberTranslatableOpt(transferDialogDescription.description)?.let { subtitle ->
                        WalletText(
                            text = subtitle,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyMedium,
                        )
                    }

                    // Bullet points are indented by the large size and are omitted when the list
                    // is empty.
                    if (transferDialogDescription.bulletPoints.isNotEmpty()) {
                        TicketActionBulletPointSection(
                            bulletPoints = transferDialogDescription.bulletPoints,
                            modifier = Modifier.fillMaxWidth().padding(start = LocalAppSizes.current.large),
                        )
                    }

                    // The remaining texts appear in a fixed order, each only when it is non-null:
                    // highlighted description in medium bold, subtitle in large bold, then
                    // sub-description in regular medium.
                    rememberTranslatableOpt(transferDialogDescription.highlightedDescription)?.let { description ->
                        WalletText(
                            text = description,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyMediumBold,
                        )
                    }
                    rememberTranslatableOpt(transferDialogDescription.subtitle)?.let { subtitle ->
                        WalletText(
                            text = subtitle,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyLargeBold,
                        )
                    }
                    rememberTranslatableOpt(transferDialogDescription.subDescription)?.let { subDescription ->
                        WalletText(
                            text = subDescription,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyMedium,
                        )
                    }
                }
            }
        }
    }
}

/**
 * When showCloseButton is true, the MOA variant shows a right-aligned "close" text button, and
 * every other variant shows a TopActionBar titled with the transfer action text. Both call
 * onDismissRequest. When it is false, a spacer of toolbar height takes the bar's place, so the
 * body keeps the same vertical position either way.
 */
@Composable
private fun ForwardTicketTopActionBar(
    showCloseButton: Boolean,
    onDismissRequest: () -> Unit,
) {
    if (showCloseButton) {
        if (LocalAppUIFeatureToggle.current.isMOA) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LocalAppSizes.current.default),
                horizontalArrangement = Arrangement.End,
            ) {
                WalletPrimaryTextButton(
                    text = rememberLocalizedTextRes(WalletTextRes.button_close),
                    onClick = onDismissRequest,
                )
            }
        } else {
            TopActionBar(
                title = rememberLocalizedTextRes(WalletTextRes.info_pass_assigned_transfer_action),
                action = onDismissRequest,
            )
        }
    } else {
        VerticalSpacer(height = Dimens.TOOLBAR_HEIGHT)
    }
}

/**
 * Log tag for the share-result messages written by the activity-result callback.
 */
private const val TAG = "ForwardTicketScreen"
