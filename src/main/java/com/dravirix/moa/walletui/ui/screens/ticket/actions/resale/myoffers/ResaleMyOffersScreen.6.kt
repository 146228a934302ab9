package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleOfferStatus

// Picks the label and colours for a resale offer status, then draws them as a bordered pill.
@Composable
private fun StatusPill(status: ResaleOfferStatus) {
    // This `when` is used as a value, so it must cover every ResaleOfferStatus; adding a status
    // fails to compile until it gets a style here.
    val style = when (status) {
        ResaleOfferStatus.ACTIVE -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_active),
            backgroundColor = localColors.current.container.background.info,
            borderColor = localColors.current.container.border.info,
            textColor = localColors.current.content.info,
        )

        // Uses the same info colours as ACTIVE, so these two statuses differ only by their label.
        ResaleOfferStatus.SCHEDULED -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_scheduled),
            backgroundColor = localColors.current.container.background.info,
            borderColor = localColors.current.container.border.info,
            textColor = localColors.current.content.info,
        )

        ResaleOfferStatus.CANCELLED -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_cancelled),
            backgroundColor = localColors.current.container.background.danger,
            borderColor = localColors.current.container.border.danger,
            textColor = localColors.current.content.danger,
        )

        ResaleOfferStatus.BLOCKED -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_blocked),
            backgroundColor = localColors.current.container.background.warning,
            borderColor = localColors.current.container.border.warning,
            textColor = localColors.current.content.warning,
        )

        ResaleOfferStatus.SOLD -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_sold),
            backgroundColor = localColors.current.container.background.success,
            borderColor = localColors.current.container.border.success,
            textColor = localColors.current.content.success,
        )

        // Unlike the other statuses, the text colour here is content.primary rather than the
        // matching tertiary tone.
        ResaleOfferStatus.EXPIRED -> StatusPillStyle(
            label = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_status_expired),
            backgroundColor = localColors.current.container.background.tertiary,
            borderColor = localColors.current.container.border.tertiary,
            textColor = localColors.current.content.primary,
        )
    }

    // Modifier order matters: clip and border come before background so the fill stays inside the
    // rounded outline, and padding comes after background so the padded area is filled too. The
    // border repeats the clip shape so its outline follows the same corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(localDimens.current.container.radius.full))
            .border(
                width = localDimens.current.container.border.xs,
                color = style.borderColor,
                shape = RoundedCornerShape(localDimens.current.container.radius.full),
            )
            .background(style.backgroundColor)
            .padding(horizontal = localDimens.current.container.padding.md)
            .padding(vertical = localDimens.current.container.padding.xxxs),
        contentAlignment = Alignment.TopStart,
    ) {
        // The label takes its colour from the chosen style, so it always matches the pill's border
        // and fill.
        EDSAppText(
            text = style.label,
            textStyle = localTextStyles.current.label.default.medium,
            color = style.textColor,
        )
    }
}
