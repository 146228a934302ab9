/*
 * Renders a read-only summary card for an event on the resale screen: a bordered, rounded column
 * holding one list item. The item shows the event image in its leading slot, the name as its
 * label, the date as its overline and the location as its supporting text. Radii, border width and
 * border color come from the LocalDimens and LocalColors composition locals, so the card follows
 * the current theme.
 */
package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.R
import com.dravirix.moa.android.core.ui.composables.image.DravirixAsyncImage
import com.dravirix.moa.android.core.ui.composables.list.EDSAppListSingleActionItem
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.walletui.common.takeIfNotBlank

/**
 * Fixed edge length of the square image thumbnail in the list item's leading slot.
 */
private val EVENT_IMAGE_SIZE = 80.dp

@Composable
internal fun ResaleEventCard(
    eventName: String,
    eventDate: String,
    eventLocation: String,
    eventImageUrl: String?
) {
    // Clipping and border use the same large radius, so the outline follows the card's clipped
    // corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalDimens.current.container.radius.lg))
            .border(
                width = LocalDimens.current.container.border.xs,
                color = LocalColors.current.container.border.tertiary,
                shape = RoundedCornerShape(LocalDimens.current.container.radius.lg)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Date and location pass through takeIfNotBlank before they reach the item's overline and
        // supporting-text slots.
        EDSAppListSingleActionItem(
            label = eventName,
            supportingText = eventLocation.takeIfNotBlank(),
            overline = eventDate.takeIfNotBlank(),
            leadingContent = {
                Box(
                    modifier = Modifier
                        .size(EVENT_IMAGE_SIZE)
                        .clip(RoundedCornerShape(LocalDimens.current.container.radius.sm)),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Crop scales the image to cover the whole 80 dp box and cuts off the overflow
                    // instead of letterboxing it. The square fallback drawable is supplied as the
                    // placeholder.
                    DravirixAsyncImage(
                        url = eventImageUrl,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        placeholder = R.drawable.img_fallback_square
                    )
                }
            },
            onClick = {}
        )
    }
}
