/*
 * Holds two identical composable chains, each putting a full-width "Hello World" text inside a
 * WalletCard inside a Surface. Each outer lambda passes an inner one as its content, so running a
 * Surface-level value composes all three layers.
 */
package com.dravirix.moa.walletui.ui.common.cards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.theme.localAppSizes

object ComposableSingletons {
    object WalletCardKt {
        /**
         * Padded only horizontally; the card around it adds the same default size on every side.
         */
        internal val `textContent`: @Composable () -> Unit = {
            Text(
                text = "Hello World",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = localAppSizes.current.default)
            )
        }

        /**
         * textContent is read when this lambda runs, not when the object is initialized, so the
         * order of declarations does not matter here.
         */
        internal val `walletCardWithText`: @Composable () -> Unit = {
            WalletCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(localAppSizes.current.default),
                content = textContent
            )
        }

        /**
         * Surface gets the card lambda itself rather than calling it, and composes it as its
         * content.
         */
        internal val `surfaceWithWalletCard`: @Composable () -> Unit = {
            Surface(
                content = walletCardWithText
            )
        }

        /**
         * Same text and modifier as textContent; this starts the second, separate chain.
         */
        internal val `helloWorldText`: @Composable () -> Unit = {
            Text(
                text = "Hello World",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = localAppSizes.current.default)
            )
        }

        internal val `walletCardWithHelloWorldText`: @Composable () -> Unit = {
            WalletCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(localAppSizes.current.default),
                content = helloWorldText
            )
        }

        internal val `surfaceWithHelloWorldCard`: @Composable () -> Unit = {
            Surface(
                content = walletCardWithHelloWorldText
            )
        }
    }
}
