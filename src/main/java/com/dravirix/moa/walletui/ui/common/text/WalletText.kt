/*
 * Wraps Material 3 Text so wallet text takes the app theme's body style and text colour from the
 * composition locals by default. The two overloads differ only in taking a plain String or an
 * AnnotatedString.
 */
package com.dravirix.moa.walletui.ui.common.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.dravirix.moa.walletui.ui.theme.LocalAppColorScheme
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

/**
 * The wallet's text: body text in the theme's text colour unless style or color say otherwise.
 */
@Composable
fun WalletText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTypography.current.bodyMedium,
    color: Color = LocalAppColorScheme.current.typo,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Because color is always passed explicitly, it overrides any colour set inside style; to take
    // the colour from style, a caller must pass Color.Unspecified.
    Text(
        text = text,
        modifier = modifier,
        style = style,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
    )
}

/**
 * This has the same defaults as the String version, but takes an AnnotatedString so span styles
 * inside the text are kept.
 */
@Composable
fun WalletText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalAppTypography.current.bodyMedium,
    color: Color = LocalAppColorScheme.current.typo,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(
        text = text,
        modifier = modifier,
        style = style,
        color = color,
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = overflow,
    )
}
