/*
 * Holds fixed composable lambdas that draw WalletSecondaryButton with the same label and share
 * icon, in enabled and disabled forms. Each one is paired with a lambda that places it inside a
 * Material Surface. The object is created once, so every lambda is a single shared instance. The
 * Surface lambdas read their sibling vals only when they run, after all vals are set, so
 * declaration order does not matter, and every click handler is empty.
 */
package com.dravirix.moa.walletui.ui.common.buttons.secondary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes

// Preview contents: each button lambda is shown inside its own Surface lambda.
@Suppress(
    "ClassName",
    "ClassNaming"
)
internal object `ComposableSingletons$WalletSecondaryButtonKt` {
    /**
     * The modifier is built inside the lambda because LocalAppSizes.current can be read only
     * during composition. fillMaxWidth comes before padding, so the button spans the full width
     * and the default size becomes an inset inside it. enabled is not passed, so the button's own
     * default applies.
     */
    internal val buttonWithIcon: @Composable () -> Unit = {
        WalletSecondaryButton(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val buttonWithIconPreview: @Composable () -> Unit = {
        Surface(
            content = buttonWithIcon
        )
    }

    internal val disabledButtonWithIcon: @Composable () -> Unit = {
        WalletSecondaryButton(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val disabledButtonWithIconPreview: @Composable () -> Unit = {
        Surface(
            content = disabledButtonWithIcon
        )
    }

    internal val secondButtonWithIcon: @Composable () -> Unit = {
        WalletSecondaryButton(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val secondButtonWithIconPreview: @Composable () -> Unit = {
        Surface(
            content = secondButtonWithIcon
        )
    }

    internal val secondDisabledButtonWithIcon: @Composable () -> Unit = {
        WalletSecondaryButton(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val secondDisabledButtonWithIconPreview: @Composable () -> Unit = {
        Surface(
            content = secondDisabledButtonWithIcon
        )
    }
}
