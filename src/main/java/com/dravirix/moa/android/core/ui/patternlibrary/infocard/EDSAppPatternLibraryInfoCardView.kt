/*
 * Demo screen listing one info card per InfoCardType entry inside a single scrollable section,
 * plus a Compose preview of the screen. Each card's title is built from the entry name. Its body
 * is ten words of filler text, remembered inside key(type.name), so the text stays tied to its
 * entry rather than to its position in the list.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.infocard

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.core.ui.composables.helpers.PreviewHelper
import com.dravirix.moa.android.core.ui.composables.infocard.EDSAppInfoCard
import com.dravirix.moa.android.core.ui.composables.infocard.InfoCardType
import com.dravirix.moa.android.core.ui.composables.spacer.VerticalSpacer
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens

@Composable
fun EDSAppPatternLibraryInfoCardView(modifier: Modifier = Modifier) {
    // The caller's modifier comes before verticalScroll, so the whole section scrolls.
    EDSAppPatternSection(
        key = "InfoCardSection",
        title = "Info Cards",
        modifier = modifier.verticalScroll(rememberScrollState()),
    ) {
        // One card per InfoCardType entry, in declaration order, so a new entry shows up here
        // without edits.
        InfoCardType.entries.forEach { type ->
            key(type.name) {
                // Generated once per key and kept across recompositions.
                val content = remember { PreviewHelper.generateLoremIpsum(words = 10) }
                // The title is "Card Type " followed by the entry's name exactly as declared in
                // the enum.
                EDSAppInfoCard(
                    title = "Card Type ${type.name}",
                    content = content,
                    type = type
                )
                // Adds a spacer after every card, including the last one, using the page xxs
                // padding token.
                VerticalSpacer(LocalDimens.current.page.padding.xxs)
            }
        }
    }
}

/**
 * Renders the screen inside EDSAppTheme, so the preview uses the theme values that the view reads
 * through its locals.
 */
@Preview
@Composable
private fun Preview_EDSAppPatternLibraryInfoCardView() {
    EDSAppTheme {
        EDSAppPatternLibraryInfoCardView()
    }
}
