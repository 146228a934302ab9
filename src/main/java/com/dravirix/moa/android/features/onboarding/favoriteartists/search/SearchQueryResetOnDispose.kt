/*
 * Clears the search query by calling the latest callback with an empty string when the effect is
 * disposed, unless the activity is being recreated for a configuration change.
 */
package com.dravirix.moa.android.features.onboarding.favoriteartists.search

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

/**
 * Resets search input when the composable leaves composition.
 */
class SearchQueryResetOnDispose(
    private val activity: Activity?,
    private val currentOnSearchQueryChanged: State<(String) -> Unit>,
) : DisposableEffectResult {
    override fun dispose() {
        if (activity?.isChangingConfigurations == true) return
        currentOnSearchQueryChanged.value("")
    }
}
