package com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.dravirix.moa.android.core.ui.composables.text.EDSAppText
import com.dravirix.moa.android.core.ui.theme.EDSAppTheme
import com.dravirix.moa.android.core.ui.theme.tokens.color.LocalColors
import com.dravirix.moa.android.core.ui.theme.tokens.dimension.LocalDimens
import com.dravirix.moa.android.core.ui.theme.typography.LocalTextStyles
import com.dravirix.moa.walletui.R
import com.dravirix.moa.walletui.ui.screens.ticket.actions.resale.myoffers.models.ResaleMyOffersTab

@Composable
private fun NoOffersMessage(
    tab: ResaleMyOffersTab,
    modifier: Modifier = Modifier,
) {
    // The box fills the available space and aligns to TopCenter, so the message stays near the top
    // instead of being centered vertically.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        // The image has a null contentDescription, so accessibility services treat it as
        // decorative and skip it. The title, message and hint are the only content read aloud.
        Column(

            modifier = Modifier.padding(top=LocalDimens.current.container.padding.xl),
            verticalArrangement = Arrangement.spacedBy(spacing = LocalDimens.current.container.gap.md),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // No offers illustration
            Image(
                painter = painterResource(
                    id = R.drawable.no_offers_illustration
                ),
                contentDescription = null,
            )

            // Title
            val title = when (tab) {
                // This when has no else branch, so adding a ResaleMyOffersTab value fails to
                // compile until this title, the message and the hint each cover it.
                ResaleMyOffersTab.ACTIVE -> "No active resale offers"
                ResaleMyOffersTab.PAST -> "No past resale offers"
            }
            EDSAppText(
                style = LocalTextStyles.current.title.emphasize.xSmall,
                text = title,
                color = LocalColors.current.content.primary,
                textAlign = TextAlign.Center
            )

            // Message
            val message = when (tab) {
                // The \n forces the second sentence onto its own centered line.
                ResaleMyOffersTab.ACTIVE -> "You don't have any active resale offers.\nWhen you list tickets for resale, they will appear here."
                ResaleMyOffersTab.PAST -> "You don't have any past resale offers."
            }
            EDSAppText(
                style = LocalTextStyles.current.paragraph.default.medium,
                text = message,
                color = LocalColors.current.content.secondary,
                textAlign = TextAlign.Center
            )

            // Hint
            val hint = when (tab) {
                // Each hint points to the other tab, where the user's listings may be.
                ResaleMyOffersTab.ACTIVE -> "Check past offers to see your previous resale listings."
                ResaleMyOffersTab.PAST -> "Check active offers to see your current resale listings."
            }
            EDSAppText(
                style = LocalTextStyles.current.paragraph.default.small,
                text = hint,
                color = LocalColors.current.content.secondary,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview(name = "Light", showBackground = true)
@Composable
private fun Preview_ResaleMyOffers_Light(){
    ResaleMyOffersPreviewContainer(forceEncoreColors = false)
}

@Preview(name = "Dark", showBackground = true)
@Composable
private fun Preview_ResaleMyOffers_Dark(){
    ResaleMyOffersPreviewContainer(forceEncoreColors = false)
}

@Preview(name = "Encore Light", showBackground = true)
@Composable
private fun Preview_ResaleMyOffers_Encore(){
    ResaleMyOffersPreviewContainer(forceEncoreColors = true)
}

/**
 * Wraps the screen in EDSAppTheme so the previews pick up its colors, dimensions and text styles.
 * The callbacks do nothing, and Event.Loading needs no offer data.
 */
@Composable
private fun ResaleMyOffersPreviewContainer(forceEncoreColors: Boolean){
    EDSAppTheme(forceEncoreColors = forceEncoreColors) {
        ResaleMyOffersScreen(
            onTabChanged = {},
            onNewResaleOfferClick = {},
            onNewResaleOfferFinished = {},
            onOpenTicketClick = {},
            errorDialogController = FakeErrorDialogController,
            event = Event.Loading
        )
    }
}
