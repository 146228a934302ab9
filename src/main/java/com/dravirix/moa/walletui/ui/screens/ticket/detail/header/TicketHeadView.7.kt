package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography
import com.dravirix.moa.walletui.ui.theme.LocalAppUIFeatureToggle

// Composable info box that tells the user the ticket was scanned. It draws a
// bordered, rounded box with a check icon and two localized text lines, all
// styled from the app theme.
@Composable
private fun TicketScannedInfoBox(modifier: Modifier = Modifier) {
    // Clip and border take this one shape so their corners line up.
    val shape = LocalAppShapes.current.medium
    // The toggle is read once, and this one value picks the container, icon and text colours so
    // they always switch together.
    val isMOA = LocalAppUIFeatureToggle.current.isMOA()
    // Border and fill use this one colour: secondary when the MOA toggle is on,
    // actionNegativeBackground otherwise.
    val secondaryColor = if (isMOA) LocalAppColorScheme.current.secondary else LocalAppColorScheme.current.actionNegativeBackground
    // Clipping comes before background so the fill follows the rounded shape; the border takes the
    // same shape so its edge matches.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .border(width = 1.dp, color = secondaryColor, shape = shape)
            .background(secondaryColor),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .padding(LocalAppSizes.current.default),
            horizontalArrangement = Arrangement.spacedBy(LocalAppSizes.current.default, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null contentDescription because it is decorative; the two text lines
            // carry the meaning for screen readers.
            Icon(
                painter = rememberIconResourceMapper().painterResourceFromEnum(IconResourceEnum.CIRCLE_CHECK_MARK),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = if (isMOA) LocalAppColorScheme.current.interaction else LocalAppColorScheme.current.typoHeader,
            )
            // The title gets a mini bottom padding to set it apart from the subtitle; both use the
            // icon's tint.
            Column(
                content = {
                    WalletText(
                        text = rememberLocalizedTextRes(WalletTextRes.ticket_ticketinfo_scanned_title),
                        textColor = if (isMOA) LocalAppColorScheme.current.interaction else LocalAppColorScheme.current.typoHeader,
                        textStyle = LocalAppTypography.current.bodyLargeBold,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = LocalAppSizes.current.mini),
                    )
                    WalletText(
                        text = rememberLocalizedTextRes(WalletTextRes.ticket_ticketinfo_scanned_subtitle),
                        textColor = if (isMOA) LocalAppColorScheme.current.interaction else LocalAppColorScheme.current.typoHeader,
                        textStyle = LocalAppTypography.current.bodyMedium,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            )
        }
    }
}
