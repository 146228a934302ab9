package com.dravirix.moa.android.features.timeslots.timeslots.ui.ticketselection

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalColors
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalShapes
import com.dravirix.moa.android.features.timeslots.ui.theme.LocalSpacing

/**
 * Reading value inside a composition subscribes the caller to later changes of this state.
 */
private fun timeslotTicketBookingOptionState(
    value: MutableState<ComboDealDialogState>,
): ComboDealDialogState = value.value

// Square card with a centered icon; shows a border while disabled.
@Composable
private fun Stepper(
    onClick: () -> Unit,
    iconPainter: Painter,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    var borderStroke: BorderStroke? = null
    if (!enabled) {
        borderStroke = BorderStroke(
            LocalSpacing.current.s1,
            LocalColors.current.content.accent.neutralDefault
        )
    }

    // The card is the click target, and passing enabled makes Card ignore clicks and switch to the
    // disabled colors. A null border leaves the card unbordered while enabled.
    Card(
        modifier = modifier.size(42.dp),
        shape = LocalShapes.current.three,
        colors = CardDefaults.cardColors(
            containerColor = LocalColors.current.background.accent.themeDefault,
            contentColor = LocalColors.current.content.accent.neutralLight,
            disabledContainerColor = LocalColors.current.background.accent.neutralNone,
            disabledContentColor = LocalColors.current.content.accent.neutralDefault,
        ),
        enabled = enabled,
        onClick = onClick,
        border = borderStroke,
    ) {
        Box(
            modifier = Modifier
                .padding(LocalSpacing.current.s12)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // A null contentDescription makes accessibility services treat the icon as decorative,
            // so the stepper's purpose must be conveyed elsewhere.
            Icon(
                painter = iconPainter,
                modifier = Modifier.size(20.dp),
                contentDescription = null
            )
        }
    }
}
