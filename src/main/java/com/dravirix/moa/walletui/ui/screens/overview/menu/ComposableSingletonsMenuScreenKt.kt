/*
 * Holds reusable composable lambdas that draw the menu screen with fixed sample data and no-op
 * click handlers. Two variants differ only in email, logout permission and internal-build flag.
 * Each variant has a preview lambda that wraps it in a Surface. A small spinner lambda serves
 * animated-visibility content.
 */
package com.dravirix.moa.walletui.ui.screens.overview.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dravirix.moa.walletui.domain.WalletUIConfigProvider
import com.dravirix.moa.walletui.ui.common.loading.CircularProgressAnimated
import com.dravirix.moa.walletui.ui.models.CustomerInfo
import com.dravirix.moa.walletui.ui.models.LoginState
import com.dravirix.moa.walletui.ui.theme.localAppSizes

@Suppress("ktlint:standard:function-naming", "ktlint:disabled:backing-property-naming", "ktlint:disabled:property-naming")
internal object ComposableSingletonsMenuScreenKt {
    /**
     * Standard variant with a full sample email, and both logout and internal-build flags off.
     */
    internal var menuContent: @Composable() () -> Unit = {
        MenuScreenContent(
            state = LoginState(true, false),
            customerInfo = CustomerInfo("Erika", "Muster", "erika.muster@mail.example"),
            onClickAppSettings = { },
            onClickDeleteClick = { },
            onClickIntern = { },
            onClickLegalInformation = {},
            onCLickLogin = { },
            onCLickLogout = { },
            onClickVersion = { },
            modifier = Modifier.fillMaxSize(),
            // All values come from the interface defaults
            configProvider = object : WalletUIConfigProvider {},
            canLogout = false,
            isInternalBuild =  false,
            showMenuTabIndicator = false,
        )
    }

    /**
     * The menuContent field is read each time this lambda runs, so reassigning that var changes
     * what the preview shows.
     */
    internal var menuContentPreview: @Composable() () -> Unit = {
        Surface(content = menuContent)
    }

    /**
     * Same as menuContent except for an empty email, with canLogout and isInternalBuild both true,
     * so internal-only menu entries render.
     */
    internal var internalBuildMenuContent: @Composable() () -> Unit = {
        MenuScreenContent(
            state = LoginState(true, false),
            customerInfo = CustomerInfo("Erika", "Muster", ""),
            onClickAppSettings = { },
            onClickDeleteClick = { },
            onClickIntern = { },
            onClickLegalInformation = {},
            onCLickLogin = { },
            onCLickLogout = { },
            onClickVersion = { },
            modifier = Modifier.fillMaxSize(),
            // All values come from the interface defaults
            configProvider = object : WalletUIConfigProvider {},
            canLogout = true,
            isInternalBuild =  true,
            showMenuTabIndicator = false,
        )
    }

    internal var internalBuildMenuContentPreview: @Composable() () -> Unit = {
        Surface(content = internalBuildMenuContent)
    }

    /**
     * The AnimatedVisibilityScope receiver lets this be passed straight as AnimatedVisibility
     * content. Stroke width comes from the current theme sizes, so it must run inside a
     * composition that provides them.
     */
    internal var loadingIndicator: @Composable() AnimatedVisibilityScope.() -> Unit = {
        CircularProgressAnimated(
            modifier = Modifier.size(20.dp),
            strokeWidth = localAppSizes.current.tiny,
        )
    }
}
