/*
 * Builds a pattern library screen where the user picks one of several color schemes and browses
 * component pages. EDSPatternLibraryScreen keeps the chosen scheme in remembered state and wraps
 * everything in EDSAppTheme, so every token read below follows that choice. The scheme selector
 * writes the choice back through a callback. One PagerState is shared by the pill row and the
 * HorizontalPager: the pills read its current page and scroll it with animateScrollToPage, and
 * swiping the pager changes which pill is highlighted.
 */
package com.dravirix.moa.android.core.ui.patternlibrary

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dravirix.moa.android.core.ui.composables.button.styles.pill.EDSAppPillPrimaryButton
import com.dravirix.moa.android.core.ui.composables.button.styles.pill.EDSAppPillTertiaryButton
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.EDSAppColorScheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixEncore
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixDark
import com.dravirix.moa.android.core.ui.theme.tokens.color.dravirixLight
import com.dravirix.moa.android.core.ui.theme.tokens.color.fnacLight
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Labels double as LazyRow item keys in ColorSchemeSelector, so each label must stay unique;
 * Compose rejects duplicate keys in a lazy list.
 */
private val patternLibraryColorSchemes = listOf(
    PatternLibraryColorSchemeOption("Northwind Light", dravirixLight),
    PatternLibraryColorSchemeOption("Northwind Dark", dravirixDark),
    PatternLibraryColorSchemeOption("Contoso Light", fnacLight),
    PatternLibraryColorSchemeOption("Fabrikam", dravirixEncore),
)

/**
 * Owns the selected scheme state and passes onFinish through to the top bar's navigation button.
 */
@Composable
fun EDSPatternLibraryScreen(onFinish: () -> Unit) {
    // Null means no scheme has been picked yet, and that null is passed straight to EDSAppTheme.
    val selectedColorScheme = remember { mutableStateOf<EDSAppColorScheme?>(null) }

    // The content is composed inside the theme call, so every LocalColors, LocalDimens and
    // LocalTextStyles read below resolves within it.
    EDSAppTheme(selectedColorScheme.value) {
        // Writing the state recomposes EDSAppTheme with the new scheme, so the whole screen is
        // redrawn in it.
        EDSPatternLibraryContent(selectedColorScheme.value, { selectedColorScheme.value = it }, onFinish)
    }
}

/**
 * Top bar and Scaffold colors come from LocalColors, so they change along with the selected
 * scheme.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun EDSPatternLibraryContent(
    selectedColorScheme: EDSAppColorScheme?,
    onColorSchemeSelected: (EDSAppColorScheme) -> Unit,
    onFinish: () -> Unit,
) = Scaffold(
    topBar = {
        TopAppBar(
            title = {
                PatternLibraryTitle()
            },
            navigationIcon = {
                IconButton(onClick = onFinish) {
                    // PatternLibraryBackIcon is drawn inside the button that calls onFinish.
                    PatternLibraryBackIcon()
                }
            },
            colors = TopAppBarDefaults.topAppBarColors().copy(
                containerColor = LocalColors.current.page.background.primary,
                titleContentColor = LocalColors.current.content.primary,
                actionIconContentColor = LocalColors.current.content.primary,
                navigationIconContentColor = LocalColors.current.content.primary,
            ),
        )
    },
    contentColor = LocalColors.current.content.primary,
    containerColor = LocalColors.current.page.background.primary,
) { paddingValues ->
    val componentsState =
        rememberPagerState(pageCount = {
            PatternLibraryComponentType.entries.size
        })

    // Applying the Scaffold's paddingValues keeps the content below the top bar.
    Column(
        modifier = Modifier.fillMaxSize().padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With no selection, the scheme that the theme currently provides is used for comparison
        // instead, so a matching option can still appear selected.
        ColorSchemeSelector(selectedColorScheme ?: LocalColors.current, onColorSchemeSelected)
        // animateScrollToPage suspends, which is why the callback is a suspend lambda and is
        // launched from a coroutine scope inside ComponentTabSelector.
        ComponentTabSelector(componentsState.currentPage, componentsState.pageCount) { page ->
            componentsState.animateScrollToPage(page)
        }
        // The pager is driven by the same componentsState, so any scroll started by a pill also
        // moves it.
        ComponentPager(componentsState)
    }
}

/**
 * Shows one pill per scheme option, highlighting the option that equals activeColorScheme.
 */
@Composable
private fun ColorSchemeSelector(
    activeColorScheme: EDSAppColorScheme,
    onColorSchemeSelected: (EDSAppColorScheme) -> Unit,
) {
    EDSAppText(
        LocalTextStyles.current.title.emphasize.medium,
        "Selected Color Scheme",
        modifier = Modifier.padding(
            horizontal = LocalDimens.current.page.padding.xxs,
            vertical = LocalDimens.current.container.gap.md,
        )
    )
    // The LazyRow sits inside a full-width Row so it scrolls horizontally across the screen width.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(vertical = LocalDimens.current.container.gap.sm),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = LocalDimens.current.page.padding.xxs,
            ),
        ) {
            // Keying by label lets the lazy list keep each pill's identity when the selection
            // changes.
            items(
                items = patternLibraryColorSchemes,
                key = { option ->
                    option.label
                },
            ) { option ->
                if (activeColorScheme == option.scheme) {
                    // The active option's click does nothing, so selecting it again never resets
                    // the state.
                    EDSAppPillPrimaryButton(
                        text = option.label,
                        onClick = {},
                        modifier = Modifier.padding(end = LocalDimens.current.container.gap.sm),
                        enabled = true,
                    )
                } else {
                    // Only non-active options report a selection, and they pass their own scheme
                    // upward.
                    EDSAppPillTertiaryButton(
                        text = option.label,
                        onClick = { onColorSchemeSelected(option.scheme) },
                        modifier = Modifier.padding(end = LocalDimens.current.container.gap.sm),
                        enabled = true,
                    )
                }
            }
        }
    }
}

/**
 * Draws one pill per pager page and highlights the pill for currentPage.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ComponentTabSelector(
    currentPage: Int,
    pageCount: Int,
    onPageSelected: suspend (Int) -> Unit,
) {
    EDSAppText(
        LocalTextStyles.current.title.emphasize.medium,
        "Components",
        modifier = Modifier.padding(
            horizontal = LocalDimens.current.page.padding.xxs,
            vertical = LocalDimens.current.container.gap.md,
        )
    )
    FlowRow(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(vertical = LocalDimens.current.container.gap.md),
    ) {
        // The scope is tied to this composition, so scrolls launched from clicks are cancelled if
        // the selector leaves the screen.
        val coroutine: CoroutineScope = rememberCoroutineScope()
        // Indices run from 0 to pageCount - 1. pageCount equals the number of
        // PatternLibraryComponentType entries.
        val indexed = (0..<pageCount)
        for (i in indexed) {
            // Index i resolves to the entry whose pageCount property equals i. For example, i = 2
            // gives the entry declaring pageCount 2.
            val componentType = patternLibComponentType(pageCount = i)
            key("Pager-Indicator-${componentType.name}") {}
            val isSelected = currentPage == i
            // Only the first pill gets a start inset, which lines the row up with the section
            // title.
            val startPadding = if (i == 0) LocalDimens.current.page.padding.xxs else 0.dp
            // When a pill gains or loses selection, AnimatedContent animates the swap between the
            // primary and tertiary styles.
            AnimatedContent(
                targetState = isSelected,
                modifier = Modifier.padding(start = startPadding)
            ) { isVisiblePage ->
                if (isVisiblePage) {
                    // The selected page's pill is inert, because the pager is already on that
                    // page.
                    EDSAppPillPrimaryButton(
                        text = componentType.label,
                        onClick = {},
                        enabled = true,
                    )
                } else {
                    // Tapping an unselected pill scrolls the pager to that pill's index.
                    EDSAppPillTertiaryButton(
                        text = componentType.label,
                        onClick = {
                            coroutine.launch {
                                // The index is captured per loop iteration, so each pill scrolls
                                // to its own page.
                                onPageSelected(i)
                            }
                        },
                        enabled = true,
                    )
                }
            }
        }
    }
}

/**
 * Renders pages full-size, handing each page index to PatternLibraryPageContent.
 */
@Composable
private fun ComponentPager(componentsState: PagerState) {
    HorizontalPager(
        state = componentsState,
        modifier = Modifier.fillMaxSize(),
    ) { page ->
        PatternLibraryPageContent(page = page)
    }
}

@Composable
internal fun patternLibComponentType(pageCount: Int) = remember(pageCount) {
    PatternLibraryComponentType.entries.first { it.pageCount == pageCount }
}

@Composable
@Preview("EDS Pattern Library Screen")
@Preview("EDS Pattern Library Screen RTL", locale = "arb")
private fun Preview_EDSPatternLibraryScreen() {
    // Renders the full screen with a no-op onFinish. The second preview repeats it under another
    // locale.
    EDSPatternLibraryScreen({})
}
