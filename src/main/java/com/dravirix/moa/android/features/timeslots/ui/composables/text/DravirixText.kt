package com.dravirix.moa.android.features.timeslots.ui.composables.text

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * Text in a style of the timeslots design; without a colour it takes the surrounding content
 * colour. Text cut off by [maxLines] ends in an ellipsis.
 */
@Composable
fun DravirixText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTypographies.current.paragraph.medium,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
) {
    Text(
        text = text,
        modifier = modifier,
        style = style,
        color = color.takeOrElse { LocalContentColor.current },
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
    )
}

private inline fun Color.takeOrElse(block: () -> Color): Color = if (this != Color.Unspecified) this else block()
