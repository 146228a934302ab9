/*
 * Keeps observable UI state in StateFlows: whether the explore feed and listing page are visible
 * (both start true), the listing context picked from a swim group and swimlane, and a
 * refresh-after-login flag. Callers change state through the setter methods and collect the
 * read-only flows. notifyLoginSuccess should be followed by consumeRefreshAfterLogin once the
 * refresh is handled, so the flag drops back to false.
 */
package com.dravirix.moa.android.features.explorefeed.ui.screens

import androidx.lifecycle.ViewModel

import com.dravirix.moa.android.features.explorefeed.ui.screens.listingpage.SelectedListingContext
import com.dravirix.moa.shared.features.explorefeed.api.experience.models.experienceitem.ExperienceFeedMetadata
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimgroup.ExploreFeedSwimGroup
import com.dravirix.moa.shared.features.explorefeed.api.explorefeed.models.swimlane.ExploreFeedSwimlane

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ExploreFeedSharedViewModel : ViewModel() {

    private val _isExploreFeedVisible = MutableStateFlow(true)
    val isExploreFeedVisible: StateFlow<Boolean> = _isExploreFeedVisible

    private val _isListingPageVisible = MutableStateFlow(true)
    val isListingPageVisible: StateFlow<Boolean> = _isListingPageVisible

    private val _selectedListingContext = MutableStateFlow<SelectedListingContext?>(null)
    val selectedListingContext: StateFlow<SelectedListingContext?> = _selectedListingContext

    private val _refreshAfterLogin = MutableStateFlow(false)
    val refreshAfterLogin: StateFlow<Boolean> = _refreshAfterLogin

    fun setExploreFeedVisible(visible: Boolean) {
        // The inequality check only skips redundant writes, because MutableStateFlow already
        // ignores setting an equal value.
        if (_isExploreFeedVisible.value != visible) {
            _isExploreFeedVisible.value = visible
        }
    }

    fun setListingPageVisible(visible: Boolean) {
        if (_isListingPageVisible.value != visible) {
            _isListingPageVisible.value = visible
        }
    }

    fun setSelectedListingContext(
        swimGroup: ExploreFeedSwimGroup,
        swimLane: ExploreFeedSwimlane,
        experienceFeedMetadata: ExperienceFeedMetadata?
    ) {
        // Each call replaces the whole context, so a null metadata argument clears earlier
        // metadata.
        _selectedListingContext.value = SelectedListingContext(swimGroup, swimLane, experienceFeedMetadata)
    }

    fun notifyLoginSuccess() {
        _refreshAfterLogin.value = true
    }

    /**
     * Without this reset the flag stays true, and any later collector would see it and refresh
     * again.
     */
    fun consumeRefreshAfterLogin() {
        _refreshAfterLogin.value = false
    }

}
