/*
 * Shows a card that asks the user to log in or log in again, with a headline, a description and a
 * primary button. The single isReLogin flag picks all three text resources together, so the card
 * never mixes login and relogin wording. The caller owns the click action and the loading state,
 * and both go straight to the button. The previews cover the login, relogin and loading states,
 * one of them under the isMOA theme.
 */
package com.dravirix.moa.walletui.ui.screens.p24only

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.buttons.primary.WalletPrimaryButton
import com.dravirix.moa.walletui.ui.common.cards.WalletCard
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

@Composable
fun NotLoggedInEventsView(onClick: () -> Unit, isReLogin:Boolean,isLoading: Boolean, modifier: Modifier = Modifier) {
    // These three choices all hang on the same flag, so a new variant has to extend all three to
    // keep the wording matched.
    val headLine: WalletTextRes = if (isReLogin) WalletTextRes.relogin_view_headline else WalletTextRes.login_view_headline
    val description: WalletTextRes = if (isReLogin) WalletTextRes.relogin_view_description else WalletTextRes.login_view_description
    val button: WalletTextRes = if (isReLogin) WalletTextRes.relogin_view_button else WalletTextRes.login_view_button

    val headlineTxt = headLine.rememberLocalizedTextRes()
    val descriptionTxt = description.rememberLocalizedTextRes()
    val buttonTxt = button.rememberLocalizedTextRes()


    WalletCard(modifier = modifier) {

        // Padding, spacing, type and colour are all read from the composition locals, so the card
        // follows whichever theme wraps it.
        Column(modifier = Modifier.padding(LocalAppSizes.current.default), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

            WalletText(
                text = headlineTxt,
                modifier = Modifier.fillMaxWidth(),
                style = LocalAppTypography.current.h2,
                color = LocalAppColorScheme.current.typoHeader
            )

            VerticalSpacer(height = LocalAppSizes.current.small)

            // The gap above the description adds up as the small spacer plus the mini top padding.
            WalletText(
                text = descriptionTxt,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalAppSizes.current.mini),
                style = LocalAppTypography.current.bodyMedium,
                color = LocalAppColorScheme.current.typo
            )

            VerticalSpacer(height = LocalAppSizes.current.small)

            // The gap above the button adds up as the small spacer plus the default top padding,
            // so it is wider than the gap above the description.
            WalletPrimaryButton(
                text = buttonTxt,
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = LocalAppSizes.current.default),
                isLoading = isLoading,
            )


        }

    }


}


@Preview
@Composable
fun Preview_NotLoggedInEventsView_Login() {
    DynamicWalletAppTheme {

        NotLoggedInEventsView(isLoading = false, onClick = {}, isReLogin = false)

    }
}

@Preview
@Composable
fun NotLoggedInEventsView_Login_MOA_Preview() {
    // Renders the same login state with isMOA = true, to check it under that theme's
    // colours.
    DynamicWalletAppTheme(isMOA = true) {

        NotLoggedInEventsView(isLoading = false, onClick = {}, isReLogin = false)

    }
}

@Preview
@Composable
fun Preview_NotLoggedInEventsView_ReLogin() {
    DynamicWalletAppTheme {

        NotLoggedInEventsView(isLoading = false, onClick = {}, isReLogin = true)

    }
}

@Preview
@Composable
fun Preview_NotLoggedInEventsView_IsLoading() {
    DynamicWalletAppTheme {

        // This loading preview uses the relogin wording, so the login-text loading state has no
        // preview of its own.
        NotLoggedInEventsView(isLoading = true, onClick = {}, isReLogin = true)

    }
}
