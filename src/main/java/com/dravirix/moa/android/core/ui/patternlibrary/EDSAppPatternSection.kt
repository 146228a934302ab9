package com.dravirix.moa.android.core.ui.patternlibrary

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * A stateless composable that displays a section header and content.
 *
 * This composable is used to organize and display different sections of the component catalog.
 *
 * @param key A unique key to identify this section in the composable tree.
 * @param title The title of the section. This will be displayed as a heading.
 * @param modifier The optional [Modifier] to be applied to the section.
 * @param content The content of the section. This will be displayed below the title.
 */
@Composable
fun EDSAppPatternSection(
    key: String,
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable (ColumnScope.() -> Unit),
) {
    // Ties state remembered inside the section to this key rather than to its position among
    // siblings, so reordering sections keeps each section's state with it.
    key(key) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            EDSAppText(
                text = title,
                style = LocalTextStyles.current.title.emphasize.medium
            )
            // Separates the title from the content, spaced by the page's extra-small padding
            // token.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = LocalDimens.current.page.padding.xs)
            )
            // Runs in the ColumnScope, so content stacks below the divider in call order and may
            // use Column-only modifiers.
            content()
        }
    }
}

/**
 * Renders the section in both night and light UI modes.
 */
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    name = "Dark Mode"
)
@Preview(
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    name = "Light Mode"
)
@Composable
private fun Preview_EDSAppPatternSection() {
    EDSAppTheme {
        EDSAppPatternSection(
            key = "sectionLibraryPreview",
            title = "Test Title",
        ) {
            EDSAppText(text = "Content")
        }
    }
}
