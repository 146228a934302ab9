/*
 * Draws an icon chosen by IconResourceEnum at a fixed size, tinted with the theme's primary colour
 * and marked as decorative.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

@Composable
fun TicketActionImageSection(iconEnum: IconResourceEnum) {
    // Size is applied before padding, so the element stays 228dp square and the bottom gap from
    // LocalAppSizes comes out of that square, making the drawn icon shorter than 228dp.
    Icon(
        rememberIconResourceMapper().painterResourceFromEnum(iconEnum),
        contentDescription = null,
        modifier = Modifier.size(228.dp).padding(bottom = LocalAppSizes.current.default),
        tint = LocalAppColorScheme.current.primary
    )
}

@Preview
@Composable
private fun Preview_TicketActionImageSection() {
    // The preview wraps the section in DynamicWalletAppTheme and uses the ticket_sell icon.
    DynamicWalletAppTheme {
        TicketActionImageSection(iconEnum = IconResourceEnum.ticket_sell)
    }
}
