package com.dravirix.moa.walletui.ui.common.buttons.primary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

// Preview content for WalletPrimaryButton; each button variant is shown inside a Surface.
internal object ComposableSingletonsWalletPrimaryButtonKt {

    /**
     * Padding reads LocalAppSizes.current during composition, so it follows whatever sizes
     * surround the preview. The click handler does nothing.
     */
    val lambda879587089: @Composable () -> Unit = {
        WalletPrimaryButton(
            text = "Buy souvenir ticket",
            onClick = { return@WalletPrimaryButton },
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppSizes.current.default),
            icon = IconResourceEnum.EVENT_SHARE
        )
    }

    /**
     * Surface supplies the theme's surface background and content color behind the button.
     */
    val lambda1855240533: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.lambda879587089)
    }

    /**
     * Positional call that passes an explicit false as the fourth argument; the named-argument
     * variants leave that slot at its default.
     */
    val lambda1012847348: @Composable () -> Unit = {
        WalletPrimaryButton(
            "Buy souvenir ticket",
            { return@WalletPrimaryButton },
            Modifier
                .fillMaxWidth()
                .padding(LocalAppSizes.current.default),
            false,
            IconResourceEnum.EVENT_SHARE
        )
    }

    val lambda832361656: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.lambda1012847348)
    }

    val lambda414308983: @Composable () -> Unit = {
        WalletPrimaryButton(
            text = "Buy souvenir ticket",
            onClick = { return@WalletPrimaryButton },
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppSizes.current.default),
            icon = IconResourceEnum.EVENT_SHARE
        )
    }

    val lambda233823291: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.lambda414308983)
    }

    /**
     * Same arguments as lambda1012847348; only the Surface that wraps each one differs.
     */
    val lambda347632391: @Composable () -> Unit = {
        WalletPrimaryButton(
            "Buy souvenir ticket",
            { return@WalletPrimaryButton },
            Modifier
                .fillMaxWidth()
                .padding(LocalAppSizes.current.default),
            false,
            IconResourceEnum.EVENT_SHARE
        )
    }

    val lambda167146699: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.lambda347632391)
    }

    /**
     * Only variant with a sixth argument: a trailing true after the icon, where the other
     * positional calls stop at the icon.
     */
    val lambda2091760415: @Composable () -> Unit = {
        WalletPrimaryButton(
            "Buy souvenir ticket",
            { return@WalletPrimaryButton },
            Modifier
                .fillMaxWidth()
                .padding(LocalAppSizes.current.default),
            false,
            IconResourceEnum.EVENT_SHARE,
            true
        )
    }

    val lambda1227553437: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.lambda2091760415)
    }
}
