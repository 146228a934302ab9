package com.dravirix.moa.walletui.ui.common.buttons.primary

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.dravirix.moa.walletui.ui.common.buttons.base.BaseTextButton

// Preview content for the primary text button; each variant is shown inside a Surface.
internal object ComposableSingletonsWalletPrimaryTextButtonKt {

    /**
     * Only text and a no-op onClick are passed; every other BaseTextButton parameter keeps its
     * default.
     */
    val lambda1006427896: @Composable () -> Unit = {
        BaseTextButton(
            text = "Test CTA",
            onClick = { return@BaseTextButton }
        )
    }

    val lambda641630276: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryTextButtonKt.lambda1006427896)
    }

    /**
     * Identical to lambda1006427896; only the Surface wrapping each one differs.
     */
    val lambda1654349400: @Composable () -> Unit = {
        BaseTextButton(
            text = "Test CTA",
            onClick = { return@BaseTextButton }
        )
    }

    val lambda1473903900: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryTextButtonKt.lambda1654349400)
    }
}
