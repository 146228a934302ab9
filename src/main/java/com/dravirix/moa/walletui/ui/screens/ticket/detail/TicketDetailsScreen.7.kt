package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dravirix.moa.wallet.api.liveevent.models.event.LiveEventPostponedInfo
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle
import java.util.Locale

// Draws the event postponed info card, which opens a date-changed dialog on tap.
@Composable
private fun EventPostponedInfoCard(
    info: LiveEventPostponedInfo,
    locale: Locale,
) {
    val uiFeatureToggle = LocalAppUIFeatureToggle.current
    val colors = LocalAppColorScheme.current
    // Card and content colors switch on the same toggle so each pair stays matched for contrast.
    val cardColor = if (uiFeatureToggle.isMOA()) colors.tint else colors.accent
    val contentColor = if (uiFeatureToggle.isMOA()) colors.onTint else colors.actionForeground
    val alertShape = LocalAppShapes.current.medium

    // Plain remember, so an open dialog closes again after a configuration change.
    var showEventDateChangedInfoDialog by remember { mutableStateOf(false) }
    val sizes = LocalAppSizes.current

    VerticalSpacer(sizes.default)

    // Clip comes before border, background and clickable so the fill and the tap ripple stay
    // inside the rounded shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(alertShape)
            .border(width = 1.dp, color = colors.secondary, shape = alertShape)
            .background(cardColor)
            .clickable {
                showEventDateChangedInfoDialog = true
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight gives this row only the width left after the chevron, so a long label wraps
        // instead of pushing the chevron out.
        Row(
            modifier = Modifier
                .padding(sizes.default)
                .weight(1F),
            horizontalArrangement = Arrangement.spacedBy(sizes.default, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(rememberIconResourceMapper().resourceIdFromEnum(IconResourceEnum.NEWS_HIGHLIGHT)),
                tint = contentColor,
                contentDescription = null,
            )
            Text(
                text = rememberLocalizedTextRes(WalletTextRes.ticket_ticketinfo_event_date_changed_warning_label),
                color = contentColor,
                style = LocalAppTypography.current.bodyLargeBold
            )
        }
        // Padding is applied after size, so the end padding is taken from inside the 44dp box and
        // shrinks the drawn chevron.
        Icon(
            imageVector = Icons.Default.ChevronRight,
            contentDescription = null,
            modifier = Modifier
                .size(44.dp)
                .padding(end = sizes.default),
            tint = contentColor
        )
    }
    // Dismissing resets the flag, which is the only way the dialog leaves composition.
    if (showEventDateChangedInfoDialog) {
        EventDateChangedInfoDialog(
            onDismiss = { showEventDateChangedInfoDialog = false },
            info = info,
            locale = locale,
        )
    }
}
