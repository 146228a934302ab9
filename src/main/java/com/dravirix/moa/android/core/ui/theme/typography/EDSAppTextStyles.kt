/*
 * Supplies the theme's text styles through a composition local and lets a whole typography scale
 * be checked at a glance in a preview. TypographyPreview sets up EDSAppTheme, prints a heading and
 * then stacks one card per size, smallest first. Each card is built by AppTypographyPreviewItem,
 * which takes spacing, shape and border colour from the theme's locals. The card header and its
 * metrics line use fixed styles, so only the sample text changes with the scale being shown.
 * Preview_AppTypographies renders the display emphasize scale in light and dark mode with a German
 * locale.
 */
package com.dravirix.moa.android.core.ui.theme.typography

import android.content.res.Configuration
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.LocalShapes
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

/**
 * Static local: changing the provided value recomposes everything below the provider rather than
 * only the readers. Outside any provider, reads fall back to dravirixTextStyles.
 */
val LocalTextStyles: ProvidableCompositionLocal<EDSAppTextStyles> = staticCompositionLocalOf {
    dravirixTextStyles
}

// Shows every size of a typography, headed by its label.
@Composable
internal fun TypographyPreview(
    appTypographyLabel: String,
    edsAppTypography: EDSAppTypography,
    modifier: Modifier = Modifier
) {
    // Applying the theme here lets callers use this without an outer theme, and every local read
    // below resolves to what this theme provides.
    EDSAppTheme {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading style comes from the theme, not from edsAppTypography, so it looks the
            // same whichever scale is previewed.
            EDSAppText(
                style = LocalTextStyles.current.display.emphasize.medium,
                text = appTypographyLabel
            )
            // Labels are literal strings, so renaming a property in EDSAppTypography does not
            // change the text shown here.
            AppTypographyPreviewItem("xxSmall", edsAppTypography.xxSmall)
            AppTypographyPreviewItem("xSmall", edsAppTypography.xSmall)
            AppTypographyPreviewItem("small", edsAppTypography.small)
            AppTypographyPreviewItem("medium", edsAppTypography.medium)
            AppTypographyPreviewItem("large", edsAppTypography.large)
            AppTypographyPreviewItem("xLarge", edsAppTypography.xLarge)
            AppTypographyPreviewItem("xxLarge", edsAppTypography.xxLarge)
        }
    }
}

@Composable
private fun AppTypographyPreviewItem(label: String, textStyle: TextStyle) {
    // The xxs vertical padding is what separates one card from the next in the stacked column.
    Card(
        modifier =
        Modifier
            .fillMaxWidth()
            .padding(vertical = LocalDimens.current.container.padding.xxs),
        shape = LocalShapes.current.xs,
        colors = CardDefaults.outlinedCardColors(),
        border =
        BorderStroke(
            width = LocalDimens.current.container.border.xs,
            color = LocalColors.current.container.border.primary
        )
    ) {
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(all = LocalDimens.current.container.padding.md),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed header style, independent of the scale under review.
            EDSAppText(
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 20.sp,
                    fontWeight = FontWeight(700),
                    fontFamily = FontFamily(Font(R.font.roboto_variable_font)),
                    lineHeight = 36.sp
                ),
                text = label
            )
            // String templates use each value's toString, so a 16 sp size prints as "Size:
            // 16.0.sp", and a null fontWeight prints "null".
            EDSAppText(
                modifier = Modifier,
                style = TextStyle(
                    color = Color(0xFF5E5E5E),
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = FontFamily(Font(R.font.roboto_variable_font)),
                    lineHeight = 24.sp
                ),
                text = "Size: ${textStyle.fontSize}, Line height: ${textStyle.lineHeight}, Weight: ${textStyle.fontWeight}",
            )
            // The sample has a sentence and a line of digits, so both glyph shapes and the spacing
            // between two lines show in the reviewed style.
            EDSAppText(
                modifier = Modifier.padding(top = LocalDimens.current.container.padding.xxs),
                text = "We ignite opportunity by setting the world in motion.\n" +
                    "0123456789",
                style = textStyle
            )
        }
    }
}

/**
 * Two previews render the same content: one in light mode and one in dark mode with a background,
 * both in the German locale.
 */
@Composable
@Preview(uiMode = Configuration.UI_MODE_NIGHT_NO, locale = "de")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES, showBackground = true, locale = "de")
private fun Preview_AppTypographies() {
    EDSAppTheme {
        // Reads the scale from the same local as the heading, so the preview shows whatever scale
        // the theme provides.
        TypographyPreview(
            appTypographyLabel = "Display emphasize",
            edsAppTypography = LocalTextStyles.current.display.emphasize
        )
    }
}
