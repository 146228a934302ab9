/*
 * Shows the ticket hand-back flow as a full-screen Compose screen driven by
 * HandBackTicketViewModel. HandBackTicketScreen collects the model's uiState in a lifecycle-aware
 * way and switches between a loading view and HandBackTicketScreenContent, which lays out one
 * TicketActionStateDescription. The user can leave in two ways: the close and cancel buttons call
 * navigateUp directly, and the model can also close the screen with a one-shot onCloseScreen
 * event. The primary button is the only control that calls back into the model, through
 * executeNextTicketAction. Each optional text, the icon and the error are only laid out when
 * present.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.handback

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dravirix.moa.walletui.i18n.WalletTextRes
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
import com.dravirix.moa.walletui.ui.theme.Dimens
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import de.palm.composestateevents.NavigationEventEffect
import org.koin.compose.viewmodel.koinViewModel

/**
 * Gets the view model from Koin unless a caller passes one. Navigation goes only through the given
 * navigator, so the model never holds a navigation reference.
 */
@Composable
public fun HandBackTicketScreen(
    navigator: DestinationsNavigator,
    model: HandBackTicketViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED. Reading uiState.value in the
    // branches below subscribes each of them to recomposition.
    val uiState = model.uiState.collectAsStateWithLifecycle()

    // Reads the close event out of the state so the effect below can react to it.
    val onCloseScreen = uiState.value.onCloseScreen
    // When the event is triggered, the block navigates up and onConsumed then tells the model to
    // clear it. Without that step the same event would stay triggered and could navigate up again
    // after recomposition.
    NavigationEventEffect(
        event = onCloseScreen,
        onConsumed = model::onCloseScreenConsumed,
    ) {
        navigator.navigateUp()
    }

    // The edge-to-edge adjustment runs only for the EDGE_TO_EDGE dialog style. Other styles keep
    // the default system bar handling.
    val appDisplayInformation = LocalAppDisplayInformation.current
    if (appDisplayInformation.deviceDependentDialogStyle == DeviceDependentDialogStyle.EDGE_TO_EDGE) {
        AdaptToEdgeToEdgeDialogStyle()
    }

    Surface(modifier = Modifier.fillMaxSize()) {
        // The target is keyed on the isLoading flag alone, so the animation runs only when loading
        // starts or ends. A change to the description while not loading simply recomposes the
        // content.
        AnimatedContent(
            targetState = uiState.value.isLoading,
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(LocalAppColorScheme.current.background),
            label = "isLoadingAnim",
        ) { isLoading ->
            if (isLoading) {
                // The system bars padding keeps the loading view clear of the status and
                // navigation bars, matching the padded Scaffold it replaces.
                TicketActionLoading(
                    Modifier
                        .fillMaxSize()
                        .systemBarsPadding(),
                )
            } else {
                // The description is read inside the non-loading branch, so each recomposition of
                // the content uses the latest state.
                val description = uiState.value.ticketActionStateDescription
                // Dismiss is bound straight to navigateUp and bypasses the model. The action
                // button is the only path into the model from this content.
                HandBackTicketScreenContent(
                    description = description,
                    onDismissRequest = navigator::navigateUp,
                    onPerformAction = model::executeNextTicketAction,
                )
            }
        }
    }
}

/**
 * Pure layout of one description with callbacks and no view model, which lets the preview below
 * render it directly.
 */
@Composable
internal fun HandBackTicketScreenContent(
    description: TicketActionStateDescription,
    onDismissRequest: () -> Unit,
    onPerformAction: () -> Unit,
) {
    // Top bar, bottom bar and scrollable body share one Scaffold. The innerPadding it provides
    // keeps the body from sliding under either bar.
    Scaffold(
        modifier =
            Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .navigationBarsPadding(),
        topBar = {
            if (description.showCloseButton) {
                // Right-aligns the close button at the top of the screen.
                Row(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalAppSizes.current.default),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top,
                ) {
                    WalletPrimaryTextButton(
                        text = rememberLocalizedTextRes(WalletTextRes.button_close),
                        onClick = { onDismissRequest() },
                    )
                }
            } else {
                // Without a close button, a spacer of toolbar height takes its place, so the body
                // starts at the same offset in both cases.
                VerticalSpacer(Dimens.TOOLBAR_HEIGHT)
            }
        },
        bottomBar = {
            HandBackTicketBottomBar(
                description = description,
                onDismissRequest = { onDismissRequest() },
                onPerformAction = { onPerformAction() },
            )
        },
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // weight(1f) gives this column all height left over by the bars, so only the body
            // scrolls while the buttons stay in place.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(horizontal = LocalAppSizes.current.large)
                        .verticalScroll(rememberScrollState()),
            ) {
                // The icon and its leading spacer appear only when iconEnum is non-null.
                description.iconEnum?.let { iconEnum ->
                    VerticalSpacer(height = LocalAppSizes.current.default)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        TicketActionImageSection(iconEnum = iconEnum)
                    }
                }

                // rememberTranslatableOpt resolves an optional text resource to a string. A null
                // result skips the headline together with its spacer.
                rememberTranslatableOpt(description.headline)?.let { headline ->
                    VerticalSpacer(LocalAppSizes.current.default)
                    WalletText(
                        text = headline,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = LocalAppSizes.current.default),
                        style = LocalAppTypography.current.h1,
                    )
                }

                // A non-null sdkError replaces every descriptive text and the bullet points with
                // the ErrorBox. The icon and headline above still show in that case.
                if (description.sdkError != null) {
                    ErrorBox(
                        sdkError = description.sdkError,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(vertical = LocalAppSizes.current.default),
                    )
                } else {
                    // Plain description in body style, shown first among the optional texts.
                    rememberTranslatableOpt(description.description)?.let { textRes ->
                        WalletText(
                            text = textRes,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyMedium,
                        )
                    }

                    // The bullet section is left out entirely for an empty list, so it adds no
                    // empty padded block.
                    if (description.bulletPoints.isNotEmpty()) {
                        TicketActionBulletPointSection(
                            bulletPoints = description.bulletPoints,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(start = LocalAppSizes.current.large),
                        )
                    }
                    // Highlighted text comes after the bullets and uses the bold body style to set
                    // it apart from the plain description.
                    rememberTranslatableOpt(description.highlightedDescription)?.let { textRes ->
                        WalletText(
                            text = textRes,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyMediumBold,
                        )
                    }
                    // The subtitle uses the large bold body style and introduces the
                    // sub-description that follows it.
                    rememberTranslatableOpt(description.subtitle)?.let { textRes ->
                        WalletText(
                            text = textRes,
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(vertical = LocalAppSizes.current.default),
                            style = LocalAppTypography.current.bodyLargeBold,
                        )
                    }
                    // The last optional text, in plain body style like the description.
                    rememberTranslatableOpt(description.subDescription)?.let { textRes ->
                        WalletText(
                            text = textRes,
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

@Composable
private fun HandBackTicketBottomBar(
    description: TicketActionStateDescription,
    onDismissRequest: () -> Unit,
    onPerformAction: () -> Unit,
) {
    // Stacks the buttons vertically with default spacing between them. The large bottom padding
    // lifts them off the screen edge.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(bottom = LocalAppSizes.current.huge),
        verticalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label is resolved once and used for both the visibility check and the button text.
        val actionButton = rememberTranslatableOpt(description.actionButton)
        // The button fades in or out when the label turns non-null or null. The elvis fallback
        // below only meets the non-null text parameter while the content is still composed during
        // the exit animation.
        AnimatedVisibility(actionButton != null) {
            Box(modifier = Modifier.padding(horizontal = LocalAppSizes.current.large)) {
                // Tapping triggers onPerformAction, which HandBackTicketScreen wires to the
                // model's executeNextTicketAction.
                WalletPrimaryButton(
                    text = actionButton ?: "",
                    onClick = onPerformAction,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // Same pattern as the action button, driven by the cancelButton text.
        val cancelButton = rememberTranslatableOpt(description.cancelButton)
        AnimatedVisibility(cancelButton != null) {
            Box(modifier = Modifier.padding(horizontal = LocalAppSizes.current.large)) {
                // Secondary button that dismisses the screen through onDismissRequest instead of
                // asking the model.
                WalletSecondaryButton(
                    text = cancelButton ?: "",
                    onClick = onDismissRequest,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}

/**
 * Fills every text field with dynamic strings so the whole layout shows at once. The icon is left
 * null, so no image section appears.
 */
@Preview
@Composable
private fun Preview_HandBackTicketScreen() {
    DynamicWalletAppTheme {
        HandBackTicketScreenContent(
            description =
                TicketActionStateDescription(
                    iconEnum = null,
                    headline = WalletTextRes.dynamic("Headline"),
                    description = WalletTextRes.dynamic("Description"),
                    bulletPoints =
                        listOf(
                            WalletTextRes.dynamic("Bullet Point 1"),
                            WalletTextRes.dynamic("Bullet Point 2"),
                            WalletTextRes.dynamic("Bullet Point 3"),
                        ),
                    highlightedDescription = WalletTextRes.dynamic("Highlighted Description"),
                    subtitle = WalletTextRes.dynamic("Subtitle"),
                    subDescription = WalletTextRes.dynamic("SubDescription"),
                    actionButton = WalletTextRes.dynamic("Main Button"),
                    cancelButton = WalletTextRes.dynamic("Cancel Button"),
                ),
            onDismissRequest = {},
            onPerformAction = {},
        )
    }
}
