/*
 * Shows a form field's optional translatable error message in red small body text, fading it in
 * when a message exists and out when it is null.
 */
package com.dravirix.moa.walletui.ui.screens.subviews.personalization.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatableOpt
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.localAppTypography

@Composable
fun FormErrorText(
    errorMessage: WalletTranslatable?,
    modifier: Modifier = Modifier
) {
    val text = rememberTranslatableOpt(errorMessage)
    AnimatedVisibility(visible = text != null) {
        // During the exit animation this block is still composed after text has become null, so
        // the let draws nothing rather than passing null on.
        text?.let {
            WalletText(
                text = text,
                modifier = modifier,
                color = Color.Red,
                style = localAppTypography.current.bodySmall,
            )
        }
    }
}

@Preview
@Composable
private fun Preview_FormErrorText() {
    DynamicWalletAppTheme {
    }
}
