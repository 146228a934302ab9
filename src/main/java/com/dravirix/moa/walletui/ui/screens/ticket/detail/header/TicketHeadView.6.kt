package com.dravirix.moa.walletui.ui.screens.ticket.detail.header

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

// Lays out the ticket header's event name, start date, loading overlay and image slot.
@Composable
private fun SimpleTicketInfo(
    eventName: String?,
    eventStartDate: String?,
    textColor: Color,
    showLoadingIndicator: Boolean,
    modifier: Modifier,
    imageComposable: @Composable BoxScope.() -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // Drawn before the indicator so that the indicator, as the later child of this Box, is
            // painted on top of the image.
            imageComposable()
            // Fades the spinner in and out rather than toggling it abruptly; the spinner leaves
            // composition once the fade-out ends.
            AnimatedVisibility(
                visible = showLoadingIndicator,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // Pins the spinner to the bottom centre instead of the centre used for the image.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    CircularProgressIndicator()
                }
            }
        }
        // This spacer stays even when both the name and the date are null.
        VerticalSpacer(LocalAppSizes.current.default)
        // A null name skips only this line. The start date below still shows and keeps
        // WalletText's default style.
        eventName?.also { name ->
            WalletText(
                text = name,
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                style = LocalAppTypography.current.bodyLargeBold
            )
        }
        eventStartDate?.also { startDate ->
            WalletText(
                text = startDate,
                modifier = Modifier.fillMaxWidth(),
                color = textColor
            )
        }
    }
}
