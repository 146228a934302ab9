/*
 * Turns an HTML string into styled text with Compose's AnnotatedString.fromHtml and shows it with
 * Material3 Text.
 */
package com.dravirix.moa.android.core.ui.composables.text.html

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextAlign
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * Text given as HTML (bold, italics, links, line breaks). Links open through [onLinkClicked] when
 * it is set, else in the system's handler for the URL.
 */
@Composable
fun HtmlTextView(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyles.current.paragraph.default.medium,
    color: Color = Color.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign? = null,
    onLinkClicked: ((String) -> Unit)? = null,
) {
    // Parsing reruns only when the text or the callback instance changes; a new lambda on each
    // recomposition would re-parse every time.
    val annotated = remember(text, onLinkClicked) {
        // Only LinkAnnotation.Url links reach the callback, with their url string.
        AnnotatedString.fromHtml(
            htmlString = text,
            linkInteractionListener = onLinkClicked?.let { onClick ->
                { link -> (link as? LinkAnnotation.Url)?.let { onClick(it.url) } }
            },
        )
    }
    // Spans from the HTML tags override the matching parts of style; overflow is left at Text's
    // default.
    Text(
        text = annotated,
        modifier = modifier,
        color = color,
        maxLines = maxLines,
        textAlign = textAlign,
        style = style,
    )
}
