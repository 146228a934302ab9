/*
 * Renders a vertical prompt made of a localized headline, a hint paragraph and a primary button
 * that calls onStartValidation when clicked, with both texts drawn in the caller's color. All
 * spacing comes from the theme's default size in LocalAppSizes, so the gaps scale with the theme.
 * A preview renders the prompt under the theme with isMOA set.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

private const val TAG = "TanValidationRequiredView"

@Composable
fun TanValidationRequiredView(
    textColor: Color,
    onStartValidation: () -> Unit,
) {
    // The column fills all available space and is padded on every side by the theme's default
    // size. Children stack from the top and start edge, and each text fills the width so that its
    // centered alignment applies across the whole column.
    Column(
        modifier = Modifier
            .padding(LocalAppSizes.current.default)
            .fillMaxSize()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        WalletText(
            text = WalletTextRes.tan_validation_hint_headline.rememberLocalizedTextRes(),
            modifier = Modifier.fillMaxWidth(),
            color = textColor,
            style = LocalAppTypography.current.bodyLargeBold,
            textAlign = TextAlign.Center,
        )
        // The gap between headline and hint is one default size, and the hint's own vertical
        // padding adds one more above and below it.
        VerticalSpacer(height = LocalAppSizes.current.default)
        WalletText(
            text = WalletTextRes.tan_validation_hint_text.rememberLocalizedTextRes(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = LocalAppSizes.current.default),
            color = textColor,
            style = LocalAppTypography.current.bodyMedium,
            textAlign = TextAlign.Center,
        )
        // The button is never disabled or shown loading here, and each tap forwards to
        // onStartValidation, so repeated taps call it repeatedly.
        WalletPrimaryButton(
            text = WalletTextRes.tan_validation_hint_button_start.rememberLocalizedTextRes(),
            onClick = { onStartValidation() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalAppSizes.current.default),
            enabled = true,
            isLoading = false,
        )
    }
}

@Preview
@Composable
fun Preview_TanValidationRequiredView_MOA() {
    // The preview uses the Dravirix theme variant and the theme's primary color for the text.
    DynamicWalletAppTheme(isMOA = true) {
        // Passing an empty callback keeps the button clickable in the preview without side
        // effects.
        TanValidationRequiredView(
            textColor = LocalAppColorScheme.current.primary,
            onStartValidation = {},
        )
    }
}
