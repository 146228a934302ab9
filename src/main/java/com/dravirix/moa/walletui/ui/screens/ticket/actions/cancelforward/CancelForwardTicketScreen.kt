/*
 * Shows the screen for cancelling or forwarding a ticket, driven by the view model's UI state.
 * CancelForwardTicketScreen collects that state and swaps between a loading view and
 * CancelForwardTicketContent depending on isLoading. The content turns one
 * TicketActionStateDescription into a Scaffold with an optional close button, a scrollable body
 * and a bottom bar of up to two buttons, hiding any section whose field is null or empty. The
 * primary button goes back to the view model. The close and secondary buttons only navigate up.
 * The view model's close event also navigates up, and then the event is marked consumed.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.i18n.StringResOrdinal
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryTextButton
import com.dravirix.moa.walletui.ui.common.buttons.secondary.WalletSecondaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.errorhandling.ErrorBox
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberOptLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatableOpt
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.statusbar.AdaptToEdgeToEdgeDialogStyle
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.models.TicketActionStateDescription
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TicketActionBulletPointSection
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TicketActionImageSection
import com.dravirix.moa.walletui.ui.screens.ticket.actions.views.TicketActionLoading
import com.dravirix.moa.walletui.ui.theme.Dimens
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.androidx.compose.koinViewModel

/**
 * Entry composable for the screen. The view model comes from Koin by default, so callers usually
 * pass only the navigator. All state is read from the view model, and no state is kept locally.
 */
@Composable
fun CancelForwardTicketScreen(
    navigator: DestinationsNavigator,
    model: CancelForwardViewModel = koinViewModel()
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // state value triggers a recomposition of everything below.
    val state: CancelForwardTicketScreenState by model.uiState.collectAsStateWithLifecycle()

    // This is checked on every composition, so the edge-to-edge adaptation is applied only while
    // the device's dialog style is EDGE_TO_EDGE.
    if (LocalAppDisplayInformation.current.deviceDependentDialogStyle == DeviceDependentDialogStyle.EDGE_TO_EDGE) {
        AdaptToEdgeToEdgeDialogStyle()
    }

    // Leave the screen once the view model signals that it should close
    NavigationEventEffect(
        event = state.onCloseScreen,
        onConsumed = model::onCloseScreenConsumed,
        action = {
            navigator.navigateUp()
        }
    )

    // Surface fills the whole window so both the loading view and the content sit on the theme's
    // surface background.
    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {

        // The animation is keyed only on the isLoading boolean. A transition runs when loading
        // starts or stops, while changes to the description alone recompose in place without
        // animating.
        AnimatedContent(
            targetState = state.isLoading,
            modifier = Modifier.fillMaxSize(),
            label = "isLoadingAnim"
        ) { isLoading ->

            if (isLoading) {
                // The loading view lives outside the Scaffold, so it needs its own
                // systemBarsPadding to stay clear of the status and navigation bars.
                TicketActionLoading(Modifier.fillMaxSize().systemBarsPadding())
            } else {
                // The description is read only in the non-loading branch, so whatever it holds
                // while loading is never shown.
                val actionState = state.ticketActionStateDescription
                // The primary action is handed to the view model, which acts on its current state.
                // Dismissing only navigates up and does not tell the view model.
                CancelForwardTicketContent(
                    actionState,
                    { navigator.navigateUp() },
                    {
                        model.executeTicketActionByCurrentState()
                    }
                )
            }
        }
    }
}

/**
 * Stateless rendering of a description, which keeps it usable from previews. Every section's
 * visibility follows from whether its field in the description is null or empty.
 */
@Composable
internal fun CancelForwardTicketContent(
    description: TicketActionStateDescription,
    onDismissRequest: () -> Unit,
    onPerformAction: () -> Unit
) {

    // systemBarsPadding on the Scaffold keeps the top bar and bottom bar clear of the system bars.
    Scaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        topBar = {
            if(description.showCloseButton) {
                // The close button is pushed to the end edge of the top bar.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = LocalAppSizes.current.default),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    WalletPrimaryTextButton(
                        text = rememberLocalizedTextRes(WalletTextRes.button_close),
                        onClick = { onDismissRequest() }
                    )
                }
            } else {
                // Without a close button, a spacer of toolbar height takes its place, so the body
                // starts at the same height either way.
                VerticalSpacer(Dimens.TOOLBAR_HEIGHT)
            }
        },
        bottomBar = {
            CancelForwardTicketBottomBar(
                description = description,
                onDismissRequest = { onDismissRequest() },
                onPerformAction = { onPerformAction() }
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this column the height left between the top and bottom bars. Long
            // text then scrolls inside it while the buttons stay fixed.
            Column(
                modifier = Modifier.fillMaxWidth().weight(1f)
                    .padding(horizontal = LocalAppSizes.current.large)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The icon row appears only when iconEnum is non-null, and it is centred
                // horizontally.
                description.iconEnum?.let { iconEnum ->
                    VerticalSpacer(LocalAppSizes.current.default)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        TicketActionImageSection(iconEnum)
                    }
                }

                // Each text section resolves its field with rememberTranslatableOpt and is skipped
                // when the result is null. The headline is shown in the h1 style.
                rememberTranslatableOpt(description.headline)?.let { title ->
                    VerticalSpacer(LocalAppSizes.current.default)
                    WalletText(
                        text = title,
                        modifier = Modifier.fillMaxWidth()
                            .padding(top = LocalAppSizes.current.default),
                        style = LocalAppTypography.current.h1
                    )
                }

                // An sdkError replaces every section below it, including the description, bullet
                // points, highlighted text, subtitle and sub-description. The icon and headline
                // above still show.
                if (description.sdkError != null) {
                    ErrorBox(
                        sdkError = description.sdkError,
                        modifier = Modifier.fillMaxWidth().padding(vertical = LocalAppSizes.current.default),
                    )
                } else {
                    // Inside this lambda, the name description refers to the resolved text, not to
                    // the TicketActionStateDescription parameter it shadows.
                    rememberTranslatableOpt(description.description)?.let { description ->
                        WalletText(
                            text = description,
                            modifier = Modifier.fillMaxWidth()
                                .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyMedium
                        )
                    }

                    // An empty list shows no bullet section. The start padding indents the bullets
                    // further than the column's own horizontal padding.
                    if(description.bulletPoints.isNotEmpty()) {
                        TicketActionBulletPointSection(
                            bulletPoints = description.bulletPoints,
                            modifier = Modifier.fillMaxWidth().padding(start = LocalAppSizes.current.large)
                        )
                    }

                    // Highlighted text uses the bold body style so it stands out from the plain
                    // description above it.
                    rememberTranslatableOpt(description.highlightedDescription)?.let { highlightedDescription ->
                        WalletText(
                            text = highlightedDescription,
                            modifier = Modifier.fillMaxWidth()
                                .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyMediumBold
                        )
                    }

                    // The subtitle uses the larger bold body style and is placed after the
                    // highlighted text.
                    rememberTranslatableOpt(description.subtitle)?.let { subtitle ->
                        WalletText(
                            text = subtitle,
                            modifier = Modifier.fillMaxWidth()
                                .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyLargeBold
                        )
                    }

                    // The sub-description comes last in the body and uses the same style as the
                    // main description.
                    rememberTranslatableOpt(description.subDescription)?.let { subDescription ->
                        WalletText(
                            text = subDescription,
                            modifier = Modifier.fillMaxWidth()
                                .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyMedium
                        )
                    }
                }
            }
        }
    }
}

/**
 * The bottom bar stacks the primary and secondary buttons, each shown only when its label resolves
 * to non-null.
 */
@Composable
private fun CancelForwardTicketBottomBar(
    description: TicketActionStateDescription,
    onDismissRequest: () -> Unit,
    onPerformAction: () -> Unit,
) {
    // spacedBy adds spacing only between visible children, and the bottom padding keeps the
    // buttons off the lower edge.
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = LocalAppSizes.current.huge),
        verticalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The label is resolved once per composition. The same value drives both the visibility
        // and the button text.
        val actionButtonVisible = rememberTranslatableOpt(description.actionButton)

        AnimatedVisibility(
            visible = actionButtonVisible != null
        ) {
            Box(
                Modifier.padding(horizontal = LocalAppSizes.current.large),
                contentAlignment = Alignment.TopStart
            ) {
                // AnimatedVisibility keeps its content composed during the exit animation, when
                // the label is already null. The empty-string fallback lets the button render
                // until it disappears.
                WalletPrimaryButton(
                    text = actionButtonVisible ?: "",
                    onClick = onPerformAction,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // The cancel label is handled the same way as the action label, so either button can
        // appear or disappear on its own.
        val cancelButtonVisible = rememberTranslatableOpt(description.cancelButton)

        AnimatedVisibility(
            visible = cancelButtonVisible != null
        ) {
            Box(
                Modifier.padding(horizontal = LocalAppSizes.current.large),
                contentAlignment = Alignment.TopStart
            ) {
                // The secondary button calls onDismissRequest, the same callback as the top close
                // button.
                WalletSecondaryButton(
                    text = cancelButtonVisible ?: "",
                    onClick = onDismissRequest,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Preview with the close button, a headline, a description and both buttons, but no icon and no
 * error, in the default theme.
 */
@Preview()
@Composable
fun CancelForwardTicket_InfoPreview() {
    DynamicWalletAppTheme {
        CancelForwardTicketContent(
            description = TicketActionStateDescription(
                showCloseButton = true,
                headline = StringResOrdinal("Share the link to your transfer"),
                description = StringResOrdinal("kim.lee@mail.example can switch to the partner tab and scan the QR Code to access the transfer"),
                bulletPoints = emptyList(),
                highlightedDescription = null,
                subtitle = null,
                subDescription = null,
                sdkError = null,
                actionButton = StringResOrdinal("yes, cancel transfer"),
                cancelButton = StringResOrdinal("No, don't cancel"),
                iconEnum = null
            ),
            onDismissRequest = {},
            onPerformAction = {}
        )
    }
}

/**
 * Preview in the theme with isMOA set to true. It uses a description built with one
 * AnnotatedString argument and shows an icon, exercising the icon row and formatted description
 * paths.
 */
@Preview()
@Composable
fun CancelForwardTicket_Success_MOA_Preview() {
    DynamicWalletAppTheme(
        isMOA = true
    ) {
        CancelForwardTicketContent(
            description = TicketActionStateDescription(
                showCloseButton = true,
                headline = StringResOrdinal("title_dialog_transfer_success\n\nRead"),
                description = StringResOrdinal(
                    "text_dialog_transfer_success",
                    listOf(AnnotatedString("sam.park@mail.example"))
                ),
                bulletPoints = emptyList(),
                highlightedDescription = null,
                subtitle = null,
                subDescription = null,
                sdkError = null,
                actionButton = StringResOrdinal("button_dialog_transfer_sharelink"),
                cancelButton = StringResOrdinal("button_close"),
                iconEnum = IconResourceEnum.WalletInfoDark
            ),
            onDismissRequest = {},
            onPerformAction = {}
        )
    }
}
