/*
 * Shows a modal confirmation dialog for cancelling a resale offer, with a centred title and body
 * text above two equal-width buttons. The dialog keeps no state of its own and never closes
 * itself: the caller decides whether it is shown by whether it composes it, and hides it from
 * inside the callbacks. onDismiss is shared by the outside-tap and back-press dismissal and by the
 * keep button, while onConfirm is reached only through the primary confirm button.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes

@Composable
fun CancelOfferDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // Dismissal requests from outside the card and the keep button both land on onDismiss, so the
    // caller handles every non-confirming exit in one place.
    Dialog(onDismissRequest = onDismiss) {
        // Colours and shape come from the theme's composition locals rather than fixed values, so
        // the card follows whichever theme wraps it.
        Card(
            colors = CardDefaults.cardColors(
                containerColor = LocalColors.current.container.background.opaque,
                contentColor = LocalColors.current.content.primary,
            ),
            shape = LocalShapes.current.sm
        ) {
            // Card content stacks vertically, so this text column sits above the button row that
            // follows it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(LocalDimens.current.container.padding.lg),
                verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                EDSAppText(
                    style = LocalTextStyles.current.title.emphasize.medium,
                    text = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_cancel_dialog_title),
                    textAlign = TextAlign.Center,
                )

                EDSAppText(
                    style = LocalTextStyles.current.paragraph.default.small,
                    text = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_cancel_dialog_text),
                    textAlign = TextAlign.Center,
                )
            }
            // There is no top padding because the text column's large bottom padding already
            // separates the text from the buttons, and the bottom uses the medium padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalDimens.current.container.padding.lg,
                        end = LocalDimens.current.container.padding.lg,
                        bottom = LocalDimens.current.container.padding.md,
                    ),
                horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
                verticalAlignment = Alignment.Top,
            ) {
                // Equal weights split the row width minus the gap evenly, so both buttons stay the
                // same width whatever their text lengths.
                EDSAppSquareButton(
                    modifier = Modifier.weight(1f),
                    hierarchy = EDSAppSquareButtonHierarchy.SECONDARY,
                    text = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_cancel_dialog_keep),
                    onClick = onDismiss
                )
                EDSAppSquareButton(
                    modifier = Modifier.weight(1f),
                    hierarchy = EDSAppSquareButtonHierarchy.PRIMARY,
                    text = rememberLocalizedTextRes(WalletTextRes.resale_my_offers_cancel_dialog_confirm),
                    onClick = onConfirm
                )
            }
        }
    }
}

/**
 * No-op callbacks are passed because the preview only renders the layout inside the app theme.
 */
@Preview
@Composable
private fun Preview_CancelOfferDialog() = EDSAppTheme {
    CancelOfferDialog({}, {})
}
