/*
 * Demo screen for text styles: it reads the current LocalTextStyles and lists each of the five
 * roles in both weights, ten entries in all. Each entry is drawn by TypographyPreview under its
 * label in a scrollable column.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.typography

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.android.core.ui.theme.typography.TypographyPreview

/** Every text style of the theme, role by role. */
@Composable
fun EDSAppPatternLibraryTypographyView(modifier: Modifier = Modifier) {
    val styles = LocalTextStyles.current
    // The list order sets the order on screen. A new role or weight in EDSAppTextStyles shows up
    // here only once it is added to this list by hand.
    val scales = listOf(
        "Display default" to styles.display.default,
        "Display emphasize" to styles.display.emphasize,
        "Title default" to styles.title.default,
        "Title emphasize" to styles.title.emphasize,
        "Subtitle default" to styles.subtitle.default,
        "Subtitle emphasize" to styles.subtitle.emphasize,
        "Paragraph default" to styles.paragraph.default,
        "Paragraph emphasize" to styles.paragraph.emphasize,
        "Label default" to styles.label.default,
        "Label emphasize" to styles.label.emphasize,
    )
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(LocalDimens.current.container.gap.md),
    ) {
        // Destructures each pair into its label and the EDSAppTypography scale handed to
        // TypographyPreview.
        scales.forEach { (label, typography) ->
            TypographyPreview(appTypographyLabel = label, edsAppTypography = typography)
        }
    }
}
