package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dravirix.moa.wallet.api.ticket.models.InfoHighlightEnum
import com.dravirix.moa.walletui.ui.common.dividers.VerticalSpacer
import com.dravirix.moa.walletui.ui.common.i18n.rememberLocalizedTextRes
import com.dravirix.moa.walletui.ui.common.text.WalletText
import com.dravirix.moa.walletui.ui.screens.p24only.NotLoggedInEventsView
import com.dravirix.moa.walletui.ui.screens.p24only.messagehub.MessageHubInfoListView
import com.dravirix.moa.walletui.ui.screens.subviews.BubbleView
import com.dravirix.moa.walletui.ui.theme.LocalAppSizes
import com.dravirix.moa.walletui.ui.theme.LocalAppTypography

// This file holds one section of the overview screen's top list items: the
// sign-in prompt, the bubble, the message hub list and the tab title block.
// Each helper renders the content of one of these items in the lazy list.

/**
 * Shows the login prompt among the top list items.
 */
@Composable
fun LazyItemScope.addListTopItemsLoginPrompt(
    state: EventListTopUiState,
    onLoginClicked: () -> Unit,
) {
    // The broken and loading flags are passed separately, so the prompt can show either state.
    NotLoggedInEventsView(
        onButtonClick = onLoginClicked,
        isBroken = state.loginState.isLoginBroken(),
        isLoading = state.isLoadingLoginData,
        modifier = Modifier.fillMaxWidth().padding(LocalAppSizes.current.default),
    )
}

@Composable
fun LazyItemScope.addListTopItemsBubble(
    state: EventListTopUiState,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(LocalAppSizes.current.big)

        // The bubble's highlight is always pink here, whatever the bubble text.
        BubbleView(
            text = state.bubbleText,
            backgroundColor = InfoHighlightEnum.PINK
        )
    }
}

/**
 * Renders the message hub entries and forwards each click with the tapped entry.
 */
@Composable
fun LazyItemScope.addListTopItemsMessages(
    state: EventListTopUiState,
    onMessageClicked: (MessageHubEntry) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(LocalAppSizes.current.big)

        MessageHubInfoListView(
            messages = state.messages,
            onMessageClicked = onMessageClicked,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun LazyItemScope.addListTopItemsTitle(
    state: EventListTopUiState,
) {
    // Unlike the centred bubble and message items, the title block is start-aligned and inset
    // horizontally.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalAppSizes.current.default),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each item adds its gap above its own content rather than below it, so spacing comes out
        // the same whichever items precede it.
        VerticalSpacer(LocalAppSizes.current.big)

        WalletText(
            text = state.mainTabIdentifier.titleTextRes.rememberLocalizedTextRes(),
            style = LocalAppTypography.current.h1,
        )

        // The description and its trailing spacer appear only when there are event groups, so
        // without groups this item ends directly below the title with no bottom gap.
        if (state.hasEventGroups) {
            WalletText(
                text = state.mainTabIdentifier.descriptionTextRes.rememberLocalizedTextRes(),
                modifier = Modifier.padding(top = LocalAppSizes.current.default),
                style = LocalAppTypography.current.bodyLargeExtraLineHeight,
            )

            VerticalSpacer(LocalAppSizes.current.big)
        }
    }
}
