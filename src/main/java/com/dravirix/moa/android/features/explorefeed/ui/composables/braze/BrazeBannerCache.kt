/*
 * Keeps the latest Braze banners-updated event as a read-only state flow; update replaces it, and
 * null returns it to the initial empty state.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.braze

import com.braze.events.BannersUpdatedEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BrazeBannerCache {
    private val _banners = MutableStateFlow<BannersUpdatedEvent?>(null)
    val banners = _banners.asStateFlow()

    fun update(event: BannersUpdatedEvent?) {
        _banners.value = event
    }
}
