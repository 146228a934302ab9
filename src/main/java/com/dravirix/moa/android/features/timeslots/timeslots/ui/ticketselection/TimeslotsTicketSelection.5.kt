package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.core.ui.extensions.fromHex
import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.models.TimeslotMarketingLabelUiModel
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalShapes
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalTypographies

@Composable
private fun CategoryMarketingLabels(
    marketingLabels: List<TimeslotMarketingLabelUiModel>,
    modifier: Modifier = Modifier
) {
    // Labels wrap onto new lines when the width runs out, with the same gap between items and
    // between lines. An empty list draws no labels.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.s8, Alignment.Start),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.s8),
    ) {
        marketingLabels.forEach {
            MarketingLabel(
                model = it,
            )
        }
    }
}

@Composable
private fun SimpleMarketingLabel(
    model: TimeslotMarketingLabelUiModel,
    modifier: Modifier = Modifier
) {
    // Only the model's background color is used here, as the icon tint; its text is never shown.
    // The null content description marks the icon as decorative, so screen readers skip it.
    Icon(
        modifier = modifier.size(19.dp),
        painter = painterResource(R.drawable.ic_pricetag),
        tint = Color.fromHex(model.backgroundColorHex),
        contentDescription = null,
    )
}

@Composable
private fun MarketingLabel(
    model: TimeslotMarketingLabelUiModel,
    modifier: Modifier = Modifier
) {
    val textColor = Color.fromHex(model.textColorHex)
    Card(
        modifier = modifier,
        shape = LocalShapes.current.round,
        // Only the container color is replaced; the default content color is kept
        colors = CardDefaults.cardColors().copy(
            containerColor = Color.fromHex(model.backgroundColorHex),
        )
    ) {
        // The text takes its color directly from the model, so the card's default content color
        // does not apply to it.
        DravirixText(
            text = model.text,
            style = LocalTypographies.current.label.xxSmall,
            modifier = Modifier.padding(
                horizontal = LocalSpacing.current.s8,
                vertical = LocalSpacing.current.s4,
            ),
            color = textColor,
        )
    }
}
