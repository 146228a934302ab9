/*
 * Renders a themed card with a heading, a full-width description and a full-width primary button
 * with a chevron icon, and calls the caller's onClick when the button is pressed. Colors, shape,
 * spacing and text styles are all read from composition locals, so it has to be composed inside a
 * theme that provides them, as the preview does with DravirixAppDesignTheme.
 */
package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.ui.composables.button.DravirixPrimaryButton
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.DravirixAppDesignTheme
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalShapes
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

/**
 * The caller's modifier goes only to the outer Card, and the inner elements start from a fresh
 * Modifier, so any size or padding passed in shapes the card rather than its content.
 */
@Composable
fun NonTimeslotEventsBanner(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    cta: String,
    onClick: () -> Unit,
) {
    // contentColor is only the default for children that set no color, and both texts below pass
    // their own.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = LocalColors.current.background.container.mainDefault,
            contentColor = LocalColors.current.content.page.mainDefault,
        ),
        shape = LocalShapes.current.three,
    ) {
        Column(
            modifier = Modifier.padding(LocalSpacing.current.s16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title uses the container content color rather than the card's page content
            // color.
            DravirixText(
                text = title,
                style = LocalTypographies.current.heading.xxSmall,
                color = LocalColors.current.content.container.mainDefault
            )
            // The gaps are 8 between the texts and 16 before the button, which sets the button
            // apart from the text block.
            Spacer(modifier = Modifier.height(LocalSpacing.current.s8))
            DravirixText(
                text = description,
                style = LocalTypographies.current.paragraph.small,
                color = LocalColors.current.content.page.alternateModerate,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(LocalSpacing.current.s16))
            // The button fills the width and is then inset by 8 on each side, inside the column's
            // 16 padding.
            DravirixPrimaryButton(
                text = cta,
                onClick = onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = LocalSpacing.current.s8),
                icon = painterResource(R.drawable.ic_chevron_right),
            )
        }
    }
}

/**
 * The preview uses placeholder strings and a no-op click, wrapped in the theme so the locals
 * resolve.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewNonTimeslotEventsBanner() {
    DravirixAppDesignTheme {
        NonTimeslotEventsBanner(
            title = "There should be a header banner but we don't have a UX for it yet",
            description = "Please Find your event on Meine Tickets.",
            cta = "Go to Events",
            onClick = {},
        )
    }
}
