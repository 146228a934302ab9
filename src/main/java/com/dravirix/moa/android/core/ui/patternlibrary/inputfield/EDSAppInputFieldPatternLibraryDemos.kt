/*
 * Input field demos for the catalogue. The private InputFieldDemo owns the text state, the
 * full-width layout and the fixed "Type here" placeholder. Six internal wrappers differ only in
 * their label and in what fills the leading or trailing slot: nothing, a button, an image icon, a
 * search icon, a close icon, or both icons.
 */
package com.dravirix.moa.android.core.ui.patternlibrary.inputfield

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.button.mono.text.EDSAppMonoTertiaryButton
import com.dravirix.moa.android.core.ui.composables.icon.EDSAppIcon
import com.dravirix.moa.android.core.ui.composables.inputfield.EDSAppInputField
import com.dravirix.moa.android.core.ui.theme.tokens.icons.LocalIcons

/** An input field whose text is held here, with the given leading and trailing content. */
@Composable
private fun InputFieldDemo(
    label: String,
    leadingContent: @Composable (() -> Unit)? = null,
    trailingContent: @Composable (() -> Unit)? = null,
) {
    // Each call site gets its own remembered string, starting empty. Typing in one demo leaves the
    // others untouched, and the text is lost when that demo leaves composition.
    var value by remember { mutableStateOf("") }
    // Controlled field: onValueChanged writes the new text into value, and the field is then
    // recomposed with that text as its value.
    EDSAppInputField(
        value = value,
        onValueChanged = { value = it },
        modifier = Modifier.fillMaxWidth(),
        label = label,
        placeholder = "Type here",
        leadingContent = leadingContent,
        trailingContent = trailingContent,
    )
}

@Composable
internal fun EDSAppInputFieldPatternLibraryImageTextInputFieldText() {
    // Both slots stay null, giving the plain field to compare the other demos against.
    InputFieldDemo(label = "Text")
}

@Composable
internal fun EDSAppInputFieldPatternLibraryImageTextInputFieldButton() {
    // The Apply button's onClick is empty, so this demo only shows a button placed in the trailing
    // slot.
    InputFieldDemo(label = "With button", trailingContent = { EDSAppMonoTertiaryButton(text = "Apply", onClick = {}) })
}

@Composable
internal fun EDSAppInputFieldPatternLibraryImageTextInputFieldImage() {
    // Uses the media image-fallback icon in the leading slot.
    InputFieldDemo(label = "With image", leadingContent = { EDSAppIcon(icon = LocalIcons.current.media.imageFallback) })
}

@Composable
internal fun EDSAppInputFieldPatternLibraryImageTextInputFieldLeadingIcon() {
    InputFieldDemo(label = "Leading icon", leadingContent = { EDSAppIcon(icon = LocalIcons.current.action.search) })
}

@Composable
internal fun EDSAppInputFieldPatternLibraryImageTextInputFieldTrailingIcon() {
    InputFieldDemo(label = "Trailing icon", trailingContent = { EDSAppIcon(icon = LocalIcons.current.action.close) })
}

/**
 * Combines the search and close icons of the two previous demos in one field.
 */
@Composable
internal fun EDSAppInputFieldPatternLibraryImageTextInputFieldLeadingAndTrailingIcon() {
    InputFieldDemo(
        label = "Leading and trailing icon",
        leadingContent = { EDSAppIcon(icon = LocalIcons.current.action.search) },
        trailingContent = { EDSAppIcon(icon = LocalIcons.current.action.close) },
    )
}
