package com.dravirix.moa.walletui.ui.screens.overview

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.walletui.ui.common.sideeffects.ScopedLaunchedEffect
import com.dravirix.moa.walletui.ui.models.LoginState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay

/**
 * Each jump needs its flag true and, except for connection loss, a value different from the last
 * recorded one, so the same bubble text, messages or login state never jumps twice.
 */
@Composable
private fun ScrollToTopEvaluator(
    loginState: LoginState,
    messages: ImmutableList<Message>?,
    lazyListState: LazyListState,
    bubbleText: String?,
    hasInternetConnection: Boolean,
    overviewJumpToTopState: OverviewJumpToTopState,
    onSetJumpedToTopForBubbleText: (String?) -> Unit,
    onSetJumpedToTopForMessages: (ImmutableList<Message>?) -> Unit,
    onSetJumpedToTopForLoginState: (LoginState) -> Unit,
) {
    // A broken login counts as logged out.
    val loggedOut = remember(loginState) { !loginState.isLoggedIn() || loginState.isLoginBroken() }
    val hasMessages = remember(messages) { !messages.isNullOrEmpty() }
    val hasBubbleText = remember(bubbleText) { !bubbleText.isNullOrBlank() }
    val noConnection = remember(hasInternetConnection) { !hasInternetConnection }

    ScopedLaunchedEffect(hasBubbleText) {
        if (it && bubbleText != overviewJumpToTopState.lastJumpToTopForBubbleText) {
            onSetJumpedToTopForBubbleText(bubbleText)
            lazyListState.jumpToTop()
        }
    }

    // Nothing is recorded here, so every connection loss jumps again.
    ScopedLaunchedEffect(noConnection) {
        if (it) {
            lazyListState.jumpToTop()
        }
    }

    ScopedLaunchedEffect(loggedOut) {
        if (it && overviewJumpToTopState.lastJumpToTopForLoginState != loginState) {
            // Recorded before the delay, so cancelling the effect mid-delay marks this state
            // handled without scrolling.
            onSetJumpedToTopForLoginState(loginState)
            lazyListState.jumpToTop()
        }
    }

    ScopedLaunchedEffect(hasMessages) {
        if (it && overviewJumpToTopState.lastJumpToTopForMessages != messages) {
            onSetJumpedToTopForMessages(messages)
            lazyListState.jumpToTop()
        }
    }
}

// Waits briefly, then snaps the list back to its first item.
private suspend fun LazyListState.jumpToTop() {
    delay(100)
    scrollToItem(0)
}
