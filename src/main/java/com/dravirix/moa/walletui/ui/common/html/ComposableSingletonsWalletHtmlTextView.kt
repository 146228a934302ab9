@file:Suppress("ktlint:standard:function-naming")

package com.dravirix.moa.walletui.ui.common.html

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * This is an example of the WalletHtmlTextView composable
 */
object ComposableSingletonsWalletHtmlTextView {
    /**
     * Each key passed to composableLambdaInstance is a fixed constant, unique within this object,
     * and identifies the lambda's group. false marks the lambda as untracked, which fits
     * a body that captures nothing.
     */
    internal val listSample =
        composableLambdaInstance(-728703236, false) @Composable {
            // The modifier is built each time the lambda body runs; fillMaxWidth makes the
            // rendered text span the width of its parent.
            val htmlModifier = Modifier.fillMaxWidth()
            // Renders one unordered and one ordered list with four items each; trimIndent strips
            // the shared leading indentation from the raw string, so the markup starts at column
            // zero.
            WalletHtmlTextView(
                modifier = htmlModifier,
                text =
                    """
                    <ul>
                        <li>Moin</li>
                        <li>Moin</li>
                        <li>Moin</li>
                        <li>Moin</li>
                    </ul>
                    <ol>
                        <li>Moin</li>
                        <li>Moin</li>
                        <li>Moin</li>
                        <li>Moin</li>
                    </ol>
                    """.trimIndent(),
                style = LocalAppTypography.current.bodyLarge,
            )
        }

    /**
     * Uses the same list markup as listSample but passes a null style, so the two samples can be
     * compared to see how rendering changes when no style is supplied.
     */
    internal val listWithoutStyleSample =
        composableLambdaInstance(479829589, false) @Composable {
            val htmlModifier = Modifier.fillMaxWidth()
            WalletHtmlTextView(
                modifier = htmlModifier,
                text =
                    """
                    <ul>
                        <li>Moin</li>
                        <li>Moin</li>
                        <li>Moin</li>
                        <li>Moin</li>
                    </ul>
                    <ol>
                        <li>Moin</li>
                        <li>Moin</li>
                        <li>Moin</li>
                        <li>Moin</li>
                    </ol>
                    """.trimIndent(),
                style = null,
            )
        }

    internal val boldTextSample =
        composableLambdaInstance(-2125848205, false) @Composable {
            val htmlModifier = Modifier.fillMaxWidth()
            // Mixes an HTML strong element and a br tag with literal newline characters in the
            // Kotlin string, so one sample holds both HTML breaks and raw newlines.
            WalletHtmlTextView(
                modifier = htmlModifier,
                text =
                    "This is a test HTML text with a <strong>bold text</strong>. <br> " +
                        "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore \n" +
                        "magna aliquyam erat, sed diam voluptua. At vero eos et accusam et justo duo dolores et ea rebum. Stet clita " +
                        "kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor sit amet. \n" +
                        "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor invidunt ut labore et dolore " +
                        "magna aliquyam erat, sed diam voluptua. At vero eos et accusam et \n" +
                        "justo duo dolores et ea rebum. Stet clita kasd gubergren, no sea takimata sanctus est Lorem ipsum dolor " +
                        "sit amet.",
                style = LocalAppTypography.current.bodyLarge,
            )
        }

    internal val lineBreakSample =
        composableLambdaInstance(-1148220067, false) @Composable {
            val htmlModifier = Modifier.fillMaxWidth()
            // Puts a raw newline, a closing-form </br> and a plain <br> into one string, so the
            // three line-break forms can be compared side by side.
            WalletHtmlTextView(
                modifier = htmlModifier,
                text =
                    "BBM INT Overlay Text \n " +
                        "neue Zeile mit backslash n? ^neue Zeile mit </br> <br> kleiner slash b r und danach nur br " +
                        "Overlay Text Overlay Text Overlay Text " +
                        "Overlay Text Overlay Text Overlay Text " +
                        "Overlay Text Overlay Text \n Overlay Text Overlay Text Overlay Text Overlay Text",
                style = LocalAppTypography.current.bodyLarge,
            )
        }
}
