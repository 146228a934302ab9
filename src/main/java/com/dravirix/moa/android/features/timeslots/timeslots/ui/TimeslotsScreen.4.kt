package com.dravirix.moa.android.features.timeslots.timeslots.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.dravirix.moa.android.features.timeslots.R
import com.dravirix.moa.android.features.timeslots.timeslots.ui.checkout.TimeslotsCheckoutState
import com.dravirix.moa.android.features.timeslots.timeslots.ui.eventseries.TimeslotsEventSeriesState
import com.dravirix.moa.android.features.timeslots.ui.composables.text.DravirixText
import com.dravirix.moa.android.features.timeslots.ui.theme.localTypographies
import com.dravirix.moa.android.features.timeslots.ui.theme.localColors

private fun readTabIndex(state: MutableIntState) = state.intValue
private fun readPageIndex(state: MutableIntState) = state.intValue
/**
 * Returns the raw Float of the stored Dp so callers can do plain arithmetic before converting back
 * with .dp.
 */
private fun readInsetDp(state: MutableState<Dp>) = state.value.value
/**
 * Wraps a plain Float back into Dp, the reverse of readInsetDp.
 */
private fun writeInsetDp(state: MutableState<Dp>, value: Float) { state.value = Dp(value) }

/**
 * Snackbar host whose bottom padding is the stored inset reduced by [insetDp], never below zero.
 */
@Composable
private fun snackbarHostWithInset(
    snackbarHostState: SnackbarHostState,
    insetDp: Float,
    bottomBarHeightPx: MutableState<Dp>,
) {
    // With a stored inset of 56dp and insetDp of 16, the padding is 40dp. With insetDp of 80 the
    // result would be -24dp, so it is clamped to 0dp.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = Modifier
            .padding(bottom = (readInsetDp(bottomBarHeightPx) - insetDp).dp.coerceAtLeast(0.dp)),
    )
}

// ---------------------------------------------------------------------------
// Shared toolbar widgets
// ---------------------------------------------------------------------------

@Composable
private fun EventNameText(data: TimeslotsEventSeriesState.Data, alphaState: State<Float>) {
    // Kept to one line so a long event name cannot grow the toolbar's height. The alpha modifier
    // fades the text but still reserves its layout space.
    DravirixText(
        text = data.eventName,
        style = localTypographies.current.heading.xSmall,
        color = localColors.current.custom.tokens.toolbarContent,
        maxLines = 1,
        modifier = Modifier.alpha(readAlpha(alphaState))
    )
}

@Composable
private fun BasketAction(
    state: TimeslotsCheckoutState,
    onBasketClick: () -> Unit,
    scope: RowScope
) {
    Row {
        IconButton(
            onClick = onBasketClick,
            Modifier.size(48.dp)
        ) {
            // The icon is centred, so the badge at TopEnd overlaps the icon's upper-right corner
            // rather than sitting beside it.
            Box(Modifier.fillMaxSize(), Alignment.TopStart) {
                Icon(
                    painterResource(R.drawable.ic_shopping_cart),
                    null,
                    Modifier.align(Alignment.Center)
                )
                // The badge is only shown while the basket holds items
                (state.basketCount)
                    .takeIf { it > 0 }
                    ?.let {
                        // The offset moves the badge 4dp left and 8dp down from the Box corner,
                        // toward the cart icon.
                        Badge(
                            Modifier
                                .align(Alignment.TopEnd)
                                .offset(x = (-4).dp, y = 8.dp),
                            containerColor = localColors.current.content.accent.themeDefault,
                            contentColor = localColors.current.content.accent.themeDefaultLight
                        ) {
                            // Shows the full count with no upper cap.
                            DravirixText(
                                localTypographies.current.label.xSmall,
                                it.toString()
                            )
                        }
                    }
            }
        }
    }
}
