/*
 * Builds the input field page of the pattern library: a vertically scrolling column holding one
 * full-width section with a title and key, which stacks six input field samples in a fixed order,
 * plus a preview that shows the page inside the app theme.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.inputfield

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.patternlibrary.EDSAppPatternSection
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme

@Composable
fun EDSAppPatternLibraryInputFieldView(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is extended with vertical scrolling, so a stack taller than the screen
    // can still be reached.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
    ) {
        EDSAppPatternSection(
            modifier = Modifier.fillMaxWidth(),
            key = "InputFieldSection",
            title = "Input Field",
        ) {
            // Samples render top to bottom in call order, so reordering these calls reorders the
            // page.
            EDSAppInputFieldPatternLibraryImageTextInputFieldText()
            EDSAppInputFieldPatternLibraryImageTextInputFieldButton()
            EDSAppInputFieldPatternLibraryImageTextInputFieldImage()
            EDSAppInputFieldPatternLibraryImageTextInputFieldLeadingIcon()
            EDSAppInputFieldPatternLibraryImageTextInputFieldTrailingIcon()
            EDSAppInputFieldPatternLibraryImageTextInputFieldLeadingAndTrailingIcon()
        }
    }
}

@Preview
@Composable
private fun Preview_EDSAppPatternLibraryInputFieldView() {
    // The page is wrapped in the app theme so the preview shows it under that theme rather than
    // without one.
    EDSAppTheme {
        EDSAppPatternLibraryInputFieldView()
    }
}
