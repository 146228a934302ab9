/*
 * Shows the confirmation screen after a TAN validation succeeds: an info text, a success graphic,
 * a success message, an OK button and a support hint at the bottom. It keeps no state of its own
 * and hands closing to the caller through onCloseAction. Sizes, typography and colors are read
 * from theme composition locals, so the screen has to be hosted inside the app theme, as the
 * preview does.
 */
package com.dravirix.moa.walletui.ui.screens.tan.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.subviews.SuccessView
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

@Composable
fun TanValidationSuccessScreen(
    onCloseAction: () -> Unit
) {
    // The column fills the whole screen so that the weighted spacer further down has leftover
    // height to take.
    Column(
        modifier = Modifier
            .padding(LocalAppSizes.current.default)
            .fillMaxSize()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WalletText(
            text = rememberLocalizedTextRes(WalletTextRes.tan_infotext_validate_phone),
            style = LocalAppTypography.current.bodyMedium,
            textAlign = TextAlign.Center
        )

        VerticalSpacer(LocalAppSizes.current.big)

        SuccessView()

        VerticalSpacer(LocalAppSizes.current.big)

        WalletText(
            modifier = Modifier.padding(
                bottom = 12.dp
            ),
            text = rememberLocalizedTextRes(WalletTextRes.tan_validation_success),
            style = LocalAppTypography.current.bodyMedium
        )

        VerticalSpacer(LocalAppSizes.current.large)

        // The button is always enabled and only forwards the click to onCloseAction, so what
        // closing does is decided by the caller.
        WalletPrimaryButton(
            text = rememberLocalizedTextRes(WalletTextRes.tan_ok_button),
            enabled = true,
            onClick = {
                onCloseAction()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LocalAppSizes.current.default
                )
        )

        // A weight of 1f gives this spacer all remaining column height, which pushes the support
        // text to the bottom edge; when content already fills the screen, the spacer gets no
        // height.
        Spacer(modifier = Modifier.weight(1f))

        // fillMaxWidth makes the text span the full width, so centered alignment centers it across
        // the screen rather than within its own width.
        WalletText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = LocalAppSizes.current.default
                ),
            text = rememberLocalizedTextRes(WalletTextRes.tan_infotext_contact_support),
            style = LocalAppTypography.current.bodyMedium,
            color = LocalAppColorScheme.current.disabled,
            textAlign = TextAlign.Center
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun TanValidationSuccess_Preview() {
    // The theme wrapper supplies the sizes, typography and colors the screen reads from
    // composition locals.
    DynamicWalletAppTheme {
        Surface {
            TanValidationSuccessScreen(onCloseAction = {})
        }
    }
}
