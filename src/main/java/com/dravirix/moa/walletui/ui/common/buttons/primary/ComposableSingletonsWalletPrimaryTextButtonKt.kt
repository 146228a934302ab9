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
    val textButton: @Composable () -> Unit = {
        BaseTextButton(
            text = "Test CTA",
            onClick = { return@BaseTextButton }
        )
    }

    val textButtonPreview: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryTextButtonKt.textButton)
    }

    /**
     * Identical to textButton; only the Surface wrapping each one differs.
     */
    val secondTextButton: @Composable () -> Unit = {
        BaseTextButton(
            text = "Test CTA",
            onClick = { return@BaseTextButton }
        )
    }

    val secondTextButtonPreview: @Composable () -> Unit = {
        Surface(content = ComposableSingletonsWalletPrimaryTextButtonKt.secondTextButton)
    }
}
