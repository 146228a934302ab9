/*
 * Models three exclusive load phases; being sealed lets `when` checks be exhaustive, and only
 * Error carries data, a translatable message.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.contextualfeed

import com.dravirix.moa.android.core.connect.l10n.Translatable

sealed interface ContextualExploreFeedUiState {

    data object Loading : ContextualExploreFeedUiState

    data class Error(val message: Translatable) : ContextualExploreFeedUiState

    data object Data : ContextualExploreFeedUiState
}
