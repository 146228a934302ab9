/*
 * Lays out a bottom sheet's body as one padded column, with a title row and close button above the
 * caller's content; the sheet itself and its open state belong to the caller.
 */
package com.dravirix.moa.android.core.ui.composables.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles

/**
 * The design system's bottom sheet content: an optional header and a close button above
 * [content], for the sheet its caller hosts (a bottom-sheet destination, a BottomSheetDialog).
 * The close button calls [onCloseClick].
 */
@Composable
fun EDSBottomSheet(
    onCloseClick: () -> Unit,
    headerText: String? = null,
    content: @Composable () -> Unit,
) {
    // The md container padding surrounds both the title row and the content.
    Column(modifier = Modifier.fillMaxWidth().padding(LocalDimens.current.container.padding.md)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the title all the width left beside the button; a null header still
            // renders an empty title, so the button stays at the end of the row.
            EDSAppText(
                style = LocalTextStyles.current.title.emphasize.medium,
                text = headerText.orEmpty(),
                modifier = Modifier.weight(1f),
                isHeading = true,
            )
            IconButton(onClick = onCloseClick) {
                // The description is a fixed literal read by screen readers.
                Icon(Icons.Default.Close, "Close")
            }
        }
        content()
    }
}
