/*
 * Releases an optional pinned handle when the owning disposable effect is disposed.
 */
package com.dravirix.moa.android.features.explorefeed.ui.composables.swimgroups.petrolblue

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.layout.PinnableContainer

private class PinnedHandleDisposer(
    private val pinnedHandle: PinnableContainer.PinnedHandle?
) : DisposableEffectResult {
    override fun dispose() {
        // A null handle makes disposal a no-op.
        pinnedHandle?.release()
    }
}
