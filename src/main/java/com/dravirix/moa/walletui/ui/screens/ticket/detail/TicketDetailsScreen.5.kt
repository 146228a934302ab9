package com.dravirix.moa.walletui.ui.screens.ticket.detail

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import com.dravirix.moa.wallet.api.ticket.models.TicketPrintData
import com.dravirix.moa.walletui.ui.screens.ticket.detail.views.AuxDataView

// Expandable auxiliary data block: animates its content in and out from the top
// and lists each auxiliary entry of the print data.
@Composable
private fun LazyItemScope.ExpandableAuxiliaryData(
    visible: Boolean,
    backgroundColor: Color,
    data: TicketPrintData,
    labelColor: Color,
    valueColor: Color,
) {
    // Resizing the outer box animates too, so surrounding list content moves smoothly while the
    // block expands or collapses.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(),
    ) {
        // Content grows downward from the top edge and collapses back toward it, fading at the
        // same time.
        AnimatedVisibility(
            visible = visible,
            enter = expandVertically(
                expandFrom = Alignment.Top,
            ) + fadeIn(),
            exit = shrinkVertically(
                shrinkTowards = Alignment.Top,
            ) + fadeOut(),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor),
            ) {
                // A null expandableAuxiliary renders an empty column, so expanding shows nothing
                // but the animation.
                data.expandableAuxiliary?.forEach { auxData ->
                    Box(
                        modifier = Modifier
                            .background(backgroundColor),
                    ) {
                        // Every background layer uses the same color, so entries blend into the
                        // block.
                        AuxDataView(
                            auxData = auxData,
                            modifier = Modifier.fillMaxWidth(),
                            labelColor = labelColor,
                            valueColor = valueColor,
                            innerBackgroundColor = backgroundColor,
                        )
                    }
                }
            }
        }
    }
}

// Marks an element as a button whose click action runs the given callback.
private fun SemanticsPropertyReceiver.buttonSemantics(contentDescription: String, clickLabel: () -> Unit) {
    role = Role.Button
    // Passing true from the action reports the click as handled; the callback given as clickLabel
    // is what runs, while contentDescription becomes the label accessibility services announce for
    // the click.
    this.onClick(
        label = contentDescription,
        action = { clickLabel(); true },
    )
}
