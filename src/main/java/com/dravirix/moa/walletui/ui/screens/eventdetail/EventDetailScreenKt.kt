package com.dravirix.moa.walletui.ui.screens.eventdetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.style.TextOverflow
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.navigation.DeviceDependentDialogStyle
import com.dravirix.moa.walletui.ui.navigation.DialogDestinationNavigator
import com.dravirix.moa.walletui.ui.navigation.SafeNavigator
import com.dravirix.moa.walletui.ui.navigation.localAppDisplayInformation
import com.dravirix.moa.walletui.ui.rememberAttributedTitle
import com.dravirix.moa.walletui.ui.screens.eventdetail.venueinfo.VenueInfoClickData
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog.MessageHubInfoDialogScreenNavArgs
import com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelticket.CancelTicketNavArgs
import com.dravirix.moa.walletui.ui.screens.webview.screens.WebViewScreenNavArgs
import com.dravirix.moa.walletui.ui.theme.localAppTypography
import com.dravirix.moa.walletui.ui.utils.Log

private fun MutableIntState.first() = this.intValue
private fun MutableIntState.second() = this.intValue

private fun navigateToMessageHubInfoAction(
    style: DeviceDependentDialogStyle,
    navigator: SafeNavigator,
    uiState: State<EventDetailScreenState>,
    messageId: String,
) {
    // webEventId is null when the state has no event yet. The dialog still opens with just the
    // message id.
    DialogDestinationNavigator.navigateToMessageHubInfo(
        style,
        navigator,
        MessageHubInfoDialogScreenNavArgs(
            messageId,
            webEventId = eventDetailScreenState(uiState).event?.webEventId
        )
    )
}

private fun navigateToVenueInfoAction(
    viewModel: EventDetailScreenViewModel,
    isCustomizationHidden: Boolean,
    isSeasonProduct: Boolean,
    venueInfoTitle: String,
    data: VenueInfoClickData
) {
    // Only the venue item's title is replaced with venueInfoTitle. All other fields of data and of
    // its venueInfoItem are kept as they are in the copy.
    viewModel.venueNavigation(isCustomizationHidden, isSeasonProduct, data.copy(venueInfoItem = data.venueInfoItem.copy(title = venueInfoTitle)))
}

private fun navigateToCancellationAction(uiState: State<EventDetailScreenState>, style: DeviceDependentDialogStyle, navigator: SafeNavigator) {
    // Navigation happens only when both the event and its tdlEventId are non-null. Otherwise
    // nothing happens.
    eventDetailScreenState(uiState).event?.tdlEventId?.let {
        DialogDestinationNavigator.navigateToCancellationScreen(
            style,
            navigator,
            CancelTicketNavArgs(it)
        )
    }
}

private fun navigateToWebViewAction(style: DeviceDependentDialogStyle, navigator: SafeNavigator, args: WebViewScreenNavArgs) {
    DialogDestinationNavigator.navigateToWebViewScreen(
        style,
        navigator,
        args
    )
}

@Composable
private fun EventDetailContentTopAppBar(
    toolbarBackgroundColor: Color,
    toolbarAlphaAnimated: Float,
    uiState: EventDetailScreenState,
    fgColor: Color,
    backButtonHint: String,
    onNavBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The back arrow and the title share fgColor, so both contrast with the same background.
    val topAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor = toolbarBackgroundColor,
        navigationIconContentColor = fgColor,
        titleContentColor = fgColor,
    )

    TopAppBar(
        title = {
            val titleModifier = Modifier.alpha(toolbarAlphaAnimated)
            WalletText(
                attributedText = uiState.event.rememberAttributedTitle(
                    localAppTypography.current.h2,
                    fgColor,
                ),
                modifier = titleModifier,
                color = fgColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        modifier = modifier.fillMaxWidth(),
        navigationIcon = {

            // In split mode no back button is shown
            if (!localAppDisplayInformation.current.isSplitMode) {
                val btnModifier = Modifier.semantics {
                    role = Role.Button
                    // Accessibility services get a click action labelled with backButtonHint that
                    // runs the same onNavBack as a tap. Returning true reports the action as
                    // handled.
                    onClick(label = backButtonHint) {
                        onNavBack()

                        true
                    }
                }

                IconButton(
                    onClick = {
                        Log.d("EventDetailScreen", " --> IconButton.onClick")
                        onNavBack()
                    },
                    modifier = btnModifier
                ) {
                    // The icon has no content description, so it is not announced separately. The
                    // button's role and action label describe it instead.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = fgColor
                    )
                }
            }
        },
        colors = topAppBarColors
    )
}
