package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.summary

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

// A bordered, rounded column that shows a title and then the supplied content.
// It reads its spacing, border and text styles from the theme locals.
@Composable
internal fun ResaleSummaryCard(
    title: String,
    content: @Composable ColumnScope.() -> Unit,
) {
    val dimensions = LocalDimens.current
    val colors = LocalColors.current
    val textStyles = LocalTextStyles.current

    // Padding comes after the border, so the inset sits inside the outline. Clip and border share
    // the same radius so the clipped corners and the drawn outline line up.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensions.container.radius.md))
                .border(
                    width = dimensions.container.border.xs,
                    color = colors.container.border.tertiary,
                    shape = RoundedCornerShape(dimensions.container.radius.md),
                ).padding(dimensions.container.padding.xs),
        verticalArrangement = Arrangement.spacedBy(dimensions.container.gap.md),
        horizontalAlignment = Alignment.Start,
    ) {
        EDSAppText(
            style = textStyles.title.emphasize.small,
            text = title,
            color = colors.content.primary,
        )
        // Content runs in this column's scope, so each child it emits gets the same md gap as the
        // one below the title.
        content()
    }
}
