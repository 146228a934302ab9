package com.dravirix.moa.walletui.ui.screens.p24only.messagehub.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirix.moa.android.core.connect.locale.LocaleProvider
import com.dravirix.moa.wallet.api.messagehub.Message
import com.dravirix.moa.walletui.domain.usecases.messagehub.ReloadMessageHubMessagesUseCase
import com.dravirix.moa.walletui.domain.usecases.messagehub.WatchMessagesUseCase
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The messages on screen, the opened message first, and whether they are being fetched again. */
data class MessageHubInfoDialogScreenState(
    val messages: List<Message> = emptyList(),
    val isRefreshing: Boolean = false,
    val appLocale: Locale = Locale.getDefault(),
)

/** Message hub dialog: the messages of one event, or of all events when no event is given. */
class MessageHubInfoDialogScreenViewModel(
    private val navArgs: MessageHubInfoDialogScreenNavArgs,
    private val reloadMessageHubMessagesUseCase: ReloadMessageHubMessagesUseCase,
    watchMessagesUseCase: WatchMessagesUseCase,
    localeProvider: LocaleProvider,
) : ViewModel() {
    private val isRefreshing = MutableStateFlow(false)

    val uiState: StateFlow<MessageHubInfoDialogScreenState> = combine(
        watchMessagesUseCase.call(navArgs.tdlEventId, navArgs.webEventId),
        isRefreshing,
        localeProvider.watchUiLocale(),
    ) { messages, refreshing, locale ->
        MessageHubInfoDialogScreenState(
            messages = messages.sortedByDescending { it.id == navArgs.messageId },
            isRefreshing = refreshing,
            appLocale = locale,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), MessageHubInfoDialogScreenState())

    init {
        // Opened from a push, the messages are fetched again so the new one is there.
        if (navArgs.isFromDeepLink) refresh()
    }

    fun refresh() {
        viewModelScope.launch {
            isRefreshing.update { true }
            reloadMessageHubMessagesUseCase.call(navArgs.tdlEventId)
            isRefreshing.update { false }
        }
    }
}
