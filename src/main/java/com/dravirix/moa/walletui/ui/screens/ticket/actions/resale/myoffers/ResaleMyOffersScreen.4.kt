package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.infocard.EDSAppInfoCard
import com.dravirix.moa.android.core.ui.composables.infocard.InfoCardType
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.localColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.localDimens
import com.dravirix.moa.android.core.ui.theme.typography.localTextStyles
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

// Draws a single resale offer tile: the event banner, the event details, the status, an
// optional info card and the cancel and edit buttons.

private val EventImageBannerHeight = 120.dp

/**
 * The image is 126 by 84 dp inside the 120 dp banner, so centring it leaves (120 - 84) / 2 = 18 dp
 * of gradient above and below.
 */
private val EventImageWidth = 126.dp

private val EventImageHeight = 84.dp

/**
 * Draws one offer tile. The two loading flags are separate so each button can show its own
 * progress state while the other stays as it is.
 */
@Composable
internal fun MyOfferTile(
    ui: ResaleOfferItemUi,
    showActions: Boolean,
    isCancelLoading: Boolean,
    isEditLoading: Boolean,
    onCancelOfferClick: (ResaleOfferItemUi) -> Unit,
    onEditOfferClick: (ResaleOfferItemUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before the border so the content and the border share the same rounded shape.
    // Padding comes last, so the content sits inside the border rather than under it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(localDimens.current.container.radius.lg))
            .border(
                width = localDimens.current.container.border.xs,
                color = localColors.current.container.border.tertiary,
                shape = RoundedCornerShape(localDimens.current.container.radius.lg),
            )
            .padding(localDimens.current.container.padding.md),
        verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.md),
    ) {
        // The gradient fills the whole banner width behind the smaller image, so it frames the
        // image instead of being covered by it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(EventImageBannerHeight)
                .clip(RoundedCornerShape(localDimens.current.container.radius.md))
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            localColors.current.container.background.info,
                            localColors.current.container.background.accent,
                        ),
                    ),
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The image aligns itself to the centre, which overrides the box's top-start default.
            // Cropping fills the fixed 126 by 84 size without letterboxing. The clip comes after
            // the size so the corners are rounded on the sized box.
            DravirixAsyncImage(
                url = ui.eventInfo.eventImageUrl,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(
                        width = EventImageWidth,
                        height = EventImageHeight,
                    )
                    .clip(RoundedCornerShape(localDimens.current.container.radius.sm)),
                contentScale = ContentScale.Crop,
                placeholderRes = R.drawable.img_fallback_square,
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xxs),
        ) {
            EDSAppText(
                type = localTextStyles.current.title.emphasize.medium,
                text = ui.eventInfo.eventName,
                color = localColors.current.content.primary,
            )
            EDSAppText(
                type = localTextStyles.current.paragraph.default.medium,
                text = ui.eventInfo.eventDate,
                color = localColors.current.content.secondary,
            )
            EDSAppText(
                type = localTextStyles.current.paragraph.default.medium,
                text = ui.eventInfo.eventLocation,
                color = localColors.current.content.secondary,
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.xs),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            EDSAppText(
                type = localTextStyles.current.title.emphasize.small,
                text = rememberLocalizedTextRes(res = WalletTextRes.resale_my_offers_offer_details_headline),
                color = localColors.current.content.primary,
            )
            StatusPill(status = ui.status)
        }

        // A null info box shows no card. Each other value maps to exactly one message and card
        // type.
        when (ui.infoBox) {
            null -> Unit
            OfferInfoBoxType.ReturnTicketsBuyerChanged -> EDSAppInfoCard(
                modifier = Modifier.fillMaxWidth(),
                title = "",
                message = rememberLocalizedTextRes(res = WalletTextRes.resale_my_offers_info_return_tickets),
                type = InfoCardType.WARNING,
            )
            OfferInfoBoxType.PayoutComplete -> EDSAppInfoCard(
                modifier = Modifier.fillMaxWidth(),
                title = "",
                message = rememberLocalizedTextRes(res = WalletTextRes.resale_my_offers_info_payout_complete),
                type = InfoCardType.SUCCESS,
            )
        }

        OfferDetailRows(ui = ui)

        // The divider and the button row appear only when actions are allowed and at least one
        // action is possible. Once shown, both buttons stay visible and the one that can't be used
        // is disabled, so the row keeps two equal halves.
        if (showActions && (ui.canBeCancelled || ui.canBeEdited)) {
            HorizontalDivider(
                thickness = localDimens.current.container.border.xs,
                color = localColors.current.container.border.tertiary,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(localDimens.current.container.gap.md),
                verticalAlignment = Alignment.Top,
            ) {
                // Each button passes the whole item back, so the caller can tell which offer was
                // tapped. Both buttons use weight 1f, so they split the row width evenly.
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
                    text = rememberLocalizedTextRes(res = WalletTextRes.resale_my_offers_cancel_offer),
                    onClick = { onCancelOfferClick(ui) },
                    modifier = Modifier.weight(1f),
                    isEnabled = ui.canBeCancelled,
                    isInProgress = isCancelLoading,
                    size = ButtonSize.MEDIUM,
                )
                EDSAppSquareButton(
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    text = rememberLocalizedTextRes(res = WalletTextRes.resale_my_offers_edit_offer),
                    onClick = { onEditOfferClick(ui) },
                    modifier = Modifier.weight(1f),
                    isEnabled = ui.canBeEdited,
                    isInProgress = isEditLoading,
                    size = ButtonSize.MEDIUM,
                )
            }
        }
    }
}
