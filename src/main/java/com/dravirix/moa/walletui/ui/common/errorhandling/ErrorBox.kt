/*
 * An error message box in two forms. One takes a translatable text; the other takes an SDK error,
 * converts it with asTranslatable and hands it to the first. Both draw nothing for null, so
 * callers can pass the current error unconditionally.
 */
package com.dravirix.moa.walletui.ui.common.errorhandling

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.dravirix.moa.core.api.error.SDKErrorMessage
import com.dravirix.moa.walletui.i18n.WalletTranslatable
import com.dravirix.moa.walletui.i18n.asTranslatable
import com.dravirix.moa.walletui.ui.common.i18n.rememberTranslatable
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppShapes
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

/**
 * An error text in a tinted box; nothing when there is no error.
 */
@Composable
fun ErrorBox(
    modifier: Modifier = Modifier,
    errorTextRes: WalletTranslatable?,
) {
    // Null means no error: the function returns before any layout, so the box takes no space.
    errorTextRes ?: return
    // The background is the error colour at 10% alpha in the small shape, padded by the default
    // size.
    Box(
        modifier = modifier
            .background(LocalAppColorScheme.current.error.copy(alpha = 0.1f), LocalAppShapes.current.small)
            .padding(LocalAppSizes.current.default),
    ) {
        WalletText(
            text = rememberTranslatable(errorTextRes),
            color = LocalAppColorScheme.current.error,
            textAlign = TextAlign.Start,
        )
    }
}

/**
 * A null SDK error becomes a null translatable and so draws nothing.
 */
@Composable
fun ErrorBox(
    sdkError: SDKErrorMessage?,
    modifier: Modifier = Modifier,
) {
    ErrorBox(modifier = modifier, errorTextRes = sdkError?.asTranslatable())
}
