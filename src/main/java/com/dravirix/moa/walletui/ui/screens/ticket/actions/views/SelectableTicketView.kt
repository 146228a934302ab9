/*
 * Renders one ticket as a clickable card for Compose. The card has three parts: a left column that
 * shows either a checkbox icon or a blank space of the same size, a dotted divider, and a right
 * column with seat details, an optional holder name and optional additional information. The
 * caller owns the selection, visibility and enabled flags and receives taps through
 * onTicketClicked. This view keeps no selection state itself. When enabled, the card exposes a
 * localized select or unselect accessibility action and an on/off toggle state. When disabled, the
 * content colour animates toward the outline colour.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.DottedLineDivider
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.eventdetail.views.AdditionalInfoView
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatView
import com.dravirix.moa.walletui.ui.screens.subviews.seatview.SeatingInfo
import com.dravirix.moa.walletui.ui.screens.ticket.actions.fansale.models.PersonalizationName
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.dravirix.DravirixWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.p24.P24WalletAppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SelectableTicketView(
    seatViewParams: SeatingInfo,
    isEnabled: Boolean,
    onTicketClicked: () -> Unit,
    modifier: Modifier = Modifier,
    showSelectionBox: Boolean = false,
    isChecked: Boolean = false,
    cardShape: CornerBasedShape = LocalAppShapes.current.large,
    personalization: PersonalizationName? = null,
    additionalInformation: String? = null,
) {
    // The label describes what a tap will do next: a checked ticket announces the unselect action,
    // and an unchecked one announces the select action.
    val a11yClickLabel = rememberLocalizedTextRes(
        if (isChecked) WalletTextRes.a11y_click_unselect else WalletTextRes.a11y_click_select
    )
    // The minimum intrinsic height on the card lets the divider's fillMaxHeight match the taller
    // of the two columns instead of stretching to all the height available.
    Card(
        onClick = onTicketClicked,
        modifier = modifier.height(IntrinsicSize.Min).semantics(mergeDescendants = false) {
            // While disabled, no custom click action or toggle state is added, so accessibility
            // services do not present the card as a toggle.
            if (isEnabled) {
                // This action routes to the same callback as the card's own onClick. Returning
                // true reports the action as handled.
                onClick(label = a11yClickLabel) {
                    onTicketClicked()
                    true
                }
                toggleableState = if (isChecked) ToggleableState.On else ToggleableState.Off
            }
        },
        enabled = isEnabled,
        shape = cardShape,
        backgroundColor = LocalAppColorScheme.current.cardBackground,
        border = BorderStroke(1.dp, LocalAppColorScheme.current.cardOutline),
        elevation = 0.dp
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.padding(
                    horizontal = LocalAppSizes.current.default,
                    vertical = LocalAppSizes.current.large,
                ),
            ) {
                // Toggling showSelectionBox animates the swap between the checkbox and its
                // placeholder rather than switching instantly.
                AnimatedContent(
                    targetState = showSelectionBox,
                    label = "animShowSelectionBox",
                ) { showBox ->
                    if (showBox) {
                        val iconResEnum = if (isChecked) IconResourceEnum.CHECK_BOX_SELECTED else IconResourceEnum.CHECK_BOX_UNSELECTED
                        val painterCheckBox = rememberIconResourceMapper().painterResourceFromEnum(iconResEnum)
                        // The content description is null because, when enabled, the checked state
                        // is already exposed through the card's toggleableState.
                        Icon(
                            painter = painterCheckBox,
                            contentDescription = null,
                            modifier = Modifier.size(42.dp),
                            tint = LocalAppColorScheme.current.success,
                        )
                    } else {
                        // The spacer matches the icon's 42.dp, so hiding the box leaves the card
                        // width and the divider position unchanged.
                        Spacer(modifier = Modifier.size(42.dp))
                    }
                }
            }
            // Fills the height of the row, which the card's intrinsic minimum height keeps equal
            // to the taller column.
            DottedLineDivider(
                modifier = Modifier.fillMaxHeight(),
            )
            Column(
                modifier = Modifier
                    .padding(LocalAppSizes.current.default),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Animates between the text colour and the outline colour whenever isEnabled
                // changes. The seat view, the name and the additional info all share this colour,
                // so they dim together.
                val contentColorAnimated by animateColorAsState(
                    targetValue = if (isEnabled) {
                        LocalAppColorScheme.current.typo
                    } else {
                        LocalAppColorScheme.current.cardOutline
                    },
                    label = "enabledDependentColorAnimation",
                )

                SeatView(
                    primaryColor = contentColorAnimated,
                    secondaryColor = contentColorAnimated,
                    modifier = Modifier.fillMaxWidth(),
                    seatingInfo = seatViewParams,
                )

                // The name is recomputed only when personalization changes. A null part becomes
                // empty, so a first name with a null last name yields the first name followed by
                // one trailing space. A null personalization yields a single space, which the
                // check below never displays.
                val fullName = remember(personalization) {
                    (personalization?.firstName ?: "") + " " + (personalization?.lastName ?: "")
                }
                if (personalization != null) {
                    VerticalSpacer(LocalAppSizes.current.default)
                    WalletText(
                        fullName,
                        color = contentColorAnimated,
                        style = LocalAppTypography.current.bodyMedium,
                    )
                }

                // Only null hides the info view; an empty string still renders it with its small
                // vertical padding.
                if (additionalInformation != null) {
                    AdditionalInfoView(
                        modifier = Modifier.padding(
                            horizontal = 0.dp,
                            vertical = LocalAppSizes.current.small,
                        ),
                        text = additionalInformation,
                        textColor = contentColorAnimated,
                        iconColor = contentColorAnimated,
                    )
                }
            }
        }
    }
}

/**
 * Preview using the P24 theme with default seating, enabled, and the selection box hidden.
 */
@Preview
@Composable
fun Preview_SelectableTicketViewP24() {
    P24WalletAppTheme {
        SelectableTicketView(SeatingInfo.default(), isEnabled = true, onTicketClicked = {})
    }
}

/**
 * Same preview configuration rendered under the Dravirix theme for comparison.
 */
@Preview
@Composable
fun Preview_SelectableTicketViewMOA() {
    DravirixWalletAppTheme {
        SelectableTicketView(SeatingInfo.default(), isEnabled = true, onTicketClicked = {})
    }
}
