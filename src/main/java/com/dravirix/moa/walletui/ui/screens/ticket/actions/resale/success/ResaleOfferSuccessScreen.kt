/*
 * Shows the confirmation screen after a resale offer is created or edited.
 * ResaleOfferSuccessScreen reads the navigation arguments and display state, logs one view event,
 * and picks the localized next-step texts. It then builds the close and done callbacks and hands
 * the finished strings and callbacks to ResaleOfferSuccessContent. ResaleOfferSuccessContent
 * resolves no text itself and only lays out a header, a numbered steps card and a done button
 * inside ResaleFlowScaffold. The done button tracks a click and then closes the flow, while the
 * scaffold's close action closes the flow without that tracking call.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.success

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.addon.AddonSDK
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.domain.tracking.ResaleTrackingService
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.LocalAppDisplayInformation
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components.ResaleFlowScaffold
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlin.collections.listOfNotNull

// The destinations are the hand-written ResaleOfferSuccessScreenDestination and its detail-pane twin.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResaleOfferSuccessScreen(
    navArgs: ResaleOfferSuccessNavArgs,
    navigator: DestinationsNavigator,
    resaleTrackingService: ResaleTrackingService = ResaleTrackingService(trackingService = AddonSDK.trackingService()),
) {
    // Negated so that, further down, a screen shown without an active detail graph is passed to
    // closeEditFlow as being on the root graph.
    val isDetailGraphInactive = !LocalAppDisplayInformation.current.isDetailGraphActive

    // Keyed on Unit, so the view event is sent when the screen enters composition and is not
    // repeated by later recompositions.
    LaunchedEffect(Unit) {
        resaleTrackingService.trackOfferConfirmationViewed()
    }

    // The physical-ticket flag swaps the whole set of four steps, not just one line; both branches
    // always yield exactly four strings.
    val nextSteps =
        if (navArgs.physicalTicketReturnRequired) {
            // listOfNotNull turns a null shippingCost into an empty argument list rather than a
            // list holding null, so the second physical step gets either one argument or none.
            listOf(
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_1_physical),
                rememberLocalizedTextRes(
                    WalletTextRes.resale_create_confirmation_next_2_physical,
                    listOfNotNull(navArgs.shippingCost),
                ),
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_3_physical),
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_4_physical),
            )
        } else {
            listOf(
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_1),
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_2),
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_3),
                rememberLocalizedTextRes(WalletTextRes.resale_create_confirmation_next_4),
            )
        }

    // Remembered on navArgs, navigator and isDetailGraphInactive, so the same lambda instance
    // survives recompositions until one of those inputs changes.
    val onCloseDialog =
        remember(navArgs, navigator, isDetailGraphInactive) {
            {
                // Edit mode closes the edit flow and needs the root-graph flag; create mode closes
                // the resale flow with only the navigator.
                if (navArgs.isEditMode) {
                    DialogDestinationNavigator.closeEditFlow(
                        navigator = navigator,
                        isOnRootGraph = isDetailGraphInactive,
                    )
                } else {
                    DialogDestinationNavigator.closeResaleFlow(navigator = navigator)
                }
            }
        }
    // Everything composed inside this block, including the background color read for the modifier,
    // resolves its composition locals under EDSAppTheme; the text lookups above run before it.
    EDSAppTheme {
        // Keyed on onCloseDialog, so a rebuilt close action is picked up here as well.
        val onDoneClick =
            remember(resaleTrackingService, onCloseDialog) {
                {
                    // Tracking runs first so the click event is logged before navigation closes
                    // the screen.
                    resaleTrackingService.trackOfferConfirmationContinueClicked()
                    onCloseDialog()
                }
            }
        ResaleOfferSuccessContent(
            successTitle =
                rememberLocalizedTextRes(
                    if (navArgs.isEditMode) {
                        // Only the success title depends on edit mode; the next-steps title, the
                        // steps and the button text are the same for create and edit.
                        WalletTextRes.resale_edit_confirmation_success
                    } else {
                        WalletTextRes.resale_create_confirmation_success
                    },
                ),
            nextStepsTitle =
                rememberLocalizedTextRes(
                    WalletTextRes.resale_create_confirmation_next,
                ),
            nextSteps = nextSteps,
            doneButtonText =
                rememberLocalizedTextRes(
                    WalletTextRes.resale_create_confirmation_continue,
                ),
            onCloseDialog = onCloseDialog,
            onDoneClick = onDoneClick,
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(LocalColors.current.page.background.primary)
                    .statusBarsPadding(),
        )
    }
}

/**
 * Takes ready-made strings and callbacks only, so it can be driven without navigation arguments,
 * tracking or text resources.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResaleOfferSuccessContent(
    successTitle: String,
    nextStepsTitle: String,
    nextSteps: List<String>,
    doneButtonText: String,
    onCloseDialog: () -> Unit,
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scaffold's close action is wired straight to onCloseDialog, so closing this way skips
    // the continue-click tracking that the done button sends.
    ResaleFlowScaffold(
        modifier = modifier,
        onCloseFlow = onCloseDialog,
    ) { innerPadding ->
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .padding(horizontal = LocalDimens.current.page.padding.xxs),
            contentPadding =
                PaddingValues(
                    top = LocalDimens.current.page.padding.xs,
                    bottom = LocalDimens.current.page.padding.xs,
                ),
            verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxl),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed string keys identify the two items, the header and the card, across
            // recompositions.
            item(key = "successHeader") {
                Column(
                    verticalArrangement = Arrangement.spacedBy(25.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Has no content description, so accessibility services announce only the
                    // success title below the icon.
                    Icon(
                        painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CIRCLE_CHECK_MARK),
                        contentDescription = null,
                        modifier = Modifier.size(100.dp),
                        tint = LocalColors.current.content.accent,
                    )
                    EDSAppText(
                        text = successTitle,
                        style = LocalTextStyles.current.title.emphasize.small,
                        color = LocalColors.current.content.primary,
                    )
                }
            }

            // The card holds the next-steps title, the numbered list and the done button, so the
            // button scrolls along with the steps.
            item(key = "successCard") {
                // Clip and border share the same rounded shape so their corners line up; the
                // padding comes after the border and therefore sits inside it.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(LocalDimens.current.container.radius.md))
                            .border(
                                width = LocalDimens.current.container.border.xs,
                                color = LocalColors.current.container.border.tertiary,
                                shape = RoundedCornerShape(LocalDimens.current.container.radius.md),
                            ).padding(LocalDimens.current.container.padding.xs),
                    verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xl),
                    horizontalAlignment = Alignment.Start,
                ) {
                    EDSAppText(
                        text = nextStepsTitle,
                        style = LocalTextStyles.current.title.emphasize.small,
                        color = LocalColors.current.content.primary,
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Numbers come from the list position, so four steps render as "1."
                        // through "4."; an empty list renders no rows, but the title and button
                        // still show.
                        nextSteps.forEachIndexed { index, step ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xxxs),
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The number is its own text so it stays in a separate column and
                                // is not part of the translated step string.
                                EDSAppText(
                                    text = "${index + 1}.",
                                    style = LocalTextStyles.current.paragraph.default.medium,
                                    color = LocalColors.current.content.primary,
                                )
                                // weight(1f) gives the step the remaining row width so long text
                                // wraps beside the number, and Top alignment keeps the number
                                // level with the first line.
                                EDSAppText(
                                    modifier = Modifier.weight(1f),
                                    text = step,
                                    style = LocalTextStyles.current.paragraph.default.medium,
                                    color = LocalColors.current.content.primary,
                                )
                            }
                        }
                    }

                    // Uses onDoneClick rather than onCloseDialog, so this is the only path that
                    // sends the continue-click event before closing.
                    EDSAppSquareButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = onDoneClick,
                        text = doneButtonText,
                        hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                        size = ButtonSize.MEDIUM,
                    )
                }
            }
        }
    }
}
