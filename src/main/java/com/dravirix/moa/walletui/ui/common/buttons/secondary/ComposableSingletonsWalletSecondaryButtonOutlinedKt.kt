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
/**
 * Each val is created once with this object and reused on every composition. The button lambdas
 * alternate between the enabled default and enabled = false, and each is followed by a Surface
 * lambda that shows it.
 */
internal object `ComposableSingletons$WalletSecondaryButtonOutlinedKt` {
    /**
     * LocalAppSizes is read where this lambda is composed, so the padding follows the sizes the
     * enclosing theme provides. enabled keeps the button's default and onClick is a no-op.
     */
    internal val `lambda$-1465262576`: @Composable () -> Unit = {
        WalletSecondaryButtonOutlined(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    /**
     * Surface supplies the background and content color that the outlined button is drawn against.
     */
    internal val `lambda$1087338708`: @Composable () -> Unit = {
        Surface(
            content = `lambda$-1465262576`
        )
    }

    /**
     * Only enabled = false differs from the lambda above.
     */
    internal val `lambda$-2020979175`: @Composable () -> Unit = {
        WalletSecondaryButtonOutlined(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val `lambda$2135723989`: @Composable () -> Unit = {
        Surface(
            content = `lambda$-2020979175`
        )
    }

    /**
     * Same arguments as the first enabled lambda, but a separate instance with its own Surface
     * wrapper.
     */
    internal val `lambda$889349859`: @Composable () -> Unit = {
        WalletSecondaryButtonOutlined(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val `lambda$-853016153`: @Composable () -> Unit = {
        Surface(
            content = `lambda$889349859`
        )
    }

    internal val `lambda$333633260`: @Composable () -> Unit = {
        WalletSecondaryButtonOutlined(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val `lambda$195369128`: @Composable () -> Unit = {
        Surface(
            content = `lambda$333633260`
        )
    }

    /**
     * Same arguments again. It stays a separate val, so each Surface wrapper refers to its own
     * instance.
     */
    internal val `lambda$-350578461`: @Composable () -> Unit = {
        WalletSecondaryButtonOutlined(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val `lambda$-2092944473`: @Composable () -> Unit = {
        Surface(
            content = `lambda$-350578461`
        )
    }

    internal val `lambda$1982620702`: @Composable () -> Unit = {
        WalletSecondaryButtonOutlined(
            text = "Buy souvenir ticket",
            onClick = {
            },
            modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
            enabled = false,
            iconResourceEnum = IconResourceEnum.SHARE
        )
    }

    internal val `lambda$1844356570`: @Composable () -> Unit = {
        Surface(
            content = `lambda$1982620702`
        )
    }
}
