/*
 * Keeps Compose preview content as singleton lambdas in pairs. Each content lambda draws
 * WalletPrimaryButton with fixed text, the EVENT_SHARE icon, a do-nothing click handler, full
 * width and padding from LocalAppSizes. Its paired preview lambda passes it to Surface as content.
 * The object field is read inside the lambda body, so it is looked up only when Surface composes.
 */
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
     * Uses named arguments, so the Boolean that notLoadingButtonWithIcon passes fourth keeps
     * WalletPrimaryButton's default here; return@WalletPrimaryButton only leaves the click lambda,
     * so clicking does nothing.
     */
    val buttonWithIcon: @Composable () -> Unit = {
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
     * Surface runs buttonWithIcon as its content, and the padding is read from LocalAppSizes at
     * that point.
     */
    val buttonWithIconPreview: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.buttonWithIcon)
    }

    /**
     * Positional arguments must follow WalletPrimaryButton's parameter order: text, onClick,
     * modifier, a Boolean set to false, then icon.
     */
    val notLoadingButtonWithIcon: @Composable () -> Unit = {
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

    /**
     * Preview wrapper for notLoadingButtonWithIcon.
     */
    val notLoadingButtonWithIconPreview: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.notLoadingButtonWithIcon)
    }

    /**
     * Passes the same arguments as buttonWithIcon.
     */
    val secondButtonWithIcon: @Composable () -> Unit = {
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
     * Preview wrapper for secondButtonWithIcon.
     */
    val secondButtonWithIconPreview: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.secondButtonWithIcon)
    }

    /**
     * Same arguments as notLoadingButtonWithIcon; only the Surface that wraps each one differs.
     */
    val secondNotLoadingButtonWithIcon: @Composable () -> Unit = {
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

    /**
     * Preview wrapper for secondNotLoadingButtonWithIcon.
     */
    val secondNotLoadingButtonWithIconPreview: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.secondNotLoadingButtonWithIcon)
    }

    /**
     * Same as notLoadingButtonWithIcon, plus a sixth positional Boolean set to true after the
     * icon.
     */
    val enabledButtonWithIcon: @Composable () -> Unit = {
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

    /**
     * Preview wrapper for enabledButtonWithIcon.
     */
    val enabledButtonWithIconPreview: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryButtonKt.enabledButtonWithIcon)
    }
}
