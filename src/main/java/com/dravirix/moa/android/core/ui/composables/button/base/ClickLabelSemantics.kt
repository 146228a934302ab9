/*
 * Adds a labelled accessibility click action when a label exists and the button is enabled;
 * otherwise returns the modifier unchanged.
 */
package com.dravirix.moa.android.core.ui.composables.button.base

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics

fun Modifier.clickLabelSemantics(clickLabel: String?, enabled: Boolean, onClick: () -> Unit) = if (clickLabel != null && enabled)
    semantics {
    onClick(label = clickLabel) {
        onClick()
        // Returning true reports the action as handled.
        true
    }
} else this
