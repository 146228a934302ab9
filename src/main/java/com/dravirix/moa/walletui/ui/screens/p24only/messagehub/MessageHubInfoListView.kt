/*
 * Lists message previews as tappable cards inside a plain Column, so every card is composed at
 * once rather than lazily. Each card shows the headline in bold and, if present, the summary below
 * it. A tap passes back only message.id, and finding the full message is left to the caller.
 */
package com.dravirix.moa.walletui.ui.screens.p24only.messagehub

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/** Previews of message hub messages; a tap hands on the message's id. */
@Composable
fun MessageHubInfoListView(
    messages: List<Message>,
    onMessageClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // Cards follow the list's order. No key is set, so each card's identity comes only from
        // its position.
        messages.forEach { message ->
            WalletCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalAppSizes.current.default, vertical = LocalAppSizes.current.small),
                onClick = { onMessageClicked(message.id) },
            ) {
                Column(modifier = Modifier.padding(LocalAppSizes.current.default)) {
                    WalletText(text = message.headline, style = LocalAppTypography.current.bodyMediumBold)
                    // Without a summary the spacer is skipped too, which leaves no gap under the
                    // headline.
                    message.summary?.let {
                        VerticalSpacer(LocalAppSizes.current.small)
                        WalletText(text = it, style = LocalAppTypography.current.bodyMedium)
                    }
                }
            }
        }
    }
}
