/*
 * Shows a translated error message beside a warning icon in a row with the Material
 * error-container background, taking corner shape, padding, gap and text style from the timeslots
 * theme locals.
 */
package com.dravirix.moa.android.features.timeslots.ui.composables.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalShapes
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * A boxed error message with a warning icon, in the theme's error colours.
 */
@Composable
fun ErrorBoxView(
    message: Translatable,
    modifier: Modifier = Modifier,
) {
    // Read once so the background, icon tint and text colour all come from one scheme;
    // onErrorContainer is the colour meant to contrast with errorContainer.
    val colors = MaterialTheme.colorScheme
    // The background comes before the padding, so the colour also fills the 12 dp inset around
    // icon and text.
    Row(
        modifier = modifier
            .background(colors.errorContainer, LocalShapes.current.two)
            .padding(LocalSpacing.current.s12),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.s8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce only the message.
        Icon(Icons.Filled.Warning, contentDescription = null, tint = colors.onErrorContainer)
        DravirixText(
            text = rememberLocalizedTextRes(message),
            style = LocalTypographies.current.paragraph.medium,
            color = colors.onErrorContainer,
        )
    }
}
