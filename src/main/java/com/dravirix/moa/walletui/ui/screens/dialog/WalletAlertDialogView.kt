/*
 * Shows a modal alert by wrapping BaseDialogView in a Compose Dialog. Both the dialog's own
 * dismiss request and the confirm button call the same onDismissRequest callback. The button label
 * defaults to the localized button_ok text, resolved during composition. Two previews render the
 * dialog: one themed in light and dark mode with a title, and one without the theme and without a
 * title.
 */
package com.dravirix.moa.walletui.ui.screens.dialog

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import com.dravirix.moa.shared.features.overlay.api.model.OverlayErrorMessage
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedSDKException
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme

/**
 * Alert dialog with an optional title, a text and a button that dismisses it.
 */
@Composable
fun WalletAlertDialogView(
    title: String?,
    text: String?,
    buttonText: String? = rememberLocalizedTextRes(WalletTextRes.button_ok),
    onDismissRequest: () -> Unit,
) {
    // Dialog calls onDismissRequest on a back press or an outside tap, and so does the confirm
    // button, so callers must hide the dialog through their own state inside this callback.
    Dialog(onDismissRequest) {
        BaseDialogView(
            headline = title,
            description = text,
            confirmButtonText = buttonText,
            onConfirm = onDismissRequest
        )
    }
}

/**
 * The stacked annotations render this preview twice, once in the default mode and once in night
 * mode.
 */
@Preview(showBackground = true)
@Preview(showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Composable
fun AlertDialogPreview() {
    val buttonText = rememberLocalizedTextRes(WalletTextRes.button_ok)
    val title = rememberLocalizedTextRes(WalletTextRes.alert_info_headline)
    DynamicWalletAppTheme {
        Surface {
            WalletAlertDialogView(
                title = title,
                text = "Alert Text",
                buttonText = buttonText,
                onDismissRequest = {}
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun AlertDialogNoTitlePreview() {
    val buttonText = rememberLocalizedTextRes(WalletTextRes.button_ok)
    // The text comes from the localized SDK message for OVERLAY_NOT_FOUND.
    val subtitle =
        rememberLocalizedSDKException(errorMessage = WalletTranslatable.SDKErrorMessageResource(OverlayErrorMessage.OVERLAY_NOT_FOUND))
    // The null title shows how BaseDialogView renders with no headline.
    WalletAlertDialogView(
        title = null,
        text = subtitle,
        buttonText = buttonText,
        onDismissRequest = {}
    )
}
