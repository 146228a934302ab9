/*
 * Renders a card inviting the user to order on the web: a centered headline, a centered
 * description and a full-width primary button, with all texts looked up through localized text
 * resources. The click is handed straight to the caller's onClick, so the view keeps no state of
 * its own. Spacing, colors and typography are read from composition locals supplied by the
 * surrounding theme. Two previews show it under the default theme and with isMOA set.
 */
package com.dravirix.moa.walletui.ui.screens.overview.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

@Composable
internal fun WebOrderButtonView(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only on the outer card; each child starts from a fresh Modifier
    // so outside sizing cannot leak inward.
    WalletCard(
        modifier = modifier,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(LocalAppSizes.current.default)
        ) {
            // fillMaxWidth is what lets TextAlign.Center center the text across the card, since
            // the column itself aligns children to Start.
            WalletText(
                text = rememberLocalizedTextRes(WalletTextRes.weborder_button_headline),
                color = LocalAppColorScheme.current.typoHeader,
                style = LocalAppTypography.current.h2,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = LocalAppSizes.current.default),
                textAlign = TextAlign.Center,
            )

            // Paddings stack, so each gap is twice the default size: headline bottom plus
            // description top, then description bottom plus button top.
            WalletText(
                text = rememberLocalizedTextRes(WalletTextRes.weborder_button_description),
                color = LocalAppColorScheme.current.typo,
                style = LocalAppTypography.current.bodyMedium,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = LocalAppSizes.current.default,
                        horizontal = 0.dp,
                    ),
                textAlign = TextAlign.Center,
            )

            WalletPrimaryButton(
                text = rememberLocalizedTextRes(WalletTextRes.weborder_button_button),
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalAppSizes.current.default),
            )
        }
    }
}

/**
 * Previews pass a no-op click; this one uses the theme's default arguments.
 */
@Preview
@Composable
internal fun WebOrderButtonView_P24_Preview() {
    DynamicWalletAppTheme {
        WebOrderButtonView(
            onClick = {}
        )
    }
}

@Preview
@Composable
internal fun WebOrderButtonView_MOA_Preview() {
    DynamicWalletAppTheme(isMOA = true) {
        WebOrderButtonView(
            onClick = {}
        )
    }
}
