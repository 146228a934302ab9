/*
 * Wraps Material3 Text with the design-system default style, optional upper-casing and an
 * accessibility heading flag.
 */
package com.dravirix.moa.android.core.ui.composables.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Text in a design-system style. An unspecified [color] takes the style's colour, else the
 * content colour around it.
 */
@Composable
fun EDSAppText(
    style: TextStyle = LocalTextStyles.current.paragraph.default.medium,
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    isHeading: Boolean = false,
    allCaps: Boolean = false,
) {
    // uppercase() ignores the locale, so language-specific casing rules are not applied; the
    // default maxLines of Int.MAX_VALUE sets no line limit; heading semantics let screen readers
    // jump between headings and are added after the caller's modifier.
    Text(
        text = if (allCaps) text.uppercase() else text,
        modifier = if (isHeading) modifier.semantics { heading() } else modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        overflow = overflow,
        style = style,
    )
}
