package com.dravirix.moa.walletui.ui.screens.ticket.actions.forward

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.screens.ticket.actions.models.TicketActionStateDescription

@Preview(
    showBackground = true,
    name = "Forward ticket - Start - Intro",
)
@Composable
private fun ForwardTicketStartIntroPreview() {
    // Surface supplies the Material background and content colour. The callbacks are no-ops in
    // every preview, so taps do nothing.
    Surface {
        // Only the intro state sets clickable and passes bullet list items; the other previews
        // leave those arguments at their defaults.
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

@Preview(
    showBackground = true,
    name = "Forward ticket - Start - Success",
)
@Composable
private fun ForwardTicketStartSuccessPreview() {
    Surface {
        // Success uses the highlighted subtitle and subdescription pair instead of the intro's
        // highlighted description and bullet list.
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

@Preview(
    showBackground = true,
    name = "Forward ticket - Start - Transfer Error",
)
/**
 * Renders the same content a second time on a 411x891dp device in landscape; both preview entries
 * share one name.
 */
@Preview(
    showBackground = true,
    name = "Forward ticket - Start - Transfer Error",
    device = "spec:width=411dp,height=891dp,orientation=landscape",
)
@Composable
private fun ForwardTicketTransferErrorPreview() {
    Surface {
        // Only this state supplies a dismissAction, so it is the one preview with a cancel label.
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
