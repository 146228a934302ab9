/*
 * Renders an HTML string inside Compose by hosting a platform TextView through AndroidView.
 * Newlines become line-break tags and the text passes through WalletHTMLTagHandler's conversion
 * before HtmlCompat parses it. The optional Compose TextStyle is turned into a platform Typeface,
 * a pixel line height and a text size, which go to the view and to the tag handler. Each derived
 * value is remembered against its inputs, and the update lambda is rebuilt only when one of them
 * changes.
 */
package com.dravirix.moa.walletui.ui.common.html

import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.ui.theme.DynamicWalletAppTheme
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme

@Composable
fun WalletHtmlTextView(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle? = null,
    color: Color = LocalAppColorScheme.current.typo
) {
    val convertedHtml = remember(text) {
        // Raw newlines would be collapsed as whitespace by the HTML parser, so "a\nb" becomes
        // "a<br />b" first to keep the break.
        WalletHTMLTagHandler.convertTagsToHTMLTagHandlerTags(text.replace("\n", "<br />"))
    }

    val density = LocalDensity.current

    // An unspecified line height yields null, so the TextView keeps its own spacing; otherwise the
    // value is rounded to whole pixels with the current density.
    val lineHeightInPx = remember(style, density) {
        style
            ?.lineHeight
            ?.takeIf { !it.isUnspecified }
            ?.let { density.run { it.roundToPx() } }
    }
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val typeface = remember(fontFamilyResolver, style) {
        style?.let {
            // Missing weight, style and synthesis fall back to Normal, Normal and All; if the
            // resolved value is not a Typeface, the result is null and the view keeps its default
            // font.
            fontFamilyResolver.resolve(
                fontFamily = it.fontFamily,
                fontWeight = it.fontWeight ?: FontWeight.Normal,
                fontStyle = it.fontStyle ?: FontStyle.Normal,
                fontSynthesis = it.fontSynthesis ?: FontSynthesis.All
            ).value as? Typeface
        }
    }
    AndroidView(
        factory = { context ->
            TextView(context)
        },
        modifier = modifier,
        update = remember(style, typeface, convertedHtml, color, lineHeightInPx) {
            { textView: TextView ->
                val tagHandler = if (typeface != null && style != null) {
                    // The handler gets the typeface and font size only when both exist; otherwise
                    // it is built with no arguments.
                    WalletHTMLTagHandler(typeface, style.fontSize.value)
                } else {
                    WalletHTMLTagHandler()
                }
                textView.text = HtmlCompat.fromHtml(
                    convertedHtml,
                    HtmlCompat.FROM_HTML_MODE_COMPACT,
                    null,
                    tagHandler
                )
                // Without this movement method, link spans are drawn but do not react to taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.setLinksClickable(true)
                if (typeface != null) {
                    textView.typeface = typeface
                }
                if (style != null) {
                    // The float is read as sp, so a 14.sp style gives a 14sp TextView.
                    textView.textSize = style.fontSize.value
                }
                textView.setTextColor(color.toArgb())
                if (lineHeightInPx != null) {
                    textView.setLineHeight(lineHeightInPx)
                }
            }
        }
    )
}

@Preview
@Composable
private fun Preview_HtmlTextView() {
    DynamicWalletAppTheme {
        // The custom font family exercises the typeface and tag-handler path.
        WalletHtmlTextView(
            text = "<b>bold</b> <u>underline</u>",
            style = MaterialTheme.typography.labelLarge.copy(
                fontFamily = FontFamily(Font(R.font.akkuratstd))
            )
        )
    }
}

@Preview
@Composable
private fun Preview_HtmlTextView2() {
    DynamicWalletAppTheme {
        WalletHtmlTextView(
            text = "second line<br>line break",
        )
    }
}

@Preview
@Composable
private fun Preview_HtmlTextView3() {
    DynamicWalletAppTheme {
        WalletHtmlTextView(
            text = "white<br>black",
            color = Color.Red
        )
    }
}

@Preview
@Composable
private fun Preview_HtmlTextView4_no_style() {
    DynamicWalletAppTheme {
        // With no style, the default handler is used and the TextView keeps its default font, size
        // and line height.
        WalletHtmlTextView(
            text = "<b>bold</b> <u>underline</u>"
        )
    }
}
