/*
 * Chooses one of two app themes at composition time and wraps the given content in the chosen one.
 */
package com.dravirix.moa.walletui.ui.theme

import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.common.environment.rememberEnvironmentProvider
import com.dravirix.moa.walletui.ui.theme.dravirix.DravirixWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.p24.P24WalletAppTheme

@Composable
fun DynamicWalletAppTheme(
    isMOA: Boolean = rememberEnvironmentProvider().isMOA(),
    content: @Composable () -> Unit,
) {
    if (isMOA) {
        DravirixWalletAppTheme(content)
    } else {
        P24WalletAppTheme(content)
    }
}
