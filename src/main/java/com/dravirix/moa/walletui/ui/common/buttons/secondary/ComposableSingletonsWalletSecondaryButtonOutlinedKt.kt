/*
 * Holds fixed composable lambdas that draw WalletSecondaryButtonOutlined with the same label and
 * share icon, in three enabled and three disabled copies. Each one is paired with a lambda that
 * places it in a Material Surface. The object is set up once, so each lambda is one shared
 * instance. The Surface lambdas look up their sibling vals only when invoked, after all fields
 * exist, and every click handler does nothing.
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
internal object `ComposableSingletons$WalletSecondaryButtonOutlinedKt` {
    /**
     * The modifier is built inside the lambda because LocalAppSizes.current is a composition local
     * and can be read only while composing. fillMaxWidth before padding makes the button take the
     * full width and then sets the default size as an inset inside that width. enabled is not
     * passed, so the outlined button's own default applies.
     */
    internal val buttonWithIcon: @Composable () -> Unit = {
        WalletSecondaryButtonOutlined(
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
        WalletSecondaryButtonOutlined(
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
        WalletSecondaryButtonOutlined(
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
        WalletSecondaryButtonOutlined(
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

    internal val thirdButtonWithIcon: @Composable () -> Unit = {
        WalletSecondaryButtonOutlined(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val thirdButtonWithIconPreview: @Composable () -> Unit = {
        Surface(
            content = thirdButtonWithIcon
        )
    }

    internal val thirdDisabledButtonWithIcon: @Composable () -> Unit = {
        WalletSecondaryButtonOutlined(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val thirdDisabledButtonWithIconPreview: @Composable () -> Unit = {
        Surface(
            content = thirdDisabledButtonWithIcon
        )
    }
}
