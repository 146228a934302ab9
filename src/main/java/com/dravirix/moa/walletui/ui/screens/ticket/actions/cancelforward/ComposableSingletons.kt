/*
 * Builds two fixed states of the cancel-forward ticket screen, a reset prompt and a success
 * message, each as a composable lambda plus a version wrapped in a Material3 Surface. Each content
 * lambda fills a TicketActionStateDescription and hands it to CancelForwardTicketContent with
 * empty button callbacks, so tapping either button does nothing. The Surface lambdas reuse the
 * content lambdas, so a change to a content lambda also changes its wrapped version.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.cancelforward

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.screens.ticket.actions.models.TicketActionStateDescription

/**
 * Reset state shows a highlighted description, three bullet points and two labelled buttons, with
 * the icon taken from imageRes since image is null.
 */
internal val resetContent: @Composable () -> Unit = {
    CancelForwardTicketContent(
        TicketActionStateDescription(
            imageRes = IconResourceEnum.TICKET_CANCEL,
            headline = WalletTextRes.pass_transfer_reset_headline,
            description = WalletTextRes.pass_transfer_reset_description,
            highlightedDescription = WalletTextRes.pass_transfer_reset_highlighted_description,
            bulletPoints = listOf(
                WalletTextRes.pass_transfer_reset_bullet_point_1,
                WalletTextRes.pass_transfer_reset_bullet_point_2,
                WalletTextRes.pass_transfer_reset_bullet_point_3
            ),
            image = null,
            primaryButtonLabel = WalletTextRes.pass_transfer_reset_cancel_button,
            secondaryButtonLabel = WalletTextRes.pass_transfer_reset_button
        ),
        primaryButtonClick = {},
        secondaryButtonClick = {}
    )
}

internal val resetSurface: @Composable () -> Unit = {
    Surface(content = resetContent)
}

/**
 * Success state sets isClosable and leaves primaryButtonLabel null, so only the secondary close
 * label is given; bullet points and highlighted description fall back to the constructor defaults.
 */
internal val successContent: @Composable () -> Unit = {
    CancelForwardTicketContent(
        TicketActionStateDescription(
            imageRes = IconResourceEnum.CIRCLE_CHECK_MARK,
            isClosable = true,
            headline = WalletTextRes.pass_handback_success_headline,
            description = WalletTextRes.pass_handback_success_description,
            image = null,
            primaryButtonLabel = null,
            secondaryButtonLabel = WalletTextRes.button_close,
        ),
        primaryButtonClick = {},
        secondaryButtonClick = {}
    )
}

internal val successSurface: @Composable () -> Unit = {
    Surface(content = successContent)
}
