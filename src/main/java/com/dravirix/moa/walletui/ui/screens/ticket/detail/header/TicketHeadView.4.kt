package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.dravirix.moa.wallet.api.ticket.models.QRCodeTicketStatus
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.WalletColors

/**
 * Caption strip under the QR code container, matching its width so both line up edge to edge.
 */
@Composable
fun TicketHolderCaption(text: String) {
    // Drawn behind the QR code container and shifted up so its top part is hidden under it
    Box(
        modifier = Modifier
            .offset(y = -LocalAppSizes.current.huge)
            .zIndex(-1f)
            .width(QRCodeConstants.PASS_QR_CODE_CONTAINER_SIZE)
            .height(QRCodeConstants.PASS_QR_CODE_NAME_CONTAINER_HEIGHT)
            .background(color = WalletColors.white, shape = LocalAppShapes.current.medium),
        contentAlignment = Alignment.Center
    ) {
        // The top padding equals the upward offset, so the text starts just below the part hidden
        // under the container.
        WalletText(
            text = text,
            modifier = Modifier.padding(top = LocalAppSizes.current.huge),
            color = WalletColors.black,
            textStyle = LocalAppTypography.current.bodyMediumBold,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Placeholder shown in place of a QR code: a faded QR icon, plus a message for three statuses.
 */
@Composable
private fun NoBarcodeView(status: QRCodeTicketStatus) = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    val walletUiShapes = LocalAppShapes.current

    // Same size as the caption width in TicketHolderCaption, so the caption lines up beneath this
    // box.
    Box(
        modifier = Modifier
            .size(size = QRCodeConstants.PASS_QR_CODE_CONTAINER_SIZE)
            .clip(walletUiShapes.medium)
            .background(color = WalletColors.white),
        contentAlignment = Alignment.Center
    ) {
        val icon = ImageVector.vectorResource(
            id = rememberIconResourceMapper().resourceIdFromEnum(IconResourceEnum.QR_CODE)
        )

        // Decorative only, so it has no content description; the low alpha keeps it from reading
        // as a scannable code.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(size = 210.dp)
                .alpha(alpha = 0.2f),
            tint = WalletColors.steel
        )

        // Any other status shows only the faded icon, with no message.
        if (
            status in listOf(
                QRCodeTicketStatus.TICKET_WITH_QR_JUST_BEFORE,
                QRCodeTicketStatus.TICKET_WITHOUT_QR_EXTERNAL_PERSONALIZATION,
                QRCodeTicketStatus.TICKET_WITHOUT_QR_RESALE
            )
        ) {
            // The guard above means the else branch is reached only for
            // TICKET_WITH_QR_JUST_BEFORE. A status added to the list without its own branch here
            // would show the "just before" text.
            val res = when (status) {
                QRCodeTicketStatus.TICKET_WITHOUT_QR_EXTERNAL_PERSONALIZATION -> WalletTextRes.qr_code_in_repersonalization
                QRCodeTicketStatus.TICKET_WITHOUT_QR_RESALE -> WalletTextRes.qr_code_in_resale
                else -> WalletTextRes.qr_code_just_before
            }
            val walletUiSizes = LocalAppSizes.current
            val walletUiTypography = LocalAppTypography.current
            val text = rememberLocalizedTextRes(res = res)

            // The width matches the 210.dp icon so the message stays within the icon's area.
            WalletText(
                text = text,
                modifier = Modifier
                    .width(210.dp)
                    .padding(all = walletUiSizes.mini)
                    .align(alignment = Alignment.Center),
                color = WalletColors.black,
                textStyle = walletUiTypography.bodyMediumBold,
                textAlign = TextAlign.Center
            )
        }
    }
}
