/*
 * Lays out a text and an icon in one row, with the icon before or after the text depending on
 * iconPosition. Top alignment keeps the icon level with the text's first line when the text wraps.
 * The painter is looked up from iconResourceEnum through the icon mapper. Drawing is handed to
 * iconContent, which by default is a plain Image, and spacedBy sets the gap between icon and text.
 */
package com.dravirix.moa.walletui.ui.screens.subviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dravirix.moa.walletui.ui.common.icon.IconResourceEnum
import com.dravirix.moa.walletui.ui.common.icon.rememberIconResourceMapper

/**
 * rawText in style with an icon aligned to its first line: before the text for iconPosition 0,
 * after it otherwise, iconSpacing apart. iconContent draws the icon (painter, description, modifier).
 */
@Composable
fun TextWithAutoAlignIcon(
    rawText: String,
    style: TextStyle,
    iconPosition: Int,
    iconResourceEnum: IconResourceEnum,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    iconSpacing: Dp = 0.dp,
    iconContentDescription: String? = null,
    iconContent: @Composable (icon: Painter, contentDescription: String?, modifier: Modifier) -> Unit =
        { icon, contentDescription, iconMod -> Image(icon, contentDescription, iconMod) },
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    val icon = rememberIconResourceMapper().painterResourceFromEnum(iconResourceEnum)
    Row(
        modifier = modifier.padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(iconSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Exactly one of the two iconContent calls runs. A value of 0 puts the icon first, and any
        // other value, for example 1 or -1, puts it last.
        if (iconPosition == 0) iconContent(icon, iconContentDescription, iconModifier)
        // A weight with fill = false makes the text measured after the icon. The text can then
        // shrink and wrap in a narrow row instead of pushing a trailing icon out, and it still
        // takes no more width than it needs.
        Text(text = rawText, style = style, modifier = Modifier.weight(1f, fill = false))
        if (iconPosition != 0) iconContent(icon, iconContentDescription, iconModifier)
    }
}
