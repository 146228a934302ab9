/*
 * Shows a small dialog for internal builds. It displays the login flags and, when customerInfo has
 * a full name, that name, and offers two buttons. Each button only calls the callback it was
 * given; dismissing, refreshing and resetting are all decided by the caller.
 */
package com.dravirix.moa.walletui.ui.screens.overview.menu.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.models.CustomerInfo
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.theme.localAppColorScheme
import com.dravirix.moa.walletui.ui.theme.localAppSizes
import com.dravirix.moa.walletui.ui.theme.localAppTypography

/** Internal builds only: shows the login and lets the wallet be refreshed or emptied and reloaded. */
@Composable
fun DebugDialog(
    onDismiss: () -> Unit,
    onRefresh: () -> Unit,
    onDeleteEvents: () -> Unit,
    loginState: LoginState,
    customerInfo: CustomerInfo?,
) {
    // Tapping outside or pressing back calls onDismiss.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            modifier = Modifier
                .background(localAppColorScheme.current.background)
                .padding(localAppSizes.current.default),
        ) {
            // Shows both login flags, so a login that is logged in but broken shows as true and
            // true.
            WalletText(
                text = "logged in: ${loginState.isLoggedIn()}, broken: ${loginState.isLoginBroken()}",
                style = localAppTypography.current.bodyMedium,
            )
            // This line appears only when customerInfo and its fullName are both non-null;
            // MenuScreen passes null.
            customerInfo?.fullName()?.let { WalletText(text = it, style = localAppTypography.current.bodyMedium) }
            // The two buttons take their label content from ComposableSingletonsDebugDialogKt and
            // only call onRefresh or onDeleteEvents.
            TextButton(onClick = onRefresh, content = ComposableSingletonsDebugDialogKt.refreshLabel)
            TextButton(onClick = onDeleteEvents, content = ComposableSingletonsDebugDialogKt.deleteEventsLabel)
        }
    }
}
