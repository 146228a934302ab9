// Stand-in for aboutlibraries-compose-m2 (not served): the Material 2 LibrariesContainer and libraryColors, on the served compose-core LibrariesScaffold.
package com.mikepenz.aboutlibraries.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import kotlinx.collections.immutable.persistentListOf

/** The M2 colour set: the core [LibraryColors] plus the colour of the line between libraries. */
private class M2LibraryColors(
    core: LibraryColors,
    val dividerColor: Color
) : LibraryColors by core

/** Chip colours given as background and content, as the M2 module names them. */
fun DefaultChipColors(backgroundColor: Color, contentColor: Color): ChipColors =
    DefaultChipColors(containerColor = backgroundColor, contentColor = contentColor)

/**
 * [chipColors] colour the license chips, [badgeColors] the version badge; the license dialog uses
 * [licenseBackgroundColor] and [licenseContentColor], with its button in [dialogColors].
 */
@Composable
fun LibraryDefaults.libraryColors(
    backgroundColor: Color = MaterialTheme.colors.background,
    contentColor: Color = MaterialTheme.colors.onBackground,
    chipColors: ChipColors = DefaultChipColors(backgroundColor = MaterialTheme.colors.primary, contentColor = MaterialTheme.colors.onPrimary),
    badgeColors: ChipColors = DefaultChipColors(backgroundColor = MaterialTheme.colors.primary, contentColor = MaterialTheme.colors.onPrimary),
    dialogColors: ChipColors = DefaultChipColors(backgroundColor = MaterialTheme.colors.primary, contentColor = MaterialTheme.colors.onPrimary),
    dividerColor: Color = contentColor.copy(alpha = 0.12f),
    licenseBackgroundColor: Color = backgroundColor,
    licenseContentColor: Color = contentColor,
): LibraryColors = M2LibraryColors(
    DefaultLibraryColors(
        libraryBackgroundColor = backgroundColor,
        libraryContentColor = contentColor,
        versionChipColors = badgeColors,
        licenseChipColors = chipColors,
        fundingChipColors = chipColors,
        dialogBackgroundColor = licenseBackgroundColor,
        dialogContentColor = licenseContentColor,
        dialogConfirmButtonColor = dialogColors.containerColor,
    ),
    dividerColor
)

/** Lists [libs]; a tap on a library with license text shows that text in a dialog. */
@Composable
fun LibrariesContainer(
    libs: Libs?,
    modifier: Modifier = Modifier,
    colors: LibraryColors = LibraryDefaults.libraryColors(),
) {
    var openLibrary by remember { mutableStateOf<Library?>(null) }
    val dividerColor = (colors as? M2LibraryColors)?.dividerColor ?: colors.libraryContentColor.copy(alpha = 0.12f)
    LibrariesScaffold(
        libraries = libs?.libraries ?: persistentListOf(),
        modifier = modifier.background(colors.libraryBackgroundColor),
        name = { Text(it, color = colors.libraryContentColor, style = MaterialTheme.typography.h6, maxLines = 1, overflow = TextOverflow.Ellipsis) },
        version = { Chip(it, colors.versionChipColors) },
        author = { Text(it, color = colors.libraryContentColor, style = MaterialTheme.typography.body2) },
        description = { Text(it, color = colors.libraryContentColor, style = MaterialTheme.typography.caption, maxLines = 3, overflow = TextOverflow.Ellipsis) },
        license = { Chip(it.name, colors.licenseChipColors) },
        funding = { Chip(it.platform, colors.fundingChipColors) },
        actions = {},
        divider = { Divider(color = dividerColor) },
        onLibraryClick = { library ->
            val hasText = library.licenses.any { !it.licenseContent.isNullOrBlank() }
            if (hasText) openLibrary = library
            hasText
        },
    )
    openLibrary?.let { library ->
        AlertDialog(
            onDismissRequest = { openLibrary = null },
            backgroundColor = colors.dialogBackgroundColor,
            contentColor = colors.dialogContentColor,
            confirmButton = {
                TextButton(onClick = { openLibrary = null }) {
                    Text("OK", color = colors.dialogConfirmButtonColor)
                }
            },
            text = {
                Text(
                    library.licenses.mapNotNull { it.licenseContent }.joinToString("\n\n"),
                    modifier = Modifier.verticalScroll(rememberScrollState()),
                    color = colors.dialogContentColor,
                )
            },
        )
    }
}

@Composable
private fun Chip(text: String, colors: ChipColors) {
    Surface(color = colors.containerColor, contentColor = colors.contentColor, shape = MaterialTheme.shapes.small) {
        Text(text, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), style = MaterialTheme.typography.caption, maxLines = 1)
    }
}
