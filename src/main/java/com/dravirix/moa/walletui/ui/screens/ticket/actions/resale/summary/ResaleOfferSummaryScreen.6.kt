package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.dravirix.moa.android.core.ui.composables.button.styles.ButtonSize
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButtonHierarchy
import com.dravirix.moa.android.core.ui.composables.button.styles.square.EDSAppSquareButton
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

// A label and its value side by side; unset styles and colors fall back to the theme.
@Composable
private fun ResaleValueRow(
    label: String,
    value: String,
    labelStyle: TextStyle? = null,
    valueStyle: TextStyle? = null,
    labelColor: Color? = null,
    valueColor: Color? = null,
    valueTextAlign: TextAlign? = null,
) {
    // The theme fallbacks are read from composition locals, so they follow the theme active where
    // the row is placed.
    val resolvedLabelStyle = labelStyle ?: LocalTextStyles.current.paragraph.default.small
    val resolvedValueStyle = valueStyle ?: LocalTextStyles.current.paragraph.default.small
    val resolvedLabelColor = labelColor ?: LocalColors.current.content.primary
    val resolvedValueColor = valueColor ?: LocalColors.current.content.primary

    // Top alignment keeps the label level with the first line of a value that wraps onto several
    // lines.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.xs),
        verticalAlignment = Alignment.Top,
    ) {
        // Both texts are weighted, so the width left after the gap splits 1:2 between label and
        // value. For example, 300 left over gives the label 100 and the value 200, and long text
        // wraps instead of pushing the other aside.
        EDSAppText(
            style = resolvedLabelStyle,
            text = label,
            modifier = Modifier.weight(1f),
            color = resolvedLabelColor,
        )
        EDSAppText(
            style = resolvedValueStyle,
            text = value,
            modifier = Modifier.weight(2f),
            color = resolvedValueColor,
            textAlign = valueTextAlign,
        )
    }
}

@Composable
private fun ResaleEditButton(
    text: String,
    onClick: () -> Unit,
) {
    // The edit icon painter is remembered across recompositions rather than rebuilt on each one.
    EDSAppSquareButton(
        hierarchy = EDSAppSquareButtonHierarchy.TERTIARY,
        label = text,
        onClick = onClick,
        icon = rememberVectorPainter(image = Icons.Default.Edit),
        size = ButtonSize.MEDIUM,
    )
}
