/*
 * UI state of the explore experience: loading, data shown, or an error carrying a translatable
 * message.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens.explorefeed

import com.dravirix.moa.android.core.connect.l10n.Translatable

sealed interface ExploreExperienceUiState {

    data object Loading : ExploreExperienceUiState

    data object Data : ExploreExperienceUiState

    data class Error(val message: Translatable) : ExploreExperienceUiState
}
