/*
 * Renders a list of tappable info rows, each with a localized title, a description and a trailing
 * arrow. TimeslotsAdditionalInfoLinkData bundles the texts with the row's click callback, so the
 * caller decides what each tap opens. The view holds no state and only draws what it is given.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui.timeslotinfo.additionalinfolinks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.android.core.connect.l10n.Translatable
import com.dravirix.moa.android.core.ui.l10n.rememberLocalizedTextRes
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * A link row of the additional information section; a tap on the row calls [onClick].
 */
data class TimeslotsAdditionalInfoLinkData(
    val title: Translatable,
    val description: Translatable,
    val onClick: () -> Unit,
)

/**
 * The additional information links, one row each with title and description, divided by lines.
 */
@Composable
fun TimeslotsAdditionalInfoLinksView(
    additionalInfoLinks: List<TimeslotsAdditionalInfoLinkData>,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // A divider is drawn only before every row after the first, so n links get n-1 dividers.
        // An empty list draws nothing.
        additionalInfoLinks.forEachIndexed { index, link ->
            if (index > 0) HorizontalDivider()
            // clickable comes before padding, so the vertical padding is part of the tappable
            // area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = link.onClick)
                    .padding(vertical = LocalSpacing.current.s12),
                horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.s8),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the texts only the width left after the arrow and the s8 gap,
                // so long texts wrap instead of pushing the arrow off the row.
                Column(Modifier.weight(1f)) {
                    DravirixText(
                        text = rememberLocalizedTextRes(link.title),
                        style = LocalTypographies.current.heading.xxSmall,
                    )
                    DravirixText(
                        text = rememberLocalizedTextRes(link.description),
                        style = LocalTypographies.current.paragraph.small,
                    )
                }
                // The arrow is decorative, so a null contentDescription makes screen readers skip
                // it; the row's texts carry the meaning.
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
    }
}
