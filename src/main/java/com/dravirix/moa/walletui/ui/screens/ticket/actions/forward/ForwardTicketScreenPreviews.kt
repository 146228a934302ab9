/*
 * Renders Compose previews of the forward-ticket flow. The first three hand-build a
 * TicketActionStateDescription for the intro, success and transfer-error states and pass it to
 * ForwardTicketContent with no-op close and action callbacks. The remaining three build a preview
 * view model from a ForwardTicket model, read its current uiState once, and hand the
 * ticketActionStateDescription to the dialog-style ForwardTicketContent with no-op dismiss and
 * action handlers. Those view models are plain locals, not remembered, so each composition creates
 * a fresh one.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.screens.ticket.actions.models.TicketActionStateDescription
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.core.api.error.CommonErrorMessage
import com.dravirix.moa.walletui.common.getActivity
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
 * Intro state: three bullet points, a highlighted description, a null dismissAction so no cancel
 * label is supplied, and clickable set to true.
 */
@Preview(
    showBackground = true,
    name = "Forward ticket - Start - Intro",
)
@Composable
private fun ForwardTicketStartIntroPreview() {
    // Surface gives the content a Material background and content colour, since these first
    // previews wrap no app theme.
    Surface {
        // Callbacks are empty because the preview only checks layout; tapping the action or close
        // does nothing.
        ForwardTicketContent(
            description =
                TicketActionStateDescription(
                    headline = WalletTextRes.pass_transfer_start_intro_headline,
                    description = WalletTextRes.pass_transfer_start_intro_description,
                    highlightedDescription = WalletTextRes.pass_transfer_start_intro_highlighted_description,
                    listItems =
                        listOf(
                            WalletTextRes.pass_transfer_start_intro_bullet_point_1,
                            WalletTextRes.pass_transfer_start_intro_bullet_point_2,
                            WalletTextRes.pass_transfer_start_intro_bullet_point_3,
                        ),
                    dismissAction = null,
                    actionButton = WalletTextRes.pass_transfer_start_intro_action_button,
                    icon = IconResourceEnum.CIRCLE_TICKET_FORWARD,
                    clickable = true,
                ),
            onClose = {},
            onAction = {},
        )
    }
}

/**
 * Success state swaps the intro's bullet list for highlightedSubtitle and
 * highlightedSubdescription, with the generic OK label as its action text.
 */
@Preview(
    showBackground = true,
    name = "Forward ticket - Start - Success",
)
@Composable
private fun ForwardTicketStartSuccessPreview() {
    Surface {
        ForwardTicketContent(
            description =
                TicketActionStateDescription(
                    headline = WalletTextRes.pass_transfer_start_success_headline,
                    description = WalletTextRes.pass_transfer_start_success_description,
                    highlightedSubtitle = WalletTextRes.pass_transfer_start_success_subtitle,
                    highlightedSubdescription = WalletTextRes.pass_transfer_start_success_subdescription,
                    dismissAction = null,
                    actionButton = WalletTextRes.button_ok,
                    icon = IconResourceEnum.CIRCLE_CHECK_MARK,
                ),
            onClose = {},
            onAction = {},
        )
    }
}

/**
 * Two Preview annotations on one function render the same error state twice, once at the default
 * size and once on a 411 by 891 dp device in landscape, to check the layout when height is short.
 */
@Preview(
    showBackground = true,
    name = "Forward ticket - Start - Transfer Error",
)
@Preview(
    showBackground = true,
    name = "Forward ticket - Start - Transfer Error",
    device = "spec:width=411dp,height=891dp,orientation=landscape",
)
@Composable
private fun ForwardTicketTransferErrorPreview() {
    Surface {
        // Unlike the two previews above, this state sets dismissAction to the cancel label, so
        // both a dismiss label and an action label are present.
        ForwardTicketContent(
            description =
                TicketActionStateDescription(
                    headline = WalletTextRes.pass_transfer_start_headline,
                    description = WalletTextRes.pass_transfer_start_description_access_credential,
                    dismissAction = WalletTextRes.button_cancel,
                    actionButton = WalletTextRes.info_pass_assigned_transfer_action,
                    icon = IconResourceEnum.CIRCLE_EXCLAMATION_MARK,
                ),
            onClose = {},
            onAction = {},
        )
    }
}


// region preview
@PreviewMOA
@Composable
private fun Preview_Shared_Intro_Ticket_MOA() =
    DynamicWalletAppTheme(darkTheme = true) {
        // The view model is constructed directly rather than through koinViewModel, so the preview
        // needs no dependency injection; uiState.value is read once here rather than collected.
        val viewModel = PreviewViewModels.ForwardTicketPreviewViewModel(model = ForwardTicketInitialModel())
        // This call uses the dialog-style parameters transferDialogDescription, onDismissRequest
        // and onPerformAction instead of the description, onClose and onAction set used above.
        ForwardTicketContent(
            transferDialogDescription = viewModel.uiState.value.ticketActionStateDescription,
            onDismissRequest = {},
            onPerformAction = {},
        )
    }

/**
 * Same setup as the intro preview but with ForwardTicketTransferredTicketModel, showing the
 * transferred-ticket state in the dark theme.
 */
@PreviewMOA
@Composable
private fun Preview_SharedTicket_MOA() =
    DynamicWalletAppTheme(darkTheme = true) {
        val viewModel = PreviewViewModels.ForwardTicketPreviewViewModel(model = ForwardTicketTransferredTicketModel())
        ForwardTicketContent(
            transferDialogDescription = viewModel.uiState.value.ticketActionStateDescription,
            onDismissRequest = {},
            onPerformAction = {},
        )
    }

/**
 * Light counterpart of the intro preview: it uses the standard Preview annotation with a
 * background and does not pass darkTheme = true.
 */
@Preview(showBackground = true)
@Composable
fun TicketTransfer_Info_P24_Preview() =
    DynamicWalletAppTheme {
        // Same initial model as the dark intro preview, so the two renders differ only in theme
        // and preview annotation.
        val viewModel = PreviewViewModels.ForwardTicketPreviewViewModel(model = ForwardTicketInitialModel())
        ForwardTicketContent(
            transferDialogDescription = viewModel.uiState.value.ticketActionStateDescription,
            onDismissRequest = {},
            onPerformAction = {},
        )
    }

// endregion preview
