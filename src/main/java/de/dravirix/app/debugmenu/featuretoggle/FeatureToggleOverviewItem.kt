/*
 * Draws one lazy-list row by index and turns the per-toggle click handler into a no-argument
 * callback for that row.
 */
package de.dravirix.app.debugmenu.featuretoggle

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.dravirix.moa.core.api.featuretoggle.FeatureToggleInspection

// UI-component
// ====================================================================

internal class FeatureToggleOverviewItem(
    private val items: List<FeatureToggleInspection>,
    private val onToggleClick: (FeatureToggleInspection) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; the list passed in must match the item count given to
        // the lazy list.
        val inspection = items[index]
        // Keyed on the handler and the inspection, so recomposition reuses the same lambda until
        // either of them changes.
        val onClick = remember(onToggleClick, inspection) {
            { onToggleClick(inspection) }
        }
        FeatureToggleOverviewRow(inspection, onClick)
    }
}
