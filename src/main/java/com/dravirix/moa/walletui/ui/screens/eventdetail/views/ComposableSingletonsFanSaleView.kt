/*
 * Shows FanSaleView with its title, body and button texts resolved from WalletTextRes keys through
 * rememberLocalizedTextRes. It appears twice: once with the view's default modifier and once with
 * an explicit one.
 */
package com.dravirix.moa.walletui.ui.screens.eventdetail.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.i18n.WalletTextRes
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.theme.localAppSizes

/** Preview content for FanSaleView. */
internal object ComposableSingletonsFanSaleView {
    /**
     * The texts come from rememberLocalizedTextRes. onFanSaleClicked does nothing, and no modifier is
     * passed, so FanSaleView's default modifier applies.
     */
    val fanSaleDefault: @Composable () -> Unit = {
        FanSaleView(
            header = rememberLocalizedTextRes(WalletTextRes.detail_fansale_title),
            text = rememberLocalizedTextRes(WalletTextRes.detail_fansale_text),
            button = rememberLocalizedTextRes(WalletTextRes.detail_fansale_button_text),
            onFanSaleClicked = {}
        )
    }

    /**
     * Uses the same texts and no-op click handler as fanSaleDefault, but the view fills the width.
     * It is padded horizontally by the small size and vertically by the default size, both read
     * from localAppSizes during composition.
     */
    val fanSaleWithModifier: @Composable () -> Unit = {
        FanSaleView(
            header = rememberLocalizedTextRes(WalletTextRes.detail_fansale_title),
            text = rememberLocalizedTextRes(WalletTextRes.detail_fansale_text),
            button = rememberLocalizedTextRes(WalletTextRes.detail_fansale_button_text),
            onFanSaleClicked = {},
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = localAppSizes.current.small, vertical = localAppSizes.current.default)
        )
    }
}
