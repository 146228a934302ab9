/*
 * Groups login, loading, connectivity, message and tab state into one immutable value; as a data
 * class, two states are equal only when every field matches.
 */
package com.dravirix.moa.walletui.ui.screens.overview

import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.walletui.ui.models.LoginState
import kotlinx.collections.immutable.ImmutableList

data class EventListTopUiState(
    val showNotLoggedInEventView: Boolean,
    val loginState: LoginState,
    val isLoadingLoginData: Boolean,
    val hasInternetConnection: Boolean,
    val isMOA: Boolean,
    val bubbleText: String?,
    val messages: ImmutableList<Message>,
    val mainTabIdentifier: MainTabIdentifier,
    val hasEventGroups: Boolean
)
